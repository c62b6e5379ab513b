package appstate

import androidx.fragment.app.FragmentActivity
import com.example.softupdate.utils.AppUtils

/**
 * The app-open ad's state as the splash and exit screens set it. At the end of the splash,
 * [needToApplySetting] asks [showOpenApp] to set up the app-open ad manager (AppUtils.loadOpenAppAd:
 * it loads an ad and shows it when the app comes back to the foreground); the exit screen clears
 * [active].
 */
object AppState {
    /** The app-open ad may be shown; false once the user leaves through the exit screen. */
    @JvmField var active = false

    /** The app-open ad manager still has to be set up with the app's settings (ad unit, switch, excluded splash). */
    @JvmField var needToApplySetting = false

    /** The splash interstitial has loaded. */
    @JvmField var interstitialLoaded = false

    /** The app permission screen was left with its back button. */
    @JvmField var permissionScreenClosed = false

    @JvmStatic
    fun showOpenApp(activity: FragmentActivity) {
        active = true
        if (needToApplySetting) {
            needToApplySetting = false
            with(AppUtils) { activity.loadOpenAppAd() }
        }
    }
}
