/*
 * Splash fragment that prepares the app and then routes to the premium, language or main screen.
 * onCreate applies the saved language, creates SplViewModel, requests remote configs and copies
 * the "inApp" preference into MyApplication.initialized. onViewCreated either requests a UMP
 * consent update, when not initialized and d_2.j0 is true, or starts a 3-second SplashTimer
 * directly. The first startSplashTimer call initializes the ad SDK and preloads native and
 * interstitial ads. Every call replaces the running timer, which onPause cancels and onResume
 * restarts. initializeOnce and navigateToNext pick the destination from preferences and navigate
 * only while the splash is the current destination.
 */
package com.example.softupdate.fragments.Splash

import adids.AdIds

import adsdk.AdsInitializer

import adtypes.AdType

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.r_2
import androidx.appcompat.widget.y_2
import androidx.fragment.app.f_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import base.BaseFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.example.adssdk.open_app_ad.OpenAppAd
import com.example.softupdate.MyApplication
import com.google.android.gms.internal.play_billing.k0_2
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.updateapps.updatesoftware.upgradephone.uptodate.R

import config.AppConfig

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentSplashScreenBinding
import databinding.NativeAdLayoutBinding

import defaults.DefaultCallbacks

import dialogs.LoadingDialog

import events.EventLogger

import handlers.DefaultHandlers

import interstitial.InterstitialAdHelper

import javax.inject.Inject

import kotlinx.coroutines.launch

import prefs.PrefsManager

import splash.ConsentFailureListener
import splash.SplashAdCallback
import splash.SplashAdEventCallback
import splash.SplashCallback
import splash.SplashNavigationTask

import timer.DefaultActions
import timer.SplashTimer

import utils.AppUtils

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashScreen : BaseFragment<FragmentSplashScreenBinding>(R.layout.fragment_splash_screen) {
    /**
     * Replaced on every startSplashTimer call and cancelled in onPause and onDestroy, so at most
     * one timer from this fragment runs.
     */
    var splashTimer: SplashTimer? = null
    /**
     * Set true in onPause and false in onResume.
     */
    var isPaused = false
    /**
     * Starts at 15000 and becomes 3000 only when onViewCreated skips the consent request. onResume
     * restarts the timer with whatever value it holds.
     */
    var timeoutMillis = 15000L
    /**
     * Cleared the first time initializeOnce takes the premium route, so later calls on the same
     * instance fall through to the else branch.
     */
    var firstLaunch = true
    var adShown = false
    /**
     * Once true, startSplashTimer skips ad setup and only recreates the timer, and onResume knows
     * a timer should be running.
     */
    var timerStarted = false
    /**
     * Null until onViewCreated takes the consent path.
     */
    var consentForm: ConsentInformation? = null

    val screenName = "SplashScreen"

    val remoteConfigTag = "RemoteConfigs"

    @Inject
    lateinit var sharedPref: SharedPreferences

    /**
     * Dismissed in onDestroyView if it is still showing.
     */
    var loadingDialog: LoadingDialog? = null // Field to hold the dialog instance


    /**
     * Example: on first run IS_LANGUAGE_SELECTED is false, firstLaunch is true and initialized is
     * false, so it goes to premium. On a second call firstLaunch is false, so it falls to the else
     * branch. That branch either waits through SplashNavigationTask or calls navigateToNext.
     */
    fun initializeOnce() {
        val isLanguageSelected = sharedPref.getBoolean("IS_LANGUAGE_SELECTED", false)
        if (!isLanguageSelected && firstLaunch && !MyApplication.initialized) {
            firstLaunch = false
            val currentDestinationId = findNavController().currentDestination?.id
            // Navigates only from the splash destination, so a late or repeated call does not
            // navigate again from another screen.
            if (currentDestinationId == R.id.splashScreen) {
                EventLogger.log("splash_to_premium", "splash_to_premium")
                k0_2.f("splash", "premium")
                findNavController().navigate(R.id.premiumSplashFragment, null)
            }
        } else {
            if (!MyApplication.initialized && !AppUtils.isConfigReady()) {
                // Only when initialized is false, the config is not ready and AppConfig.shouldWait
                // agrees, it hands off to SplashNavigationTask and skips navigateToNext.
                if (AppConfig.shouldWait(context)) {
                    lifecycleScope.launch(block = SplashNavigationTask(this, null))
                    return
                }
            }
            navigateToNext()

        }
    }


    /**
     * setupScreen runs before super.onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupScreen(DefaultActions.backPressAction)
        super.onViewCreated(view, savedInstanceState)

        EventLogger.log("splash_onViewCreated", "splash_onViewCreated-->Click")
        // The return inside let leaves onViewCreated itself, so a null context also skips both the
        // consent request and the timer.
        binding?.let { splashBinding ->
            val context = context ?: return
            Glide.with(context)
                .load(R.drawable.app_icon)

                .into(splashBinding.loadingAnim)
        }


            // The consent path leaves timeoutMillis at 15000 and starts no timer here. The other
            // path starts the timer immediately.
            if (!MyApplication.initialized && d_2.j0(context)) {
                EventLogger.log("GDPR_splash_admob_consent_form", "GDPR_splash_admob_consent_form-->Click")
                // Built with no test device ids or debug geography.
                val debugSettings =
                    ConsentDebugSettings.Builder(requireActivity())
                        .build()
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .setConsentDebugSettings(debugSettings)
                    .build()
                consentForm = UserMessagingPlatform.getConsentInformation(requireActivity())
                consentForm?.let {
                    // f_2(it, 3, this) receives the success callback and ConsentFailureListener
                    // the failure. Both hold this fragment.
                    it.requestConsentInfoUpdate(requireActivity(), params, f_2(it, 3, this), ConsentFailureListener(this))
                }

            } else {
                timeoutMillis = 3000L
                startSplashTimer(timeoutMillis)
            }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it cannot fire after the fragment is destroyed.
        splashTimer?.cancel()
    }

    override fun onDestroyView() {
        // Cleared here because navigateToNext sets it true.
        AppConfig.splashNavigated = false
        super.onDestroyView()
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        val context = context ?: return
        AppUtils.logScreenView(context, screenName)

        EventLogger.log("onResume_splash", "onResume_splash-->Click")
        // The new timer runs the full timeoutMillis, not the time left. For example, pausing 2 s
        // into a 3000 ms timer means waiting another 3000 ms after resume.
        if (timerStarted) {
            startSplashTimer(timeoutMillis)
        }
    }

    override fun onPause() {
        EventLogger.log("splash_onPause", "splash_onPause-->Click")
        isPaused = true
        // Cancelling here keeps the timer from firing while the screen is not visible.
        splashTimer?.cancel()
        super.onPause()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventLogger.log("onCreate_splash", "onCreate_splash-->Click")
        val activity = this@SplashScreen.activity ?: return
        // Both the activity and the fragment context get the saved language, falling back to
        // "en-us".
        AppUtils.applyActivityLocale(
            activity,
            sharedPref.getString("keyLanguage", "en-us")

        )
        val context = context ?: return
        AppUtils.applyLocale(context, sharedPref.getString("keyLanguage", "en-us"))
        // The result is discarded. The call only creates the fragment-scoped SplViewModel, whose
        // init launches its start task.
        ViewModelProvider(this).get(SplViewModel::class.java)
        // The ad config request runs only when d_2.j0 is true. Otherwise the skip is logged.
        if (d_2.j0(context)) {

            this.activity?.let {
                y_2(it).j(R.xml.remote_config_defaults, "ad_json_51", SplashCallback(this, 2), DefaultCallbacks.adConfigFailureAction)
            }
        } else {
            EventLogger.log(
                "splash_config_not_fetch_no_network",
                "splash_config_not_fetch_no_network"
            )
        }

        this.activity?.let {
            // The app config request runs regardless of the d_2.j0 check above.
            y_2(it).j(R.xml.remote_app_config_defaults, "app_json_01", SplashCallback(this, 3), DefaultCallbacks.appConfigFailureAction)
        }

        // A null context returns before onSplashCreated is invoked. Otherwise initialized mirrors
        // the stored "inApp" flag, defaulting to false.
        MyApplication.initialized = this.context?.let {
            PrefsManager(it, 0).preferences.getBoolean("inApp", false)
        } ?: return

        // The hook runs only if one has been set.
        AppConfig.onSplashCreated?.invoke()

    }

    fun loadExitNativeAd() {
        // The binding is inflated without a parent, and its views are handed to r_2(...).g
        // together with the exit ad unit.
        val binder = NativeAdLayoutBinding.inflate(layoutInflater)
        activity?.let { activity ->
            r_2(
                activity.application,
                "preLoad exit at SplashFragment"
            ).g(
                getString(R.string.native_exit_l),
                k0_2.Q,
                null,
                binder.nativeAdView,
                binder.adAppIcon,
                binder.adHeadline,
                binder.adBody,
                binder.adCallToAction,
                binder.adMedia,
                DefaultCallbacks.nativeFailedAction,
                DefaultHandlers.nativeImpressionAction,
                DefaultActions.nativeLoadedAction,
                AdType.EXIT_SCREEN_AD
            )
        }
    }

    fun loadLanguageNativeAd() {
        // Same pattern as loadExitNativeAd, but with the language ad unit, AdType.PRE_CACHE_AD and
        // this fragment's callbacks with codes 1, 1 and 6.
        val binder = NativeAdLayoutBinding.inflate(layoutInflater)
        activity?.let { activity ->
            r_2(
                activity.application,
                "preLoad Language at splashFragment"
            ).g(
                getString(R.string.native_language_l),
                k0_2.N,
                null,
                binder.nativeAdView,
                binder.adAppIcon,
                binder.adHeadline,
                binder.adBody,
                binder.adCallToAction,
                binder.adMedia,
                SplashCallback(this, 1),
                SplashAdEventCallback(this, 1),
                SplashAdCallback(this, 6),
                AdType.PRE_CACHE_AD
            )
        }
    }

    fun loadInterstitialAd2(){
        activity?.let {
            Log.e(
                "App_$screenName",
                "loadInterstitialAd() -> called"
            )
            // The helper is tagged with the screen name. The load passes true and four callbacks,
            // told apart by codes 0, 0, 0 and 1, all bound to this fragment.
            InterstitialAdHelper(it, "SplashScreen").run {
                setType(screenName)
                setName(screenName)
                loadInterstitial(
                    getString(R.string.fullscreen_splash_l),
                    true,
                    SplashAdCallback(this@SplashScreen, 0),
                    SplashCallback(this@SplashScreen, 0),
                    SplashAdEventCallback(this@SplashScreen, 0),
                    SplashAdCallback(this@SplashScreen, 1)
                )
            }

        }
    }

    /**
     * Example: onViewCreated calls this with 3000, which runs the setup block and starts the
     * timer. A later onResume call finds timerStarted true and only replaces the timer.
     */
    fun startSplashTimer(millis: Long) {
        if (!timerStarted) {
            try {
                activity?.let {
                    // Setup passes the current initialized flag to AdsInitializer and resets both
                    // OpenAppAd flags to false before any preload.
                    AdsInitializer(it, MyApplication.initialized, AdIds.ids)
                    OpenAppAd.isShowingAd = false
                    OpenAppAd.isLoadingAd = false

                    // If a language was already chosen, it preloads the exit native ad. Otherwise
                    // it preloads the language-screen one.
                    if(sharedPref.getBoolean("IS_LANGUAGE_SELECTED", false)) {
                        loadExitNativeAd()
                    }else{
                        EventLogger.log("splash_preLoadLanguageNativeAd", "preLoadLanguageNativeAd")
                        loadLanguageNativeAd()
                    }

                    loadInterstitialAd2()

                    try {

                        context?.let {
                            if (d_2.j0(it)) {
                                activity?.let {
                                    // The CTA config is fetched only when d_2.j0 is true.
                                    y_2(it).j(
                                        R.xml.remote_config_cta_defaults, "cta_json_50", DefaultCallbacks.ctaSuccessAction, DefaultCallbacks.ctaFailureAction
                                    )
                                }
                            } else {
                                EventLogger.log(
                                    "splash_configCTA_not_fetch_no_network",
                                    "splash_configCTA_not_fetch_no_network"
                                )
                            }
                        }

                    } catch (e: java.lang.Exception) {
                        // A failure here is printed and does not stop the preloads above or the
                        // timer below.
                        e.printStackTrace()
                    }
                }


            } catch (e: Exception) {
                // Any setup failure is swallowed, so the timer still starts.
                e.printStackTrace()
            }
        }
        timerStarted = true
        EventLogger.log("splash_createTimer_500ms", "splash_createTimer_500ms")
        // Cancels any previous timer so that only the newest one runs.
        splashTimer?.cancel()
        splashTimer = SplashTimer(millis, this)
        splashTimer?.start()
    }

    /**
     * Always resets isFromMainFragment to false before choosing a destination.
     */
    fun navigateToNext() {
        // Proceed with navigation


        sharedPref.edit().putBoolean("isFromMainFragment", false).apply()
        // If no language is chosen, it goes to the language screen. Otherwise it always goes to
        // the main action. IS_PRIVACY_POLICY_ON changes only the labels passed to k0_2.f and
        // EventLogger. Both of those branches set splashNavigated and call k0_2.m.
        val destinationId = if (!sharedPref.getBoolean("IS_LANGUAGE_SELECTED", false)) {

            k0_2.f("splash", "language")
            EventLogger.log("action_splash_to_language", "action_splash_to_language")
            R.id.action_splashScreen_to_languageFragment
        } else {
            if(!sharedPref.getBoolean("IS_PRIVACY_POLICY_ON", false)) {
                AppConfig.splashNavigated = true
                activity?.let {
                    k0_2.m(it)
                }
                k0_2.f("splash", "privacy")
                EventLogger.log("action_splash_to_privacyScreen", "action_splash_to_privacyScreen")
            }else{
                k0_2.f("splash", "main")
                EventLogger.log("action_splash_to_mainFragment", "action_splash_to_mainFragment")

                AppConfig.splashNavigated = true
                activity?.let {
                    k0_2.m(it)
                }
            }
            R.id.action_splashScreen_to_mainFragment
        }

        val currentDestinationId = findNavController().currentDestination?.id
        // navigate with an action id throws IllegalArgumentException if that action is not
        // reachable from the current destination, so it only navigates while the splash is shown.
        if (currentDestinationId == R.id.splashScreen) {
            findNavController().navigate(destinationId)
        }
        // This runs even when navigation was skipped. It configures the splash fullscreen ad with
        // impression, dismiss, click and failed-to-show callbacks, codes 2 to 5.
        activity?.let {
            InterstitialAdHelper(it,"SplashScreen").run {
                setType(screenName)
                setName(screenName)
                setFullscreenAd(
                    id = getString(R.string.fullscreen_splash_l),
                    enable = true,
                    onAdImpression = SplashAdCallback(this@SplashScreen, 2),
                    onAdDismissedFullScreenContent = SplashAdCallback(this@SplashScreen, 3),
                    onAdClicked = SplashAdCallback(this@SplashScreen,4),
                    onAdFailedToShowFullScreenContent= SplashAdCallback(this@SplashScreen, 5),
                )
            }
        }

        }
}
