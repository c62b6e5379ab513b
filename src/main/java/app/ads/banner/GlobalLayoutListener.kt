/*
 * Creates and loads one banner ad the first time its container is laid out. It reads the slot's
 * settings from the BannerAdLoader and picks the shared BannerCallback in AdsUtils that matches
 * the ad type. It then sizes an AdView to the container and sends the AdView's load, failure,
 * click, impression, open and close events on to that callback. Load times and errors go to
 * analytics.
 */
package app.ads.banner

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import app.ads.callback.BannerCallback
import app.ads.util.AdsUtils
import com.brilaro.adssdk.advert.Analytics
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.ads.mediation.admob.AdMobAdapter
import android.os.Bundle

/**
 * Runs once, on the first layout pass of the banner container that BannerAdLoader registered: it puts an
 * AdView of the loader's kind into the container and requests the ad. A failed load hides the container
 * and its placeholder (shimmer) and reports onAdFailedToLoad; a loaded ad hides the placeholder.
 */
class GlobalLayoutListener(private val loader: BannerAdLoader, private val retryCount: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    private var done = false

    override fun onGlobalLayout() {
        // The done flag makes any later layout pass return at once, even if the observer could not
        // be removed.
        if (done) return
        done = true
        // A missing observer pair, host activity or callback for the ad type ends the pass without
        // a word: no view is added and no callback fires.
        @Suppress("UNCHECKED_CAST")
        val pair = loader.observerPair as Pair<ViewTreeObserver, ViewGroup>? ?: return
        // Removing a listener from a dead ViewTreeObserver throws, so isAlive is checked first;
        // the done flag covers the case where removal is skipped.
        if (pair.first.isAlive) pair.first.removeOnGlobalLayoutListener(this)
        val container = pair.second
        val activity = loader.host as FragmentActivity? ?: return
        val callback = callbackOf(loader.adType as String?) ?: return
        val shimmer = loader.shimmerLayout as View?
        val bannerId = loader.bannerId as String? ?: ""
        val density = activity.resources.displayMetrics.density
        // Gives the width in dp for the adaptive sizes. It uses the container width, or the screen
        // width while the container is still unmeasured, divided by density and truncated; for
        // example, 1080 px at density 3.0 gives 360.
        val width = ((if (container.width > 0) container.width else activity.resources.displayMetrics.widthPixels) / density).toInt()
        val adView = AdView(activity)
        adView.adUnitId = bannerId
        // Any other type, including BANNER and Collapse, gets the anchored adaptive size.
        adView.setAdSize(
            when (loader.adType) {
                "MEDIUM_RECTANGLE" -> AdSize.MEDIUM_RECTANGLE
                "LARGE_BANNER" -> AdSize.LARGE_BANNER
                "INLINE_ADAPTIVE" -> AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, width)
                else -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, width)
            }
        )
        // The start time feeds the load-time event that is built when the ad loads.
        val startTime = System.currentTimeMillis()
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                val event = AdsUtils.buildTimeEventName(startTime, app.ads.util.IdUtils.toEventKey(bannerId), "load", "bn")
                Analytics.logItem(event, event)
                Logger.log(Level.DEBUG, Category.BannerAd, "${loader.adType} banner loaded", null)
                shimmer?.visibility = View.GONE
                container.visibility = View.VISIBLE
                callback.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                val event = AdsUtils.buildErrorEventName(bannerId, error, "bn")
                Analytics.logItem(event, event)
                // retryCount counts from zero, so the first attempt is logged as try 1.
                Logger.log(Level.ERROR, Category.BannerAd, "${loader.adType} banner failed (try ${retryCount + 1}): ${error.message}", null)
                // On failure the empty AdView is removed and both the container and the
                // placeholder are hidden, so the slot takes no space.
                container.removeAllViews()
                container.visibility = View.GONE
                shimmer?.visibility = View.GONE
                callback.onAdFailedToLoad()
            }

            override fun onAdClicked() = callback.onAdClicked()
            override fun onAdImpression() = callback.onAdImpression()
            override fun onAdClosed() = callback.onAdClosed()
            override fun onAdOpened() = callback.onAdOpened()
        }
        container.removeAllViews()
        container.addView(adView)
        // onBannerCreated runs before the request is sent. A callback that keeps the view, as s1_2
        // does, already holds it when onAdLoaded arrives.
        callback.onBannerCreated(adView)
        val request = AdRequest.Builder()
        if (loader.adType == "Collapse") {
            // A collapsible banner anchors at the bottom of the screen.
            request.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", "bottom") })
        }
        adView.loadAd(request.build())
    }

    /**
     * Matches the loader's ad type to its shared callback in AdsUtils. Any unlisted string gives
     * null, which ends onGlobalLayout before an AdView is made.
     */
    private fun callbackOf(adType: String?): BannerCallback? = when (adType) {
        "BANNER" -> AdsUtils.bannerCallback
        "MEDIUM_RECTANGLE" -> AdsUtils.mediumRectangleCallback
        "Collapse" -> AdsUtils.collapseCallback
        "LARGE_BANNER" -> AdsUtils.largeBannerCallback
        "INLINE_ADAPTIVE" -> AdsUtils.inlineAdaptiveCallback
        else -> null
    }
}
