package app.ads

import P3.m_2
import adlisteners.AdLoadListenerImpl
import com.google.android.gms.internal.measurement.H1_2
import com.brilaro.adssdk.intertesialAds.InterstitialAdType
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import k6.b_2
import app.ads.util.AdsUtils

/**
 * cooldown is in milliseconds, since it is added to System.currentTimeMillis(). isOpenApp is only
 * passed on to the reload after dismissal.
 */
class AdShowCallback(
    val ad : InterstitialAdLoader,
    val cooldown: Long,
    val isOpenApp: Boolean
) : b_2(0) {
    override fun A(p0: m_2) {
        val msg = p0.c as String
        Logger.log(
            Level.ERROR,
            Category.FullScreenAd,
            "${ad.adType} full screen ad failed to show:$msg",
            null
        )
        // On a failed show, the ad is not shown and the stored ad is dropped below, so the next
        // loadAd makes a fresh request.
        AdsUtils.isAdShowing = false
        AdsUtils.onAdFailure()
        when (ad.adType) {
            InterstitialAdType.DEFAULT -> {
                AdsUtils.defaultAd = null
                H1_2.j?.onAdFailedToShow?.invoke()
            }

            InterstitialAdType.NEW_INSTANCE -> {
                AdsUtils.newInstanceAd = null
                H1_2.k?.onAdFailedToShow?.invoke()
            }

            InterstitialAdType.EXIT -> {
                AdsUtils.exitAd = null
                H1_2.l?.onAdFailedToShow?.invoke()
            }
        }
    }

    override fun B() {
        Logger.log(
            Level.DEBUG,
            Category.FullScreenAd,
            "${ad.adType} full screen ad impression",
            null
        )
        val currentTime = System.currentTimeMillis()
        // The deadline runs from the impression. For example, an impression at 1,000,000 ms with a
        // cooldown of 30,000 gives 1,030,000.
        com.bumptech.glide.d_2.c = currentTime + cooldown
        AdsUtils.isAdShowing = true
        when (ad.adType) {
            InterstitialAdType.DEFAULT -> {
                H1_2.j?.onAdImpression?.invoke()
            }

            InterstitialAdType.NEW_INSTANCE -> {
                H1_2.k?.onAdImpression?.invoke()
            }

            InterstitialAdType.EXIT -> {
                H1_2.l?.onAdImpression?.invoke()
            }
        }
    }

    override fun C() {
        Logger.log(
            Level.DEBUG,
            Category.FullScreenAd,
            "${ad.adType} full screen ad show",
            null
        )
        AdsUtils.isAdShowing = true
    }

    override fun y() {
        Logger.log(
            Level.DEBUG,
            Category.FullScreenAd,
            "${ad.adType} full screen ad clicked",
            null
        )

    }

    override fun z() {
        Logger.log(
            Level.DEBUG,
            Category.FullScreenAd,
            "${ad.adType} full screen ad dismiss",
            null
        )
        // This resets the deadline from the dismissal time, so the cooldown counts from when the
        // ad closes rather than from the impression.
        com.bumptech.glide.d_2.d = cooldown
        com.bumptech.glide.d_2.c = System.currentTimeMillis() + cooldown

        AdsUtils.isAdShowing = false
        when(ad.adType) {
            InterstitialAdType.DEFAULT -> {
                // A shown ad is not kept, so loadAd will request a new one for this type.
                AdsUtils.defaultAd = null
                H1_2.j?.onAdDismissed?.invoke()
            }
            InterstitialAdType.NEW_INSTANCE -> {
                AdsUtils.newInstanceAd = null
                H1_2.k?.onAdDismissed?.invoke()
            }
            InterstitialAdType.EXIT -> {
                AdsUtils.exitAd = null
                H1_2.l?.onAdDismissed?.invoke()
            }
        }
        // The flag is cleared before loading, so one dismissal triggers at most one reload.
        if (ad.pendingLoad) {
            ad.pendingLoad = false
            ad.loadAd(AdLoadListenerImpl(5), isOpenApp)
        }
    }

}
