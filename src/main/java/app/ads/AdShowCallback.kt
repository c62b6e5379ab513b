/*
 * Follows one shown interstitial through its full-screen stages and mirrors each stage into
 * AdsUtils. Impression and show mark an ad as showing. Failure to show and dismissal clear that
 * mark, empty the type's slot and call the per-type callbacks. Impression and dismissal write a
 * time limit built from cooldown into d_2. A reload deferred through the loader's pendingLoad flag
 * starts only after dismissal.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import app.ads.util.AdsUtils

/**
 * cooldown is in milliseconds, since it is added to System.currentTimeMillis().
 */
class AdShowCallback(
    val ad : InterstitialAdLoader,
    val cooldown: Long,
    val isOpenApp: Boolean
) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        val msg = p0.message
        Logger.log(
            Level.ERROR,
            Category.FullScreenAd,
            "${ad.adType} full screen ad failed to show:$msg",
            null
        )
        AdsUtils.isAdShowing = false
        AdsUtils.onAdFailure()
        // Nulling the slot drops the ad that failed to show; while it stayed set, loadAd would
        // report onAlreadyLoaded and send no new request.
        when (ad.adType) {
            InterstitialAdType.DEFAULT_AD -> {
                AdsUtils.defaultAd = null
                AdsUtils.defaultCallbacks?.onAdFailedToShow?.invoke()
            }

            InterstitialAdType.NEW_INSTANCE_AD -> {
                AdsUtils.newInstanceAd = null
                AdsUtils.newInstanceCallbacks?.onAdFailedToShow?.invoke()
            }

            InterstitialAdType.EXIT_AD -> {
                AdsUtils.exitAd = null
                AdsUtils.exitCallbacks?.onAdFailedToShow?.invoke()
            }
        }
    }

    override fun onAdImpression() {
        Logger.log(
            Level.DEBUG,
            Category.FullScreenAd,
            "${ad.adType} full screen ad impression",
            null
        )
        // Example: an impression at 1,000,000 ms with a cooldown of 30,000 stores 1,030,000 in
        // d_2.c.
        val currentTime = System.currentTimeMillis()
        com.bumptech.glide.d_2.c = currentTime + cooldown
        AdsUtils.isAdShowing = true
        when (ad.adType) {
            InterstitialAdType.DEFAULT_AD -> {
                AdsUtils.defaultCallbacks?.onAdImpression?.invoke()
            }

            InterstitialAdType.NEW_INSTANCE_AD -> {
                AdsUtils.newInstanceCallbacks?.onAdImpression?.invoke()
            }

            InterstitialAdType.EXIT_AD -> {
                AdsUtils.exitCallbacks?.onAdImpression?.invoke()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        Logger.log(
            Level.DEBUG,
            Category.FullScreenAd,
            "${ad.adType} full screen ad show",
            null
        )
        AdsUtils.isAdShowing = true
    }

    override fun onAdClicked() {
        Logger.log(
            Level.DEBUG,
            Category.FullScreenAd,
            "${ad.adType} full screen ad clicked",
            null
        )

    }

    override fun onAdDismissedFullScreenContent() {
        Logger.log(
            Level.DEBUG,
            Category.FullScreenAd,
            "${ad.adType} full screen ad dismiss",
            null
        )
        // Dismissal overwrites the impression-time value, so the limit counts from closing: closed
        // at 1,045,000 with a cooldown of 30,000 gives 1,075,000.
        com.bumptech.glide.d_2.d = cooldown
        com.bumptech.glide.d_2.c = System.currentTimeMillis() + cooldown

        AdsUtils.isAdShowing = false
        when(ad.adType) {
            InterstitialAdType.DEFAULT_AD -> {
                AdsUtils.defaultAd = null
                AdsUtils.defaultCallbacks?.onAdDismissed?.invoke()
            }
            InterstitialAdType.NEW_INSTANCE_AD -> {
                AdsUtils.newInstanceAd = null
                AdsUtils.newInstanceCallbacks?.onAdDismissed?.invoke()
            }
            InterstitialAdType.EXIT_AD -> {
                AdsUtils.exitAd = null
                AdsUtils.exitCallbacks?.onAdDismissed?.invoke()
            }
        }
        // The slot was nulled above, so this reload passes loadAd's already-loaded check unless a
        // request is in flight. Its AdCallbackHolder replaces the type's load listener in
        // AdsUtils, and the reload reuses this callback's isOpenApp.
        if (ad.pendingLoad) {
            ad.pendingLoad = false
            ad.loadAd(AdCallbackHolder(null, null, null, null), isOpenApp)
        }
    }

}
