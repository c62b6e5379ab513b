/*
 * Shows a full-screen app-open ad when the app returns to the foreground, with a loading dialog in
 * front of it. Per-activity callbacks keep track of the foreground activity, and process lifecycle
 * events drive the flow: ON_STOP starts a two-second capping window, and ON_START either loads an
 * ad, waits for a load in progress, or calls showAd. loadAd checks a chain of guards and then
 * starts AppOpenAd.load with an OpenAdLoadCallback. That callback writes the loaded ad, the
 * loading flag and adLoadTime, which isAdAvailable and showAd read later. Only one manager stays
 * attached, because each new instance runs the previous instance's reset callback.
 */
package app.ads.dialog

import android.app.Activity
import android.content.ContextWrapper
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.util.AdsUtils
import app.ads.util.IdUtils
import com.bumptech.glide.d_2
import common.ContextUtils
import app.support.CompatUtils
import app.network.ConnectivityLiveData
import app.network.NetworkUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.advert.Analytics
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.utils.AdValidationType
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * showTimeout is in milliseconds and is used as the loading-dialog timeout and the countdown
 * length in onStart. enabled is checked before both loading and showing.
 */
class AppOpenAdManager(
    val application: Application,
    internal val adUnitId: String,
    val enabled: Boolean,
    loadForOpenApp: Boolean,
    private val showTimeout: Long = 5000L,
    private val startDelay: Long = 0L
) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /** Load an ad to show when the app comes back to the foreground ([loadForOpenApp]). */
    private val showOnResume = loadForOpenApp

    /** Layout of the loading dialog shown before the ad; -1 gives AdDialog's own. */
    var loadingLayoutRes = -1

    /** Load the next ad once the shown one is dismissed. */
    var isLoadingAd = false

    /**
     * Epoch milliseconds before which onStart shows nothing. onStop sets it to two seconds ahead.
     */
    internal var cappingUntil: Long = 0
    var isShowingFromBackground = false
    private var showDelay = 0L

    /**
     * adLoadTime is shared by every instance. OpenAdLoadCallback sets it on load, and the reset
     * callback and load failures set it back to zero.
     */
    companion object {
        @JvmField
        var adLoadTime: Long = 0
    }

    internal var adId = ""
    /**
     * Set on create, start and resume. It is cleared only when that same activity is destroyed. It
     * hosts both the loading dialog and the ad.
     */
    var currentActivity: Activity? = null
    private var loadingDialog: AdDialog? = null
    private var loadCallback: OpenAdLoadCallback? = null
    /**
     * Holds fully qualified class names, compared with currentActivity's class name in showAd.
     * Entries are only ever added, so adding a name twice stores it twice.
     */
    val excludedActivities = ArrayList<String>()
    /**
     * Stays true until the first ON_START. That first start returns early, so a cold launch shows
     * no app-open ad.
     */
    private var isFirstStart = true
    private val handler = Handler(Looper.getMainLooper())
    private var orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    private var showTimer: ShowCountdown? = null

    init {
        // Detaches the previously created manager, if any, so lifecycle events reach only this
        // instance.
        AdsUtils.resetCallback?.invoke()
        AdsUtils.resetCallback = null

        NetworkUtils.observeNetwork(application.applicationContext)
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AdsUtils.validateAdId(
            "AppOpenAd", AdValidationType.APP_OPEN_AD_DEFAULT, adUnitId
        )
        // Clears adId, sets adLoadTime to 0, then detaches this instance from the callbacks.
        AdsUtils.resetCallback =
            {
                adLoadTime = 0L.also { adId = "" }
                application.unregisterActivityLifecycleCallbacks(this@AppOpenAdManager)
                ProcessLifecycleOwner.get().lifecycle.removeObserver(this@AppOpenAdManager)
            }
        // Lets code outside this class close this manager's loading dialog.
        AdsUtils.dismissCallback =
            { this.dismissAdDialog() }
    }

    /**
     * Builds the dialog lazily on the current activity and reuses it on later calls until
     * onActivityDestroyed drops it. If the activity is gone, it only logs. Exceptions are logged,
     * not thrown.
     */
    fun showLoadingDialog(timeout: Long) {
        try {
            if (loadingDialog == null) {
                val activity = currentActivity
                if (activity != null && CompatUtils.isActivityAlive(activity)) {
                    loadingDialog = AdDialog(activity, loadingLayoutRes) {
                        dismissAdDialog()
                    }
                }
            }

            if (loadingDialog?.isShowing == false) {
                val activity = currentActivity
                if (activity != null && CompatUtils.isActivityAlive(activity)) {
                    // Stays true while the dialog is up. dismissAdDialog and onStop set it back to
                    // false.
                    CompatUtils.isInitialized = true
                    loadingDialog?.apply {
                        titleView?.visibility = View.VISIBLE
                        closeButton?.visibility = View.GONE
                        show()
                        // The dialog dismisses itself after the timeout even if no ad arrives. For
                        // example, a timeout of 1000 closes it one second after show.
                        val runnable = Runnable {
                            dismiss()
                            closeButton?.visibility = View.VISIBLE
                        }
                        mainHandler.postDelayed(runnable, timeout)
                    }
                } else {
                    Logger.log(
                        Level.DEBUG,
                        Category.OpenAppAd,
                        "dialog showing:${loadingDialog?.isShowing} activity alive:${currentActivity?.let { CompatUtils.isActivityAlive(it) }}",
                        null
                    )
                }
            } else {
                Logger.log(
                    Level.DEBUG,
                    Category.OpenAppAd,
                    "dialog showing:${loadingDialog?.isShowing} activity alive:${currentActivity?.let { CompatUtils.isActivityAlive(it) }}",
                    null
                )
            }
        } catch (e: Exception) {
            Logger.log(Level.ERROR, Category.OpenAppAd, "error showing dialog:${e.message}", e)
        }
    }

    /**
     * Keeps the dialog instance for reuse and swallows any exception. This means it can be called
     * when nothing is showing or the activity is finishing.
     */
    fun dismissAdDialog() {
        try {
            showTimer?.cancel()
            loadingDialog?.dismiss()
            CompatUtils.isInitialized = false
        } catch (_: Exception) {
        }
    }

    /**
     * Two stages of guards. Local flags are checked first, and any exception there aborts
     * silently. Then remote, network, purchase and WebView state are checked before a request is
     * sent.
     */
    fun loadAd() {
        var webViewEnabled = false
        try {
            val openAdEnabled = AdsUtils.openAdEnabled
            val otherAdShowing = CompatUtils.hasDevFlags()
            if ((this.showOnResume && otherAdShowing) || AdsUtils.isLoadingOpenAd || !openAdEnabled) {
                // Only one reason is logged, in priority order: disabled, then already loading,
                // then another ad showing.
                if (!openAdEnabled) Logger.log(
                    Level.INFO,
                    Category.OpenAppAd,
                    "can't load ad its disabled by ${ContextUtils.toggledByClass}",
                    null
                )
                else if (AdsUtils.isLoadingOpenAd) Logger.log(
                    Level.INFO, Category.OpenAppAd, "Already loading ad", null
                )
                else Logger.log(
                    Level.INFO, Category.OpenAppAd, "Any other ad is showing can't send load request", null
                )
                return
            }
            webViewEnabled = NetworkUtils.isWebViewEnabled(application)
        } catch (_: Exception) {
            return
        }
        try {
            if (!enabled || !NetworkUtils.isNetworkAvailable() || AdsSdk.purchased || !webViewEnabled) {
                val msg =
                    "loadAppOpenFail : remote enabled:$enabled network: ${NetworkUtils.isNetworkAvailable()} purchased:${AdsSdk.purchased} web view enabled:$webViewEnabled"
                Logger.log(Level.DEBUG, Category.OpenAppAd, msg, null)
                currentActivity?.let { AdsUtils.isTestEnvironment() }
                return
            }
            if (isAdAvailable()) {
                Logger.log(Level.DEBUG, Category.OpenAppAd, "Ad is already loaded", null)
                return
            }
            val id = "ad_oa_${IdUtils.formatAdId(adUnitId)}_requesting"
            Analytics.logItem(id, id)
            // Set before the request, so a second call drops out at the first guard until
            // OpenAdLoadCallback clears the flag.
            AdsUtils.isLoadingOpenAd = true
            // A mutable box shared with the callback. Assigning it after the callback is built
            // still lets the callback read the request start time.
            val startTime = Ref.LongRef()
            loadCallback = OpenAdLoadCallback(startTime, this@AppOpenAdManager)
            Logger.log(Level.DEBUG, Category.OpenAppAd, "low ad id $adUnitId", null)
            startTime.element = System.currentTimeMillis()
            val applicationContext = application.applicationContext
            val adId = this.adUnitId
            val request = AdRequest.Builder().build()
            val callback = loadCallback
            if (callback != null) {
                AppOpenAd.load(
                    applicationContext, adId, request, callback
                )
            }
        } catch (_: Exception) {
        }
    }

    /** The activities on which no app-open ad is shown (the splash). */
    fun excludeActivities(excluded: MutableList<Class<*>>) = setExcludedActivities(ArrayList(excluded))

    fun setExcludedActivities(excluded: ArrayList<Class<*>>) {
        // Only appends; the list is never reset here.
        excluded.forEachIndexed { index, activity ->
            val name = activity.name
            excludedActivities.add(name)
            Logger.log(Level.INFO, Category.OpenAppAd, "Excluded activity: index: $index name: $name", null)
        }
    }

    /**
     * Shows the loaded ad unless it is excluded for the current activity or another one is showing.
     * @param immediate If false, the loading dialog is shown first and the ad follows after one second.
     */
    fun showAd(immediate: Boolean) {
        try {
            if (!AdsUtils.openAdEnabled) {
                Logger.log(
                    Level.INFO, Category.OpenAppAd, "App Open disabled by class: ${ContextUtils.toggledByClass}", null
                )
                return
            }
            Logger.log(Level.INFO, Category.OpenAppAd, "App Open enabled by class: ${ContextUtils.toggledByClass}", null)

            if (AdsSdk.purchased || CompatUtils.hasDevFlags()) return

            // An empty list only produces a log line; the ad can then show on every activity.
            if (excludedActivities.isEmpty()) {
                val msg =
                    "You can pass excluded array list of activities e.g:  OpenAppAd(this, ads ids ).setExcludedActivities(arrayListOf(HomeActivity::class.java))"
                Logger.log(Level.INFO, Category.OpenAppAd, msg, null)
            }

            val name = currentActivity?.javaClass?.name
            // If currentActivity is null, its name is null and the contains check is false, so the
            // checks continue.
            if (excludedActivities.contains(name)) return

            val s =
                "isShowingOpenAppAd: ${AdsUtils.isShowingOpenAd} isShowingInterAd: ${AdsUtils.isShowingInterAd}"
            Logger.log(Level.DEBUG, Category.OpenAppAd, s, null)

            Logger.log(
                Level.DEBUG,
                Category.OpenAppAd,
                "Will show ad open isOpenAdAvailable: ${isAdAvailable()} isSplashOpenAdAvailable: false",
                null
            )
            // An expired or missing ad closes any dialog and starts a fresh load instead of
            // showing.
            if (!isAdAvailable()) {
                Logger.log(Level.DEBUG, Category.OpenAppAd, "ad not available", null)
                dismissAdDialog()
                loadAd()
                return
            }
            if (!enabled) {
                Logger.log(Level.DEBUG, Category.OpenAppAd, "open ad remote disabled", null)
                return
            }

            // Non-immediate shows display the dialog for 1000 ms and delay the ad by the same 1000
            // ms. Immediate shows use no delay.
            if (!immediate) {
                showLoadingDialog(1000)
                showDelay = 1000L
            } else {
                showDelay = 0L
            }

            // This check comes after the dialog may have been opened above, so it closes that
            // dialog again before returning.
            if (AdsUtils.isShowingOpenAd) {
                dismissAdDialog()
                Logger.log(
                    Level.DEBUG, Category.OpenAppAd, "can't show new loading dialog ad is already showing", null
                )
                return
            }
            loadingDialog?.showCallback?.invoke(0L)

            handler.removeCallbacks { dismissAdDialog() }

            // currentActivity is read when the delayed task runs, not when showAd was called. The
            // ad therefore opens on whichever activity is in front after the delay.
            handler.postDelayed({
                currentActivity?.let { activity ->
                    AdsUtils.isShowingOpenAd = true
                    AdsUtils.loadedOpenAd?.let { ad ->
                        var shown: Boolean
                        try {
                            ad.show(activity)
                            // Clearing the ad makes isAdAvailable false, so the next resume loads
                            // a new one.
                            AdsUtils.loadedOpenAd = null
                            shown = true
                        } catch (_: Exception) {
                            shown = false
                        }
                        // A failed show undoes the flag and the dialog and requests a replacement
                        // ad.
                        if (!shown) {
                            AdsUtils.isShowingOpenAd = false
                            dismissAdDialog()
                            Logger.log(Level.DEBUG, Category.OpenAppAd, "exception showAd", null)
                            loadAd()
                        }
                    }
                }
            }, showDelay)


            Logger.log(Level.INFO, Category.OpenAppAd, "current activity:$name", null)
        } catch (_: Exception) {
        }
    }

    /**
     * An ad counts as available only for four hours after loading: 4 × 3,600,000 = 14,400,000 ms.
     * For example, an ad loaded at t=0 is still usable at t=14,399,999 but not at t=14,400,000.
     */
    fun isAdAvailable(): Boolean {
        return AdsUtils.loadedOpenAd != null && Date().time - adLoadTime < 4L * 3600000
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    /**
     * Destroying the activity that the dialog was built on drops the dialog, so the next show builds
     * one for the activity that follows.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity === currentActivity) currentActivity = null
        val dialogContext = loadingDialog?.context
        // Dialog compares its context with the activity both directly and as a wrapper's base
        // context.
        if (dialogContext === activity || (dialogContext as? ContextWrapper)?.baseContext === activity) {
            dismissAdDialog()
            loadingDialog = null
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Runs whatever reset callback is installed at that moment, then clears it.
        AdsUtils.resetCallback?.let { it() }
        AdsUtils.resetCallback = null

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Removes the network observer and clears the reference to it, then closes the dialog.
        val liveData = NetworkUtils.liveDataRef?.get() as ConnectivityLiveData?
        liveData?.removeObserver(NetworkUtils.observer)
        NetworkUtils.liveDataRef = null

        dismissAdDialog()
    }

    /**
     * Decision order: skip the first start, skip during capping, then choose by ad state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        NetworkUtils.observeNetwork(application)

        if (isFirstStart) {
            isFirstStart = false
            return
        }
        if (d_2.c > System.currentTimeMillis()) {
            d_2.m(Category.OpenAppAd)
            val id = "app_resumed_ad_show_capping_active"
            Analytics.logItem(id, id)
            return
        }


        // Example: the app stops at t=10,000, so cappingUntil is 12,000. A start at t=11,500 is
        // skipped, and a start at t=12,500 continues.
        if (cappingUntil > System.currentTimeMillis()) {
            val eventName = "app_resumed_moved_frm_bg_capping_active"
            Analytics.logItem(eventName, eventName)
            val msg = "can't show ad due to capping from background of ${(2000L / 1000)} seconds"
            Logger.log(Level.DEBUG, Category.OpenAppAd, msg, null)
            return
        }

        dismissAdDialog()
        CompatUtils.isAdReady(this)

        val loadedAd = AdsUtils.loadedOpenAd
        val loading = AdsUtils.isLoadingOpenAd
        val timeout = showTimeout

        // 1. NO AD LOADED AND NONE CURRENTLY LOADING
        if (loadedAd == null && !loading) {
            // Check if we should show after we finish loading the ad
            if (showOnResume && !isShowingFromBackground) {
                if (isFirstStart) {
                    isFirstStart = false
                    return
                }

                loadAd()
                if (CompatUtils.canShowInterstitial(this)) {
                    Logger.log(Level.DEBUG, Category.OpenAppAd, "from load and show -> app_resume_should_show_open_ad", null)
                    val event = "app_resume_should_show_open_ad"
                    Analytics.logItem(event, event)
                    showLoadingDialog(timeout)
                    showTimer = ShowCountdown(timeout, this, isOnAdLoaded = false)
                    showTimer?.start()
                }
                return
            }

            // Background-driven managers only preload in onStop, so a resume here does nothing.
            if (isShowingFromBackground) {
                return
            }

            loadAd()
            return
        }

        // 2. IF AD IS CURRENTLY LOADING BUT NOT YET LOADED
        if (loadedAd == null && loading) {
            if (CompatUtils.canShowInterstitial(this)) {
                showLoadingDialog(timeout)
                showTimer = ShowCountdown(timeout, this, isOnAdLoaded = true)
                showTimer?.start()
            }
            return
        }

        // 3. AD IS LOADED
        if (!CompatUtils.isAdReady(this)) {
            dismissAdDialog()
            return
        }

        // Non-immediate, so the dialog shows for one second before the ad.
        showAd(immediate = false)
    }

    /**
     * Starts the capping window, stops the countdown and closes the dialog unless an ad is open. A
     * background-driven manager also preloads here when there is neither an ad nor a request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        cappingUntil = System.currentTimeMillis() + 2000L
        showTimer?.cancel()
        if (!AdsUtils.isShowingOpenAd) {
            loadingDialog?.dismiss()
            CompatUtils.isInitialized = false
        }
        if (isShowingFromBackground && !showOnResume && AdsUtils.loadedOpenAd == null && !AdsUtils.isLoadingOpenAd) {
            loadAd()
        }
    }
}
