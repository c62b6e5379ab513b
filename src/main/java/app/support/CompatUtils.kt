/*
 * Gathers the app's gate checks for showing ads, a consent-result dispatcher and small activity
 * helpers. canShowInterstitial and isAdReady read the same global flags from AdsSdk, AdsUtils,
 * AdState, SplashState and s1_2 together with the passed InterstitialConfig. isAdReady then also
 * asks whether an ad is already loaded. handleConsentResult turns a stored consent decision into
 * one of two caller callbacks. No state is kept here besides the mutable isInitialized field;
 * everything else is read from those singletons on each call.
 */
package app.support

import ads.AdState
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.Log
import app.ads.util.AdsUtils
import androidx.appcompat.widget.s1_2
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.measurement.z1_2
import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.advert.logEventAd
import com.brilaro.adssdk.consentform.AdConfiguration
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import interstitial.InterstitialConfig
import splash.SplashState
import ui.callbacks.UiCallback

/**
 * The app's ad and consent checks and small helpers (R8 kept them with library helpers in one
 * object; those are in CompatUtilsLibraryInternals.kt, left out of the build).
 */
object CompatUtils {

    /** True while the app-open ad's loading dialog is on screen (AppOpenAdManager shows and dismisses it). */
    var isInitialized = false
    /**
     * Returns true when any of the four blocking flags is set. This is the same disjunction that
     * both ad checks negate.
     */
    fun hasDevFlags(): Boolean =
        AdState.isNotificationActive || AdState.isBillingRequestActive || SplashState.isSplashActive || s1_2.F
    /**
     * Every condition must hold for true. For example, with the app not purchased but
     * SplashState.isSplashActive set, the result is false whatever the other checks say.
     */
    fun canShowInterstitial(d: InterstitialConfig) : Boolean {
        val isAppPurchased = AdsSdk.isAppPurchased

        val enableInterstitialAd = AdsUtils.openAdEnabled
        val isNotificationActive = AdState.isNotificationActive
        val isBillingRequestIsActive = AdState.isBillingRequestActive
        val isSplashIsActive = SplashState.isSplashActive
        val isTimeWithInAppOPen = s1_2.F

        // A null or non-Activity value falls back to an empty name, so no real activity class name
        // can match the exclusion list.
        val currentActivity = d.currentActivity ?: ""
        val activityName = if (currentActivity is Activity) currentActivity.javaClass.name else ""

        // The && chain short-circuits left to right, so z1_2.k() runs only after
        // z1_2.m(d.application) is true. The order of checks is therefore also the order of their
        // side effects, if any.
        return (z1_2.m(d.application) && z1_2.k() && d.enabled
                && !isAppPurchased && enableInterstitialAd && !(isNotificationActive ||
                isBillingRequestIsActive || isSplashIsActive || isTimeWithInAppOPen)
                && !d.excludedActivities.contains(activityName)
                )
    }



    /**
     * Resolves night mode synchronously and calls l exactly once. On API 30+ it reads
     * isNightModeActive; below that it masks uiMode with UI_MODE_NIGHT_MASK and compares the
     * result to UI_MODE_NIGHT_YES. Missing resources or configuration yield false.
     */
    fun queryNightMode(h: FragmentActivity, l: (Boolean) -> Unit) {
        val bool: Boolean = if (Build.VERSION.SDK_INT >= 30) {
            h.resources?.configuration?.isNightModeActive == true
        } else {
            val nightMode: Int? = h.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            nightMode == Configuration.UI_MODE_NIGHT_YES
        }
        l.invoke(bool)
    }

    fun isAdReady(d: InterstitialConfig): Boolean {
        val isAppPurchased = AdsSdk.isAppPurchased

        val enableInterstitialAd = AdsUtils.openAdEnabled
        val isNotificationActive = AdState.isNotificationActive
        val isBillingRequestIsActive = AdState.isBillingRequestActive
        val isSplashIsActive = SplashState.isSplashActive
        val isTimeWithInAppOPen = s1_2.F

        val currentActivity = d.currentActivity ?: ""
        val activityName = if (currentActivity is Activity) currentActivity.javaClass.name else ""

        // Unlike canShowInterstitial, this skips z1_2.k(). It also requires a loaded ad in
        // AdsUtils.loadedOpenAd.
        return if (z1_2.m(d.application)
            && d.enabled && !isAppPurchased && enableInterstitialAd &&
            !(isNotificationActive ||
                    isBillingRequestIsActive || isSplashIsActive || isTimeWithInAppOPen)
            && !d.excludedActivities.contains(activityName)) {
            // AdsUtils.loadedOpenAd is only read once all the gates pass, so a blocked state
            // returns false without looking at the loaded ad.
            AdsUtils.loadedOpenAd != null
        } else false
    }

    /**
     * Useful before showing any UI, because an activity that is finishing or destroyed can no
     * longer safely host a dialog.
     */
    fun isActivityAlive(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    fun openUrl(context: Context, url: String?) {
        // Any exception, such as no installed app being able to handle the view intent, is caught
        // and ignored, so callers get no signal of failure.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
        }
    }

    fun handleConsentResult(activity: Activity, onAccepted: () -> Unit, onDenied: () -> Unit, logEvents: Boolean) {
        // The stored consent strings decide (UiCallback kind 13); if reading them throws, consent
        // counts as accepted. Any other returned value runs neither callback.
        val action = try {
            UiCallback(13, activity).invoke()
        } catch (e: Exception) {
            AdConfiguration.CONSENT_ACCEPTED
        }

        when (action) {
            AdConfiguration.CONSENT_ACCEPTED -> {
                // logEvents controls only the logging; the matching callback runs either way.
                if (logEvents) {
                    Logger.log(Level.INFO, Category.ConsentForm, "Consent Accepted by user", null)
                    logEventAd("GDPR_consent_accepted", "GDPR_consent_accepted")
                }
                onAccepted()
            }
            AdConfiguration.CONSENT_DENIED -> {
                if (logEvents) {
                    Logger.log(Level.INFO, Category.ConsentForm, "Consent Denied by user", null)
                    logEventAd("GDPR_consent_denied", "GDPR_consent_denied")
                }
                onDenied()
            }
        }
    }
}
