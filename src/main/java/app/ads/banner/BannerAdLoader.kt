/*
 * Loads one ad slot of a kind picked by the adType string: BANNER, MEDIUM_RECTANGLE, Collapse,
 * LARGE_BANNER or INLINE_ADAPTIVE. The second constructor registers the slot's container and
 * shimmer views in weak references held by AdsUtils for that kind. loadBanner then stores the
 * callback in that kind's AdsUtils field and checks four conditions. If they pass, it attaches a
 * GlobalLayoutListener to the container's ViewTreeObserver; otherwise it reports onAdValidate and
 * hides the views. These AdsUtils fields are shared, so a newer loader of the same kind replaces
 * what an older one registered, and the lambda overload only adapts plain functions to
 * BannerCallback.
 */
package app.ads.banner

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import app.ads.BannerAd
import app.ads.callback.BannerCallback
import com.google.android.gms.ads.AdView
import app.ads.util.IdUtils
import app.ads.util.AdsUtils
import com.google.android.gms.internal.measurement.z1_2
import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.advert.Analytics
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.utils.AdValidationType
import java.io.Serializable
import java.lang.ref.WeakReference

// Handles the logic of loading banner ads.
class BannerAdLoader {
    /**
     * The activity passed to the second constructor; loadBanner only uses it when it is a
     * FragmentActivity.
     */
    val host: Any?

    val adContainer: Any?
    val bannerId: Serializable?
    val adType: Serializable?
    val shimmerLayout: Any?

    var observerPair: Serializable? = null

    var pendingQueue: Any? = null

    var state: Int = 0
    var refreshIntervalMillis: Int = 0
    /**
     * One of the four conditions loadBanner needs before it requests anything; it also decides
     * which container the failure path hides.
     */
    var remoteEnabled = false

    /**
     * remoteEnabled is never set here, so loadBanner on an instance built this way always takes
     * the failure path. There, the Bundle and HashSet values fail the ViewGroup and View casts, so
     * nothing is hidden.
     */
    constructor() {
        host = HashSet<Any>()
        adContainer = Bundle()
        bannerId = HashMap<Any, Any>()
        adType = HashSet<Any>()
        shimmerLayout = Bundle()
        observerPair = HashSet<Any>()
        pendingQueue = ArrayList<Any>()
        state = -1
        refreshIntervalMillis = 60000
    }

    /**
     * Validates the ad id first. Then, only when remote ads are enabled and adType matches a known
     * kind, it makes adContainer and shimmerLayout that kind's current views in AdsUtils and
     * empties the container.
     */
    constructor(
        adId: String?,
        from: FragmentActivity?,
        adContainer: ViewGroup,
        bannerId: String?,
        adType: String?,
        isRemoteAdEnabled: Boolean,
        shimmerLayout: View
    ) {
        // The validation kind is fixed to banner for every adType this class handles.
        val type = AdValidationType.BANNER_AD
        this.host = from
        this.adContainer = adContainer
        this.bannerId = bannerId
        this.adType = adType
        remoteEnabled = isRemoteAdEnabled
        this.shimmerLayout = shimmerLayout
        // z1_2.p is called only when an activity was given, with its application context.
        val appContext = from?.applicationContext
        if (appContext != null) {
            z1_2.p(appContext)
        }

        // Null ids are passed on as empty strings rather than skipping validation.
        AdsUtils.validateAdId(adId ?: "", type, bannerId ?: "")
        if (isRemoteAdEnabled) {
            // Matching is exact and case-sensitive; note the mixed-case "Collapse". An adType that
            // matches none of these strings registers no views, and loadBanner later returns
            // without reporting anything.
            if (adType == "BANNER") {
                //  Banner
                AdsUtils.bannerContainerRef?.get()?.let { c ->
                    if (c.viewTreeObserver.isAlive) c.viewTreeObserver.removeOnGlobalLayoutListener(
                        null
                    )
                }
                // The old container's observer is touched before the references are replaced,
                // because afterwards only the new container is reachable. WeakReference keeps
                // AdsUtils from holding the views alive after their screen is gone.
                AdsUtils.bannerShimmerRef = WeakReference(shimmerLayout)
                AdsUtils.bannerContainerRef = WeakReference(adContainer)
                // This empties the container just registered, which may still hold an ad from an
                // earlier loader.
                AdsUtils.bannerContainerRef?.get()?.removeAllViews()
            } else if (adType == "MEDIUM_RECTANGLE") {
                //  Medium Rectangle
                AdsUtils.mediumRectangleContainerRef?.get()?.let { c ->
                    if (c.viewTreeObserver.isAlive) c.viewTreeObserver.removeOnGlobalLayoutListener(
                        null
                    )
                }
                AdsUtils.mediumRectangleShimmerRef = WeakReference(shimmerLayout)
                AdsUtils.mediumRectangleContainerRef = WeakReference(adContainer)
                AdsUtils.mediumRectangleContainerRef?.get()?.removeAllViews()
            } else if (adType == "Collapse") {
                //  Collapse
                AdsUtils.collapseContainerRef?.get()?.let { c ->
                    if (c.viewTreeObserver.isAlive) c.viewTreeObserver.removeOnGlobalLayoutListener(
                        null
                    )
                }
                AdsUtils.collapseShimmerRef = WeakReference(shimmerLayout)
                AdsUtils.collapseContainerRef = WeakReference(adContainer)
                AdsUtils.collapseContainerRef?.get()?.removeAllViews()

            } else if (adType == "LARGE_BANNER") {
                //  Large Banner
                AdsUtils.largeBannerContainerRef?.get()?.let { c ->
                    if (c.viewTreeObserver.isAlive) c.viewTreeObserver.removeOnGlobalLayoutListener(
                        null
                    )
                }
                AdsUtils.largeBannerShimmerRef = WeakReference(shimmerLayout)
                AdsUtils.largeBannerContainerRef = WeakReference(adContainer)
                AdsUtils.largeBannerContainerRef?.get()?.removeAllViews()

            } else if (adType == "INLINE_ADAPTIVE") {
                //  Inline Adaptive
                AdsUtils.inlineAdaptiveContainerRef?.get()?.let { c ->
                    if (c.viewTreeObserver.isAlive) c.viewTreeObserver.removeOnGlobalLayoutListener(
                        null
                    )
                }
                AdsUtils.inlineAdaptiveShimmerRef = WeakReference(shimmerLayout)
                AdsUtils.inlineAdaptiveContainerRef = WeakReference(adContainer)
                AdsUtils.inlineAdaptiveContainerRef?.get()?.removeAllViews()
            }
        }
    }

    /** [loadBanner] under the name ThemeSelectionFragment uses. */
    fun load(callback: BannerCallback, retryCount: Int) = loadBanner(callback, retryCount)

    /**
     * [loadBanner] with one function per event (UpdateAndDetailFragment): [onBannerAdLoaded] gets the
     * loaded banner and true, [onAdFailed] a failed request, [onBannerHide] that no request was made.
     * [onPaid] is kept for the screens' call; no paid event is reported here.
     */
    fun loadBanner(
        onBannerAdLoaded: (BannerAd?, Boolean) -> Unit,
        onAdImpression: () -> Unit,
        onAdClicked: () -> Unit,
        onAdFailed: () -> Unit,
        onPaid: () -> Unit,
        onBannerHide: () -> Unit,
        retryCount: Int = 0,
    ) {
        val loaded = onBannerAdLoaded
        val impression = onAdImpression
        val clicked = onAdClicked
        val failed = onAdFailed
        val hidden = onBannerHide
        // The anonymous callback keeps the AdView from onBannerCreated so that onAdLoaded can wrap
        // it. If onAdLoaded arrived first, loaded would get null, still with true.
        loadBanner(object : BannerCallback {
            private var adView: AdView? = null
            override fun onBannerCreated(adView: AdView) { this.adView = adView }
            override fun onAdLoaded() = loaded(adView?.let { BannerAd(it) }, true)
            override fun onAdImpression() = impression()
            override fun onAdClicked() = clicked()
            override fun onAdFailedToLoad() = failed()
            // onAdValidate is the event loadBanner sends when it makes no request, so it maps to
            // onBannerHide.
            override fun onAdValidate() = hidden()
        }, retryCount)
    }

    /**
     * The callback is stored before any check, so even a call that fails the conditions replaces
     * the previous callback for its kind. A later call for the same kind, from any loader,
     * replaces this one in turn.
     */
    fun loadBanner(callback: BannerCallback, retryCount: Int) {
        val host = host
        if (adType == "BANNER") {
            //  Banner
            AdsUtils.bannerCallback = callback
        } else if (adType == "MEDIUM_RECTANGLE") {
            //  Medium Rectangle
            AdsUtils.mediumRectangleCallback = callback

        } else if (adType == "Collapse") {
            //  Collapse
            AdsUtils.collapseCallback = callback


        } else if (adType == "LARGE_BANNER") {
            //  Large Banner
            AdsUtils.largeBannerCallback = callback

        } else if (adType == "INLINE_ADAPTIVE") {
            //  Custom Inline/Inline Adaptive
            AdsUtils.inlineAdaptiveCallback = callback

        }
        // A null host, or one that is no activity, yields false, which sends the call down the
        // failure path.
        val isWebViewEnabled: Boolean =
            (host as? FragmentActivity)?.let { activity -> z1_2.m(activity)
            } ?: false
        // All four conditions must hold. Once AdsSdk.purchased is true, every call fails
        // immediately through onAdFailedToLoad.
        if (isWebViewEnabled && z1_2.k() && remoteEnabled && !AdsSdk.purchased) {

            // Reached only when all four conditions hold.
            Logger.log(Level.DEBUG, Category.BannerAd, "loading $adType remote Enabled: $remoteEnabled bannerId:$bannerId", null)
            // The event name is built from bannerId through IdUtils.toEventKey, and the same
            // string is passed as both arguments.
            val event = "ad_bn_${IdUtils.toEventKey(bannerId as String?)}_requesting"
            Analytics.logItem(event, event)

            // Clears the container and pairs it with its layout observer; stops if either is gone
            val observerContainer: Pair<ViewTreeObserver, ViewGroup> = when (adType) {
                "BANNER" -> {

                    // The container comes from the shared AdsUtils reference, so it belongs to the
                    // latest loader constructed for this kind, not necessarily this one. If the
                    // reference is empty, the early return leaves the callback with no event from
                    // this call.
                    AdsUtils.bannerContainerRef?.get()?.removeAllViews()
                    AdsUtils.bannerContainerRef?.get()?.viewTreeObserver?.let { v ->
                        AdsUtils.bannerContainerRef?.get()?.let { c ->
                            Pair(v, c)
                        }
                    } ?: return
                }

                "MEDIUM_RECTANGLE" -> {

                    AdsUtils.mediumRectangleContainerRef?.get()?.removeAllViews()
                    AdsUtils.mediumRectangleContainerRef?.get()?.viewTreeObserver?.let { v ->
                        AdsUtils.mediumRectangleContainerRef?.get()?.let { c ->
                            Pair(v, c)
                        }
                    } ?: return
                }

                "Collapse" -> {

                    AdsUtils.collapseContainerRef?.get()?.removeAllViews()
                    AdsUtils.collapseContainerRef?.get()?.viewTreeObserver?.let { v ->
                        AdsUtils.collapseContainerRef?.get()?.let { c ->
                            Pair(v, c)
                        }
                    } ?: return
                }

                "LARGE_BANNER" -> {

                    AdsUtils.largeBannerContainerRef?.get()?.removeAllViews()
                    AdsUtils.largeBannerContainerRef?.get()?.viewTreeObserver?.let { v ->
                        AdsUtils.largeBannerContainerRef?.get()?.let { c ->
                            Pair(v, c)
                        }
                    } ?: return

                }

                "INLINE_ADAPTIVE" -> {

                    AdsUtils.inlineAdaptiveContainerRef?.get()?.removeAllViews()
                    AdsUtils.inlineAdaptiveContainerRef?.get()?.viewTreeObserver?.let { v ->
                        AdsUtils.inlineAdaptiveContainerRef?.get()?.let { c ->
                            Pair(v, c)
                        }
                    } ?: return
                }

                else -> return
            }
            // Kept on the instance so that a later call here taking the failure path hides the
            // same container that was paired now.
            observerPair = observerContainer
            // ViewTreeObserver throws IllegalStateException when an observer that is no longer
            // alive is used, so in that case no listener is added and nothing is reported. The
            // listener gets this loader and retryCount.
            if (observerContainer.first.isAlive) {
                ((observerPair as Pair<*, *>?)?.first as ViewTreeObserver?)?.addOnGlobalLayoutListener( GlobalLayoutListener(this, retryCount) )
            }
        } else {
            // The failure (no request made) is reported before the views are hidden.
            callback.onAdValidate()
            // A safe cast, so a shimmer that is not a View is skipped rather than throwing.
            val shimmer = shimmerLayout as? View

            // With remote ads enabled, the container from the last pairing wins over the
            // constructor's one. For example, if an earlier call paired container A and this call
            // fails a condition, A is hidden. Without a pairing, adContainer is cast without a
            // safety check.
            if (remoteEnabled) {
                ((observerPair as Pair<*, *>?)?.second as ViewGroup? ?: adContainer as ViewGroup).visibility = View.GONE
                shimmer?.visibility = View.GONE
            } else {
                (adContainer as? ViewGroup)?.visibility = View.GONE
                shimmer?.visibility = View.GONE

            }

            // Logs each input to the four conditions, so the log shows which one blocked the
            // request.
            Logger.log(Level.ERROR,Category.BannerAd, "can't load banner ad network available:${z1_2.k()} remote enabled:$remoteEnabled purchased:${AdsSdk.purchased} web view enabled:$isWebViewEnabled", null)
            if (host != null) {
                AdsUtils.isTestEnvironment()
            }

        }
    }
}
