package app.permissions.ui

import com.google.android.gms.ads.AdView

/**
 * Ad switches and the shared banner read by the screens (statics R8 gathered here). [kind] names the
 * screen action an instance stands for; the screens that create instances give each kind its work.
 */
class AdConfig(val kind: Int) {
    companion object {
        /** The banner kept across screens, moved from one screen's frame to the next. */
        @JvmField var primaryAdConfig: AdView? = null
        @JvmField var bannerEnabled = true
        @JvmField var interstitialEnabled = true
        @JvmField var nativeEnabled = true
        /** Ad unit id of the shared banner. */
        @JvmField var splashReady = ""
        @JvmField var updateAvailable = false
        /** Time (ms since the epoch) after which the next interstitial may be shown. */
        @JvmField var lastAdShownTime = 0L
        @JvmField var analyticsOptIn = true
        @JvmField var darkModeEnabled = false
    }
}
