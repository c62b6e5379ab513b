package nativead

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ads.util.AdsUtils
import app.ads.util.IdUtils
import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.advert.Analytics
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.native_ad.NativeAdType
import com.brilaro.adssdk.utils.AdValidationType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.measurement.z1_2

/**
 * The ads SDK's native-ad loader. The screens know it under several names (nativeads.NativeAdLoader,
 * ads.NativeAdHelper, ads.NativeAdItem, nativeads.AdManager, nativeads.UnifiedAdManager,
 * adloaders.NativeAdLoader, nativead.NativeAdManager, nativeads.ActivityRetainedComponentBuilderImpl)
 * and its request under several method names; all of them come here, to [nativeAdAdvance].
 *
 * Each request gives the ad unit, the remote switch, the frame the ad goes into, the NativeAdView with
 * its asset views (icon, headline, body, call to action, media) and five callbacks, in this order:
 * loaded, failed (the request was answered without an ad), validate (no request was made: switched
 * off, premium user, no network, no WebView), clicked, impression.
 */
class NativeAdLoader(val application: Application, var tag: String) {

    /** The same screen tag under the other names the screens set. */
    var screenTag: String
        get() = tag
        set(value) { tag = value }
    var screenName: String
        get() = tag
        set(value) { tag = value }
    var name: String
        get() = tag
        set(value) { tag = value }
    var adPlacement: String
        get() = tag
        set(value) { tag = value }

    fun nativeAdAdvance(
        adUnitId: String,
        enabled: Boolean,
        adFrame: ViewGroup?,
        adView: NativeAdView?,
        bgLayout: ImageView?,
        nativeAdLayout50Higher: TextView?,
        adView2: TextView?,
        ctaButton: Button?,
        adFrame2: MediaView?,
        loadedEvent: (() -> Any?)?,
        eventFailed: (() -> Any?)?,
        eventImpression: (() -> Any?)?,
        loadStateListener: (() -> Any?)?,
        createNativeView: (() -> Any?)?,
        nativeAdType: NativeAdType
    ) {
        val views = AdViews(adFrame, adView, bgLayout, nativeAdLayout50Higher, adView2, ctaButton, adFrame2)
        request(adUnitId, enabled, views, nativeAdType, Events(
            loaded = { loadedEvent?.invoke() },
            failed = { eventFailed?.invoke() },
            validate = { eventImpression?.invoke() },
            clicked = { loadStateListener?.invoke() },
            impression = { createNativeView?.invoke() },
        ))
    }

    /** The same request under the parameter names of UpdateAndDetailFragment, DeviceInfo, Battery, Restore. */
    fun loadNativeAd(
        adUnitId: String,
        enabled: Boolean,
        frame: ViewGroup?,
        nativeAdView: NativeAdView?,
        nativeAdIconView: ImageView?,
        nativeAdHeadline: TextView?,
        nativeAdBody: TextView?,
        nativeAdCallToAction: Button?,
        nativeAdMedia: MediaView?,
        onNativeAdsLoaded: (() -> Any?)?,
        onNativeFailed: (() -> Any?)?,
        onAdImpression: (() -> Any?)?,
        onAdClick: (() -> Any?)?,
        onPaid: (() -> Any?)?,
        nativeAdType: NativeAdType
    ) = nativeAdAdvance(adUnitId, enabled, frame, nativeAdView, nativeAdIconView, nativeAdHeadline, nativeAdBody,
        nativeAdCallToAction, nativeAdMedia, onNativeAdsLoaded, onNativeFailed, onAdImpression, onAdClick, onPaid, nativeAdType)

    /** The same request under the parameter names of PermissionManagerFragment and UpdateAndDetailActivity. */
    fun showNativeAd(
        adUnitId: String,
        isPurchased: Boolean,
        view: ViewGroup?,
        adView: NativeAdView?,
        adIconView: ImageView?,
        headlineView: TextView?,
        bodyView: TextView?,
        callToActionView: Button?,
        adMediaView: MediaView?,
        adLoadedAction: (() -> Any?)?,
        adLoadFailedAction: (() -> Any?)?,
        adImpressionAction: (() -> Any?)?,
        adEventAction: (() -> Any?)?,
        impressionEventAction: (() -> Any?)?,
        nativeAdType: NativeAdType
    ) = nativeAdAdvance(adUnitId, isPurchased, view, adView, adIconView, headlineView, bodyView, callToActionView,
        adMediaView, adLoadedAction, adLoadFailedAction, adImpressionAction, adEventAction, impressionEventAction, nativeAdType)

    /** The same request as AppUtils.showNativeAd makes it (NativeAdManager.loadAd). */
    fun loadAd(
        adUnitId: String,
        enabled: Boolean,
        frame: ViewGroup?,
        adView: NativeAdView?,
        icon: ImageView?,
        headline: TextView?,
        body: TextView?,
        callToAction: Button?,
        media: MediaView?,
        loaded: (() -> Any?)?,
        failed: (() -> Any?)?,
        validate: (() -> Any?)?,
        clicked: (() -> Any?)?,
        impression: (() -> Any?)?,
        adType: NativeAdType
    ) = nativeAdAdvance(adUnitId, enabled, frame, adView, icon, headline, body, callToAction, media,
        loaded, failed, validate, clicked, impression, adType)

    /**
     * The list-row form (AppListAdapter2): [onAdLoaded] hears (ad, true, null) when an ad is shown and
     * (null, false, null) when none was requested; [onLoadFailed] a request answered without an ad;
     * [onLoadPending] that the request went out. [shimmer], when given, is hidden once the slot settles.
     */
    fun populateNativeAd(
        adUnitId: String,
        enabled: Boolean,
        frameLayout: ViewGroup?,
        animatedAdView: NativeAdView?,
        imageAdView: ImageView?,
        headline: TextView?,
        bodyText: TextView?,
        call: Button?,
        shimmer: View?,
        onAdLoaded: ((NativeAd?, Boolean, Boolean?) -> Unit)?,
        onAdImpression: (() -> Unit)?,
        onOpened: (() -> Unit)?,
        onLoadFailed: (() -> Unit)?,
        onLoadPending: (() -> Unit)?,
        adType: NativeAdType
    ) {
        val views = AdViews(frameLayout, animatedAdView, imageAdView, headline, bodyText, call, null)
        request(adUnitId, enabled, views, adType, Events(
            loaded = { shimmer?.visibility = View.GONE; onAdLoaded?.invoke(animatedAdView?.nativeAd, true, null) },
            failed = { shimmer?.visibility = View.GONE; onLoadFailed?.invoke() },
            validate = { shimmer?.visibility = View.GONE; onAdLoaded?.invoke(null, false, null) },
            clicked = { onOpened?.invoke() },
            impression = { onAdImpression?.invoke() },
            requested = { onLoadPending?.invoke() },
        ))
    }

    private class AdViews(
        val frame: ViewGroup?,
        val adView: NativeAdView?,
        val icon: ImageView?,
        val headline: TextView?,
        val body: TextView?,
        val callToAction: Button?,
        val media: MediaView?,
    )

    private class Events(
        val loaded: () -> Unit,
        val failed: () -> Unit,
        val validate: () -> Unit,
        val clicked: () -> Unit,
        val impression: () -> Unit,
        val requested: () -> Unit = {},
    )

    private fun request(adUnitId: String, enabled: Boolean, views: AdViews, type: NativeAdType, events: Events) {
        AdsUtils.validateAdId(tag, AdValidationType.NATIVE_AD, adUnitId)
        z1_2.p(application)
        val network = z1_2.k()
        val webView = z1_2.m(application)
        if (!enabled || AdsSdk.purchased || !network || !webView || adUnitId.isEmpty()) {
            Logger.log(Level.ERROR, Category.NativeAd,
                "can't load native ad ($tag) network available:$network remote enabled:$enabled purchased:${AdsSdk.purchased} web view enabled:$webView", null)
            hideEmptyFrame(views.frame)
            events.validate()
            return
        }
        // A pre-cached ad is shown where the next screen asks for one, instead of a new request.
        val cached = cachedAd
        if (type == NativeAdType.PRE_CACHE_AD && cached != null && views.adView != null) {
            cachedAd = null
            Logger.log(Level.DEBUG, Category.NativeAd, "showing pre-cached native ad ($tag)", null)
            show(cached, views)
            events.loaded()
            return
        }
        val event = "ad_nt_${IdUtils.toEventKey(adUnitId)}_requesting"
        Analytics.logItem(event, event)
        val startTime = System.currentTimeMillis()
        AdLoader.Builder(application, adUnitId)
            .forNativeAd { ad ->
                val loadEvent = AdsUtils.buildTimeEventName(startTime, IdUtils.toEventKey(adUnitId), "load", "nt")
                Analytics.logItem(loadEvent, loadEvent)
                if (views.adView == null) {
                    // Nowhere to show it: kept for the next screen that asks.
                    cachedAd?.destroy()
                    cachedAd = ad
                } else {
                    show(ad, views)
                }
                events.loaded()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    val errorEvent = AdsUtils.buildErrorEventName(adUnitId, error, "nt")
                    Analytics.logItem(errorEvent, errorEvent)
                    Logger.log(Level.ERROR, Category.NativeAd, "native ad failed ($tag): ${error.message}", null)
                    hideEmptyFrame(views.frame)
                    events.failed()
                }

                override fun onAdClicked() = events.clicked()
                override fun onAdImpression() = events.impression()
            })
            .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
            .build()
            .loadAd(AdRequest.Builder().build())
        events.requested()
    }

    /** Binds the ad's assets to the views, then puts the ad view into the frame. */
    private fun show(ad: NativeAd, views: AdViews) {
        val adView = views.adView ?: return
        adView.headlineView = views.headline
        adView.bodyView = views.body
        adView.callToActionView = views.callToAction
        adView.iconView = views.icon
        views.media?.let { adView.mediaView = it }
        setTextOrHide(views.headline, ad.headline)
        setTextOrHide(views.body, ad.body)
        setTextOrHide(views.callToAction, ad.callToAction)
        val icon = ad.icon?.drawable
        views.icon?.setImageDrawable(icon)
        views.icon?.visibility = if (icon == null) View.GONE else View.VISIBLE
        views.media?.mediaContent = ad.mediaContent
        adView.setNativeAd(ad)
        val frame = views.frame ?: return
        (adView.parent as ViewGroup?)?.removeView(adView)
        frame.removeAllViews()
        frame.addView(adView)
        frame.visibility = View.VISIBLE
    }

    private fun setTextOrHide(view: TextView?, text: String?) {
        view?.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        view?.text = text
    }

    /** A frame still showing an earlier ad keeps it; an empty one is taken off the screen. */
    private fun hideEmptyFrame(frame: ViewGroup?) {
        if (frame != null && frame.childCount == 0) frame.visibility = View.GONE
    }

    companion object {
        /** A native ad loaded by a pre-cache request (one without views), waiting for the next screen. */
        @JvmField var cachedAd: NativeAd? = null

        /**
         * The compiled default-arguments form of [nativeAdAdvance] that some screens call directly
         * (loader first, the 15 arguments, then the bit mask of defaulted arguments). No argument of
         * this request has a default, so the mask changes nothing.
         */
        @JvmStatic
        fun loadNativeAd(
            loader: NativeAdLoader,
            adUnitId: String,
            enabled: Boolean,
            adFrame: ViewGroup?,
            adView: NativeAdView?,
            icon: ImageView?,
            headline: TextView?,
            body: TextView?,
            callToAction: Button?,
            media: MediaView?,
            loaded: (() -> Any?)?,
            failed: (() -> Any?)?,
            validate: (() -> Any?)?,
            clicked: (() -> Any?)?,
            impression: (() -> Any?)?,
            nativeAdType: NativeAdType,
            mask: Int
        ) = loader.nativeAdAdvance(adUnitId, enabled, adFrame, adView, icon, headline, body, callToAction, media,
            loaded, failed, validate, clicked, impression, nativeAdType)
    }
}

/** The loader under the name AppUtils.showNativeAd uses. */
typealias NativeAdManager = NativeAdLoader
