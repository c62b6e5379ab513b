/*
 * Drives the app's launch screen: it binds the splash layout by hand, starts loading app lists and
 * the billing check, and then either runs a progress countdown or first settles the ad-consent
 * step. The countdown is a SplashProgressTimer started by startCountDown, which also sets up the
 * ads SDK once. onPause cancels the timer and saves the bar's progress, and onResume restarts it
 * from that value if it had already begun. navigateOnSplashEnd picks the next screen from the
 * language and intro flags in the injected SharedPreferences and writes user-state flags for later
 * screens. onDestroyView releases the binding and the billing client, so code that runs afterwards
 * sees null.
 */
package com.example.softupdate.ui.fragments.splash

import app.ads.util.AdsUtils
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import appstate.AppState
import banner.BannerContainer
import com.android.billingclient.api.BillingClient
import appcore.ClientListener
import bindings.FragmentComponentBuilderImpl
import app.sequence.ConfigCallback
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.ui.fragments.torbedor.TorbeDorViewModel
import com.example.softupdate.ui.fragments.permissionManager.PermissionViewModel
import com.example.softupdate.utils.AppUtils
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brilaro.adssdk.AdsSdkInit
import com.brilaro.adssdk.advert.AnalyticsKt2
import app.support.CompatUtils
import app.permissions.ui.AdConfig
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import dagger.hilt.android.AndroidEntryPoint
import app.hashes.KnownHashes
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loader.AnimationLoader
import splash.BillingManager
import splash.SplashConsentCallback
import splash.SplashInterstitialCallback
import splash.SplashProgressTimer
import timeout.ConsentTimeoutCallback

@Suppress("DEPRECATION")
@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashScreen : Hilt_SplashScreen() {
    val logTag: String = "SplashScreen"
    /**
     * Set only in onCreateView once every required view is found, and cleared in onDestroyView, so
     * null means no view exists.
     */
    var binding: FragmentComponentBuilderImpl? = null
    var countDownTimer: SplashProgressTimer? = null
    /**
     * Becomes true on the first countdown and stays true; it gates the one-time ads SDK setup and
     * the restart in onResume.
     */
    var isTimerStarted = false
    /**
     * Holds the progress bar value captured in onPause and is used as the start value of the next
     * countdown.
     */
    var savedProgress = 0
    /**
     * Only ever set to true, by the two await functions at the end.
     */
    var isAdDelayElapsed = false
    var isAdLoaded = false
    /**
     * Scoped to the activity through activityViewModels, so the app list loaded here stays with
     * the activity for later fragments.
     */
    val bulkUninstallViewModel: TorbeDorViewModel by activityViewModels()
    val permissionViewModel: PermissionViewModel by activityViewModels()
    var billingManager: BillingManager? = null

    @Inject
    lateinit var sharedPref: SharedPreferences

    /**
     * Full splash length in ms. It stays 20 s on the consent path and drops to 3 s for purchasers
     * or when offline, and it also sets the step count and the logged remaining time.
     */
    var splashDuration: Long = 20_000
    fun startCountDown(duration: Long) {
        // Cancelling first keeps at most one timer running when onResume or another caller
        // restarts the countdown.
        countDownTimer?.cancel()

        // The ads SDK gets the activity, the purchase flag, KnownHashes.HASHES and a splash
        // callback, only on the first call and only while attached.
        if (!isTimerStarted) {
            activity?.let { AdsSdkInit(it, MyApplication.isPurchased, KnownHashes.HASHES,  SplashInterstitialCallback(this, 0)) }
        }

        isTimerStarted = true

        // Steps and step size come from the full splash duration, ticking every 500 ms
        val stepMillis: Long = 500
        // The default 20 000 ms gives 40 steps, and 3 000 ms gives 6.
        var totalSteps = splashDuration / stepMillis
        // Durations under 500 ms would give 0 steps, so the count is raised to 1.
        if (totalSteps < 1L) {
            totalSteps = 1L
        }
        // For a whole multiple of 500 ms this is 500 / 500 = 1, e.g. 20 000 / 40 = 500. Other
        // durations round down in integer division, e.g. 1 200 ms gives 2 steps of 600 ms and a
        // step size of 0.
        val progressStep: Long = stepMillis / (splashDuration / totalSteps)

        // The IntRef is a mutable counter the timer can advance, and it starts at savedProgress so
        // a resumed countdown continues where onPause left the bar.
        val progress = Ref.IntRef()
        progress.element = savedProgress
        AnalyticsKt2.logItem("splash_createTimer_500ms", "splash_createTimer_500ms")
        // The timer runs for the duration argument, while steps and step size come from
        // splashDuration.
        countDownTimer = SplashProgressTimer(
            duration,
            totalSteps,
            this,
            progress,
            progressStep,
        )
        countDownTimer?.start()
    }

    /**
     * Runs when the splash ends. All steps share one try, so a failure such as a missing
     * NavController goes to Crashlytics instead of crashing, and any later steps are skipped.
     */
    fun navigateOnSplashEnd() {
        try {
            AppState.needToApplySetting = true
            // Both activity-dependent steps are skipped when the fragment is detached.
            activity?.let { AppState.showOpenApp(it) }
            activity?.let {
                val loader = AnimationLoader(it)
                // Loads defaults from R.xml.remote_config_defaults with the key app_json_05,
                // passing a splash callback built around this fragment.
                loader.load(
                    R.xml.remote_config_defaults,
                    "app_json_05",
                    SplashConsentCallback(this, 0),
                    ConfigCallback(3),
                    6
                )
            }
            // Cleared on every splash end, whatever branch follows.
            val editIslaon = sharedPref.edit()
            editIslaon.putBoolean("isFromMainFragment", false)
            editIslaon.apply()
            // Branch order matters: a user with no language chosen goes to the language screen
            // even if the intro flag is set, so the intro is reached only after a language is
            // stored.
            if (!sharedPref.getBoolean("IS_LANGUAGE_SELECTED", false)) {
                val editIsUserNew = sharedPref.edit()
                editIsUserNew.putBoolean("is_user_new", true)
                editIsUserNew.apply()
                val editShowNotificationDialog = sharedPref.edit()
                editShowNotificationDialog.putBoolean("should_show_notification_dialog", false)
                    .apply()
                AnalyticsKt2.logItem(
                    "new_user_splash_to_language",
                    "new_user_splash_to_language"
                )
                // Navigating only while the splash is the current destination stops a second call
                // from navigating twice or using an action the new destination lacks, which the
                // Navigation component rejects with an exception.
                if (findNavController().currentDestination?.id == R.id.splashScreen) {
                    findNavController().navigate(R.id.action_splash_to_language, null, null)
                }
            } else if (!sharedPref.getBoolean("IS_INTRO_SELECTED", false)) {
                val editIsUserNew = sharedPref.edit()
                editIsUserNew.putBoolean("is_user_new", true)
                editIsUserNew.apply()
                val editShowNotificationDialog = sharedPref.edit()
                editShowNotificationDialog.putBoolean("should_show_notification_dialog", false)
                    .apply()
                AnalyticsKt2.logItem("new_user_splash_to_intro", "new_user_splash_to_intro")
                if (findNavController().currentDestination?.id == R.id.splashScreen) {
                    findNavController().navigate(R.id.action_Splash_to_intro, null, null)
                }
            } else {
                // A returning user is marked not new and allowed the notification dialog.
                AnalyticsKt2.logItem(
                    "old_user_splash_to_offer_features",
                    "old_user_splash_to_offer_features"
                )
                val editIsUserNew = sharedPref.edit()
                editIsUserNew.putBoolean("is_user_new", false)
                editIsUserNew.apply()
                val editShowNotificationDialog = sharedPref.edit()
                editShowNotificationDialog.putBoolean("should_show_notification_dialog", true)
                    .apply()
                // IS_FIRST_TIME and the isFromSplash argument are written only when this
                // navigation actually happens.
                if (findNavController().currentDestination?.id == R.id.splashScreen) {
                    val editHerefromSplash = sharedPref.edit()
                    editHerefromSplash.putBoolean("IS_FIRST_TIME", true)
                    editHerefromSplash.apply()
                    val navController = findNavController()

                    val bundle = Bundle().apply {
                        putBoolean("isFromSplash", true)
                    }
                    navController.navigate(R.id.action_to_features, bundle, null)
                }
            }
            // With the default duration this logs splash_remainingTime_20sec, and
            // splash_remainingTime_3sec on the short path, since integer division drops any
            // fraction.
            AnalyticsKt2.logItem(
                "splash_remainingTime_" + splashDuration / 1000 + "sec",
                "splash_remainingTime_" + splashDuration / 1000 + "sec"
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            AppUtils.setScreenName(logTag)

        AnalyticsKt2.logItem("on_create_splash", "on_create_splash")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Views are looked up one by one, and missingId always holds the ID being checked, so the
        // error names the first absent view.
        val rootView = inflater.inflate(R.layout.fragment_splash_screen, container, false)

        var missingId = R.id.computeScrollOffset
        val view = rootView.findViewById<TextView>(R.id.computeScrollOffset)

        if (view != null) {
            missingId = R.id.ReturnAttributeResolved
            val imageView = rootView.findViewById<AppCompatImageView>(R.id.ReturnAttributeResolved)

            if (imageView != null) {
                missingId = R.id.DefaultVerticalAnchorPoint
                // The animation view must exist but is not kept in the binding.
                val lottieAnimationView =
                    rootView.findViewById<LottieAnimationView>(R.id.DefaultVerticalAnchorPoint)

                if (lottieAnimationView != null) {
                    missingId = R.id.EDGE_TO_EDGE_BY_DEFAULT
                    val materialTextView =
                        rootView.findViewById<MaterialTextView>(R.id.EDGE_TO_EDGE_BY_DEFAULT)

                    if (materialTextView != null) {
                        missingId = R.id.invalidateSectionPaged
                        val progressBar =
                            rootView.findViewById<ProgressBar>(R.id.invalidateSectionPaged)

                        if (progressBar != null) {
                            // The cast needs the layout's top element to be a ConstraintLayout,
                            // otherwise a ClassCastException is thrown.
                            binding = FragmentComponentBuilderImpl(
                                rootView as ConstraintLayout,
                                imageView,
                                materialTextView,
                                progressBar
                            )
                            return rootView
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null.
        val resourceName: String = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the billing connection and drops the client so the manager no longer holds it once
        // the view is gone.
        billingManager?.let { manager ->
            (manager.client as BillingClient?)?.endConnection()
            manager.client = null
        }

        AnalyticsKt2.logItem("splash_onDestroyView", "splash_onDestroyView")
        val currentBinding = binding
        if (currentBinding != null) {
            // Removing the children and clearing binding makes later callbacks see null rather
            // than views of a destroyed layout.
            val root = currentBinding.root as ConstraintLayout?
            root?.removeAllViews()
        }
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The timer stops while the fragment is hidden, and its progress is kept for onResume.
        countDownTimer?.cancel()
        val currentBinding = binding
        savedProgress = if (currentBinding != null) {
            (currentBinding.progressBar as ProgressBar).progress
        } else {
            // Without a binding the next countdown starts from zero.
            0
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.logScreen(logTag)
        AppUtils.setScreenName(logTag)
        // Only a countdown that had already begun is restarted, and that restart skips the SDK
        // setup because the flag is already true.
        if (isTimerStarted) {
            startCountDown(splashDuration)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppUtils.setScreenName(logTag)
        try {
            // Resets the ad state inside the view's lifecycle scope, and any exception while
            // launching is ignored.
            viewLifecycleOwner.lifecycleScope.launch {
                AdsUtils.responseQ = null
                AdsUtils.loadedS = false
            }
        } catch (_: Exception) {
        }
        AppUtils.addOnBackPressed(this, AdConfig(10))
        AppState.interstitialLoaded = false
        // The language flag decides whether this launch is logged as a returning open or a first
        // open.
        if (sharedPref.getBoolean("IS_LANGUAGE_SELECTED", false)) {
            AnalyticsKt2.logItem("old_splash_open", "old_splash_open")
        } else {
            AnalyticsKt2.logItem("new_first_open", "new_first_open")
        }
        AnalyticsKt2.logItem("splash_onViewCreated", "splash_onViewCreated_Called")

        // App list retrieval runs on the IO dispatcher and fetchAndStoreApps starts on the main
        // thread, both tied to the fragment's lifecycle rather than the view's.
        lifecycleScope.launch(Dispatchers.IO) {
            bulkUninstallViewModel.retrieveAppList(sharedPref, activity)
        }
        lifecycleScope.launch {
            permissionViewModel.fetchAndStoreApps()
        }

            AppUtils.showInterstitialAd(this, logTag)

        // Without a context while the binding exists, the purchase label is left as it is
        run bindingSetup@{
            val currentBinding = binding
            if (currentBinding != null) {
                val imageContext = context ?: return@bindingSetup
                Glide.with(imageContext).asDrawable().load(R.drawable.splash_main)
                    .into(currentBinding.splashImage as AppCompatImageView)
            }

            // The label is hidden for purchasers and shown otherwise, and with a null binding both
            // casts give null and nothing changes.
            if (MyApplication.isPurchased) {
                (binding?.labelText as MaterialTextView?)?.visibility = View.GONE
            } else {
                (binding?.labelText as MaterialTextView?)?.visibility = View.VISIBLE
            }
        }

        activity?.let { activity ->
            billingManager = BillingManager(activity)

            // One consent callback serves both subscription checks.
            val onPermissionResult = SplashConsentCallback(this, 1)

            // Offline, the subscription is checked without a client. Online, a BillingClient with
            // pending purchases enabled is built and stored in the manager, which onDestroyView
            // later disconnects.
            if (!AdsUtils.isNetworkAvailable(activity)) {
                Log.e(billingManager!!.payload as String?, "No internet connection available.")
                // Coroutines launched in a new CoroutineScope are not bound to the fragment's
                // lifecycle, so they are not cancelled with it.
                CoroutineScope(Dispatchers.Main).launch {
                    billingManager!!.checkSubscriptionWithoutNetwork(onPermissionResult)
                }
            } else {
                val billingClientBuilder = BillingClient.newBuilder(activity)
                billingClientBuilder.setListener(ClientListener(0))
                billingClientBuilder.enablePendingPurchases()
                billingManager!!.client = billingClientBuilder.build()

                // Check subscription and initialize if needed
                CoroutineScope(Dispatchers.IO).launch {
                    billingManager!!.checkSubscriptionWithNetwork(onPermissionResult)

                }
            }
            // The consent step runs only for online non-purchasers, and every other case starts
            // the short countdown directly.
            if (!MyApplication.isPurchased && AdsUtils.isNetworkAvailable(context)) {
                activity.let {
                    val consentInfoManager = BillingManager(it, 20)
                    val onConsentReady = SplashInterstitialCallback(this, 4)
                    val onConsentResolvedOrTimeout = SplashInterstitialCallback(this, 5)
                    val adConfig = AdConfig(16)
                    // One BannerContainer instance is shared app-wide, created lazily around the
                    // AD_SDK_PREFERENCES file opened in private mode.
                    if (BannerContainer.instance == null) {
                        val container = BannerContainer(25)
                        container.value = it.getSharedPreferences("AD_SDK_PREFERENCES", 0)
                        BannerContainer.instance = container
                    }
                    val consentPrefs = BannerContainer.instance

                    consentInfoManager.payload = consentPrefs

                    // Both flags default to false, and a missing container or preferences also
                    // counts as false.
                    val isConsentAlreadyShown =
                        (consentPrefs?.value as SharedPreferences?)?.getBoolean("CONSENT_SHOWN", false) == true
                    val isConsentNotRequired =
                        ((consentInfoManager.payload as BannerContainer?)?.value as SharedPreferences?)
                            ?.getBoolean("CONSENT_NOT_REQUIRED", false) == true

                    // When consent was shown and is not required, the ready callback runs at once.
                    // The return leaves onViewCreated itself because let is inline, so no
                    // countdown is started here.
                    if (isConsentAlreadyShown && isConsentNotRequired) {
                        onConsentReady.invoke()
                        return
                    }

                    // When consent was shown before but may be required, CompatUtils handles the
                    // stored result with both callbacks, again ending onViewCreated.
                    if (isConsentAlreadyShown) {
                        CompatUtils.handleConsentResult(
                            it,
                            onConsentReady,
                            onConsentResolvedOrTimeout,
                            false
                        )
                        return
                    }

                    // For a first consent request, the timeout callback receives the request start
                    // time and also serves as the failure listener.
                    val consentTimeoutCallback = ConsentTimeoutCallback(
                        consentInfoManager,
                        System.currentTimeMillis(),
                        onConsentReady,
                        onConsentResolvedOrTimeout
                    )
                    val consentRequestParams = ConsentRequestParameters.Builder().build()
                    val consentInfo = UserMessagingPlatform.getConsentInformation(it)
                    consentInfoManager.client = consentInfo
                    // When no consent information is returned, no request is made and nothing here
                    // starts the countdown.
                    if (consentInfo != null) {
                        val consentListener = BillingManager(
                            consentInfoManager,
                            consentTimeoutCallback,
                            adConfig,
                            19
                        )
                        val failureListener = consentTimeoutCallback
                        // Request the consent info update; the listeners end the consent step
                        consentInfo.requestConsentInfoUpdate(it, consentRequestParams, consentListener, failureListener)
                    }
                }
            } else {
                // The short path's 3 000 ms gives 6 steps of 500 ms.
                splashDuration = 3_000
                startCountDown(splashDuration)
            }
        }
    }

    /**
     * Sets isAdDelayElapsed after 2 s, and the flag is never cleared in this class.
     */
    suspend fun awaitAdDelayShort() {
        delay(2000)
        isAdDelayElapsed = true
    }

    /**
     * Same as awaitAdDelayShort, but waits 3 s.
     */
    suspend fun awaitAdDelayLong() {
        delay(3000)
        isAdDelayElapsed = true
    }

}
