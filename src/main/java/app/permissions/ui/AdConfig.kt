package app.permissions.ui

import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.google.android.gms.ads.AdView

/**
 * Ad switches and the shared banner read by the screens (statics R8 gathered here), and a merged
 * group of small callbacks: [kind] picks what invoke does. Kinds 11, 5, 6, 7 and 8 are the splash
 * screen's pre-cache native-ad events (loaded, failed, not requested, clicked, impression) and 3 and
 * 4 the settings list's native-ad click and impression: they are logged. Kind 10 is the splash
 * screen's back press, which is ignored while the splash runs; kind 16 is an ad event the caller
 * does not act on, and kind 21 the empty first step of FirstActivity's start-up task.
 */
class AdConfig(val kind: Int) : () -> Unit {
    override fun invoke() {
        val event = when (kind) {
            11 -> "splash pre-cache native ad loaded"
            5 -> "splash pre-cache native ad failed"
            6 -> "splash pre-cache native ad not requested"
            7 -> "splash pre-cache native ad clicked"
            8 -> "splash pre-cache native ad impression"
            3 -> "settings native ad clicked"
            4 -> "settings native ad impression"
            else -> return
        }
        Logger.log(Level.DEBUG, Category.NativeAd, event, null)
    }

    companion object {
        /** The banner kept across screens, moved from one screen's frame to the next. */
        @JvmField var primaryAdConfig: AdView? = null
        @JvmField var bannerEnabled = true
        @JvmField var interstitialEnabled = true
        @JvmField var nativeEnabled = true
        /** The intro screen may show the shared banner. */
        @JvmField var splashReady = true
        @JvmField var updateAvailable = false
        /** Time (ms since the epoch) after which the next interstitial may be shown. */
        @JvmField var lastAdShownTime = 0L
        @JvmField var analyticsOptIn = true
        @JvmField var darkModeEnabled = false
    }
}
