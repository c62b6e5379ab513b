/*
 * Starts interstitial load requests for one ad type and records their progress in the per-type
 * fields of AdsUtils. loadAd first registers the caller's listener for the type. It then skips the
 * request, reports an ad already loaded or loading, or sets the loading flag and sends the
 * request. In the last case an AdLoadCallback later fills or clears the slot. AdShowCallback
 * empties the slot after the ad is shown and calls loadAd again when pendingLoad is set. Results
 * reach the caller through the listener stored in AdsUtils; loadAd returns nothing.
 */
package app.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.measurement.z1_2
import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.utils.AdValidationType
import app.ads.util.IdUtils
import kotlin.jvm.internal.Ref
import app.ads.util.AdsUtils

/**
 * Loaders of the same adType share one AdsUtils slot and one AdsUtils listener field, so their load
 * state is common.
 */
class InterstitialAdLoader(
    rctName: String,
    val activity: FragmentActivity,
    val adId: String,
    val adType: InterstitialAdType, // Track which type this loader handles
) {
    /**
     * Set outside this class; AdShowCallback checks it on dismissal, clears it and calls loadAd.
     */
    var pendingLoad = false

    /**
     * Runs the ad id check once per loader, at construction; rctName is used only here and is not
     * kept.
     */
    init {
        AdsUtils.validateAdId(
            screenName = rctName,
            type = AdValidationType.INTERSTITIAL_AD,
            adId = adId
        )
    }

    /**
     * Id of the last request sent, read by AdLoadCallback for its event names; it stays empty
     * until loadAd reaches the request step.
     */
    var loadedId : String = "";
    fun loadAd(
        listener: AdLoadListener,
        isOpenApp: Boolean
    ) {
        var loadingFlagSet = false
        try {
            val isWebViewFlow = z1_2.m(activity)
            when (adType) {
                // The listener is stored before any check, so the skip and already-loaded paths
                // below report to it. It also replaces the listener set by any other loader of the
                // same type, even one whose request is still pending.
                InterstitialAdType.DEFAULT_AD -> AdsUtils.defaultLoadListener = listener
                InterstitialAdType.NEW_INSTANCE_AD -> AdsUtils.newInstanceLoadListener = listener
                InterstitialAdType.EXIT_AD -> AdsUtils.exitLoadListener = listener
            }

            // Any one of the four conditions skips the request, for example isOpenApp false or
            // purchased true, whatever the others are; the log prints every value so the cause can
            // be read.
            if (!z1_2.k() || !isOpenApp || AdsSdk.purchased || !isWebViewFlow) {
                Logger.log(
                    Level.DEBUG,
                    Category.FullScreenAd,
                    "can't load $adType full screen ad network connected:${z1_2.k()} remote:${isOpenApp} purchased:${AdsSdk.purchased} web view enabled:${isWebViewFlow}",
                    null
                )
                AdsUtils.onAdFailure()
                when (adType) {
                    InterstitialAdType.DEFAULT_AD -> AdsUtils.defaultLoadListener?.onLoadSkipped()
                    InterstitialAdType.NEW_INSTANCE_AD -> AdsUtils.newInstanceLoadListener?.onLoadSkipped()
                    InterstitialAdType.EXIT_AD -> AdsUtils.exitLoadListener?.onLoadSkipped()
                }
                return
            }
            // An ad counts as present while it is stored or while a request is in flight. Example:
            // two DEFAULT_AD calls in a row send one request, and the second sees isLoadingDefault
            // true and gets onAlreadyLoaded.
            val alreadyLoaded = when (adType) {
                InterstitialAdType.DEFAULT_AD -> AdsUtils.defaultAd != null || AdsUtils.isLoadingDefault
                InterstitialAdType.NEW_INSTANCE_AD -> AdsUtils.newInstanceAd != null || AdsUtils.isLoadingNewInstance
                InterstitialAdType.EXIT_AD -> AdsUtils.exitAd != null || AdsUtils.isLoadingExit
            }
            if (alreadyLoaded) {
                Logger.log(
                    Level.DEBUG,
                    Category.FullScreenAd,
                    "$adType full screen ad already loaded or processing load request",
                    null
                )
                when (adType) {
                    InterstitialAdType.DEFAULT_AD -> AdsUtils.defaultLoadListener?.onAlreadyLoaded()
                    InterstitialAdType.NEW_INSTANCE_AD -> AdsUtils.newInstanceLoadListener?.onAlreadyLoaded()
                    InterstitialAdType.EXIT_AD -> AdsUtils.exitLoadListener?.onAlreadyLoaded()
                }
                return
            }

            Logger.log(
                Level.DEBUG,
                Category.FullScreenAd,
                "full screen ad requesting with:${adId}",
                null
            )
            val requestEvent =
                "ad_fs_" + IdUtils.formatAdId(adId) + "_requesting"
            logItem(requestEvent, requestEvent)
            // AdLoadCallback clears this flag when the result arrives; loadingFlagSet records that
            // it was set so the catch below can undo it.
            when (adType) {
                InterstitialAdType.DEFAULT_AD -> AdsUtils.isLoadingDefault = true
                InterstitialAdType.NEW_INSTANCE_AD -> AdsUtils.isLoadingNewInstance = true
                InterstitialAdType.EXIT_AD -> AdsUtils.isLoadingExit = true
            }
            loadingFlagSet = true

            val adRequest = AdRequest.Builder().build()
            // The box is handed to AdLoadCallback, which reads element when the result arrives to
            // build its timing event.
            val startTime = Ref.LongRef()
            loadedId = adId
            startTime.element = System.currentTimeMillis()
            InterstitialAd.load(
                activity.applicationContext,
                loadedId,
                adRequest,
                AdLoadCallback(this, startTime)
            )
        } catch (e: Exception) {
            // A failure while sending the request clears this call's loading flag and reports a
            // skip; a throw from a listener already called above is not reported again.
            if (loadingFlagSet) {
                when (adType) {
                    InterstitialAdType.DEFAULT_AD -> AdsUtils.isLoadingDefault = false
                    InterstitialAdType.NEW_INSTANCE_AD -> AdsUtils.isLoadingNewInstance = false
                    InterstitialAdType.EXIT_AD -> AdsUtils.isLoadingExit = false
                }
                Logger.log(
                    Level.DEBUG,
                    Category.FullScreenAd,
                    "$adType full screen ad request failed: ${e.message}",
                    null
                )
                AdsUtils.onAdFailure()
                when (adType) {
                    InterstitialAdType.DEFAULT_AD -> AdsUtils.defaultLoadListener?.onLoadSkipped()
                    InterstitialAdType.NEW_INSTANCE_AD -> AdsUtils.newInstanceLoadListener?.onLoadSkipped()
                    InterstitialAdType.EXIT_AD -> AdsUtils.exitLoadListener?.onLoadSkipped()
                }
            }
        }
    }

}
