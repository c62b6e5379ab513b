/*
 * Runs the splash screen's interstitial flow on a SplashScreen, chosen by kind. Kind 0 starts
 * loading the interstitial, passing fresh instances of kinds 6 and 7, which log a load and a
 * failure. Until a language has been chosen, kind 0 also pre-caches the language screen's native
 * ad. Kinds 1 to 3 navigate on and log an outcome. Kinds 4 and 5 resume the countdown. Kind 6 and
 * any higher kind set the flags that let SplashProgressTimer end the splash early.
 */
package splash

import logging.AnalyticsLogger
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.app.LocaleManager
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.permissions.ui.AdConfig
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.splash.SplashAdAction
import com.example.softupdate.ui.fragments.splash.SplashScreen
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brilaro.adssdk.advert.AnalyticsKt2
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.native_ad.NativeAdType
import nativeads.ActivityRetainedComponentBuilderImpl

/** Splash screen ad callbacks; [kind] selects the action. */
class SplashInterstitialCallback(
    val screen: SplashScreen,
    val kind: Int,
) : () -> Unit {

    override fun invoke() { with(screen) { when (kind) {

        0 -> { // load the splash interstitial, then pre-cache the language screen's native ad
            val tag = logTag
            // Without an attached activity nothing is loaded. An exception while starting the load
            // goes to Crashlytics and does not stop the native pre-cache below.
            activity?.let { hostActivity ->
                try {
                    Log.e("App_$tag", "loadInterstitialAd() -> called")
                    val interstitial = InterstitialAdManager(hostActivity, "")
                    interstitial.tag = tag
                    interstitial.loadInterstitialAd(getString(R.string.exit_backward), true,
                        SplashAdAction(screen, 0),
                        SplashInterstitialCallback(screen, 6),
                        SplashInterstitialCallback(screen, 7),
                        SplashAdAction(screen, 1))
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            // The pre-cache runs only while the IS_LANGUAGE_SELECTED preference is false or
            // absent.
            if (!sharedPref.getBoolean("IS_LANGUAGE_SELECTED", false)) {
                // Read the app's chosen locales; up to API 32 apply them through a configuration context.
                val localeCtx = context ?: requireContext()
                // From API 33 the list comes from LocaleManager, or is empty if the service is
                // missing; below that, AppCompat's stored application locales are used.
                val appLocales =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        localeCtx.getSystemService(Context.LOCALE_SERVICE)
                            ?.let { LocaleListCompat.wrap((it as LocaleManager).applicationLocales) }
                            ?: LocaleListCompat.getEmptyLocaleList()
                    else AppCompatDelegate.getApplicationLocales()
                // This lets the getString below resolve in the chosen language. With an empty
                // list, or on API 33 and later, the context is used as it is.
                val patchedCtx =
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && !appLocales.isEmpty) {
                        val cfg = Configuration(localeCtx.resources.getConfiguration()).apply {
                            setLocales(appLocales.unwrap() as LocaleList)
                        }
                        localeCtx.createConfigurationContext(cfg)
                    } else localeCtx
                val placement = patchedCtx.getString(R.string.fron_ALang)
                val isEnabled = AppUtils.interstitialEnabled
                // Without an application nothing is pre-cached.
                activity?.application?.let { application ->
                    ActivityRetainedComponentBuilderImpl.loadNativeAd(
                        ActivityRetainedComponentBuilderImpl(application, "SplashToLang"),
                        placement,
                        isEnabled,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        AdConfig(11),
                        AdConfig(5),
                        AdConfig(6),
                        AdConfig(7),
                        AdConfig(8),
                        NativeAdType.PRE_CACHE_AD,
                        1024,
                    )
                }
            }
        }

        // Kinds 1 to 3 share the same navigation and differ only in the analytics event logged
        // after it.
        1 -> {
            navigateOnSplashEnd()
            AnalyticsKt2.logEvent("splash_interstitial_ad_show", "splash_interstitial_ad_show")
        }
        2 -> {
            navigateOnSplashEnd()
            AnalyticsKt2.logEvent("splash_interstitial_failed_to_show", "splash_interstitial_failed_to_show")
        }
        3 -> {
            navigateOnSplashEnd()
            AnalyticsKt2.logEvent("splash_interstitial_ad_not_available", "splash_interstitial_ad_not_available")
        }
        // If the ad has loaded, the flag is cleared so the timer cannot end early. splashDuration
        // holds the milliseconds left at the last SplashProgressTimer tick, so with 12000 ms left
        // the countdown resumes at 12000 ms.
        4, 5 -> {
            if (isAdLoaded) isAdDelayElapsed = false
            startCountDown(splashDuration)
        }
        // With this flag set, SplashProgressTimer finishes at the first tick that has at most
        // 15000 ms left.
        6 -> {
            AnalyticsKt2.logEvent("splash_interstitial_loaded", "splash_interstitial_loaded")
            isAdDelayElapsed = true
        }
        else -> {
            // Kind 7, and any kind above it, logs a failure and sets both flags. Kinds 4 and 5 can
            // then clear the delay flag again.
            AnalyticsLogger.logErrorEvent("App_", logTag, "loadInterstitialAd() -> adFailed",
                "splash_interstitial_failed", "splash_interstitial_failed")
            isAdDelayElapsed = true
            isAdLoaded = true
        }
    } } }
}
