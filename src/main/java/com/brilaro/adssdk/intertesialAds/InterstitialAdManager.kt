/*
 * Decides whether and when to show full-screen interstitial ads for one activity, keeping its
 * state in shared static fields of AdsUtils: one cached ad and one callback holder for each
 * InterstitialAdType, plus the isAdShowing and blockInterstitial flags. showAd shows an ad that is
 * already cached, and loadInterstitialAd only preloads one. The companion's extension functions
 * either show a cached ad after a short posted delay, start a load that races an AdLoadTimer, or
 * wait a fixed time and then call showAd. The lambda registered through LifecycleCallbacks at
 * construction sets isCallbackCancelled, cancels the timer and clears the handler, which silences
 * most later callbacks. showAd, showInterstitial and showDialogBeforeAd first check whether d_2.c
 * lies after the current time; if it does, they skip and call d_2.m.
 */
package com.brilaro.adssdk.intertesialAds

import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ads.AdCallbackHolder
import app.ads.AdLoadListener
import app.ads.InterstitialLoadListener
import app.ads.AdLoadTimer
import app.ads.InterstitialAdLoader
import app.ads.AdShowCallback
import app.ads.ShowAdFunction
import app.ads.ShowAdRunnable
import app.ads.util.AdsUtils
import app.network.LifecycleCallbacks
import app.permissions.ui.AdConfig
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.z1_2
import com.brilaro.adssdk.AdsSdk
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each instance belongs to one activity and one screen, and it passes screenName to every
 * InterstitialAdLoader it creates.
 */
class InterstitialAdManager(private val activity: FragmentActivity, screenName: String) {
    private var screenName: String? = screenName
    /**
     * Only showInterstitial assigns this, and only when no cached ad of the requested type exists;
     * the lifecycle lambda cancels whichever timer it last held.
     */
    var loadTimer: AdLoadTimer? = null
    /**
     * Uses the main looper, so delayed ShowAdRunnable posts run on the UI thread;
     * removeCallbacksAndMessages(null) drops every pending post on this handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Nothing in this class sets it back to false, so once the lifecycle lambda has run, the
     * guarded callbacks of this instance stay silent.
     */
    var isCallbackCancelled = false
    /**
     * Cancels the timer before clearing the handler, so neither a timed fallback nor a delayed
     * ShowAdRunnable can fire after the lambda has run.
     */
    private val lifecycleCallbacks = LifecycleCallbacks(0) {
        isCallbackCancelled = true
        loadTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
    }
    /**
     * Copied into pendingLoad of the loader that showAd creates; this class never changes it.
     */
    var isAdBlocked = false
    /** The caller's log tag (the splash passes its own), written in this manager's load log. */
    var tag: String? = null
    init {
        z1_2.p(activity.applicationContext)
        // Add a lifecycle observer to cancel callbacks when the activity is destroyed.
        activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }


    /**
     * Writes a WARN or INFO log line on every call, so each loader creation logs once; the
     * fallback text keeps the loader's screen name non-null.
     */
    private fun getScreenName():String{
        if (screenName==null){
            Logger.log(
                Level.WARN,
                Category.FullScreenAd,
                "Ad validation screen Name not set",
                null,
            )
        }else{
            Logger.log(
                Level.INFO,
                Category.FullScreenAd,
                "Ad validation screen Name ${screenName}",
                null,
            )
        }
        return screenName ?:"NO_SCREEN_NAME_PROVIDED"
    }

    /**
     * duration is handed to AdShowCallback together with the loader; the loader is built even for
     * an already cached ad because its adType and activity drive the branches below.
     */
    fun showAd(adsKey:String, isAdEnable: Boolean, duration: Long, onLoad:(()->Unit)?, onShow:(()->Unit)?, onDismiss:(()->Unit)?, onAdShowSkipped:(()->Unit)?, adType: InterstitialAdType) {
        // The cooldown check comes before any callback holder is registered, so during cooldown
        // the skip callback is called directly and AdsUtils is left unchanged.
        if (d_2.c > System.currentTimeMillis()) {
            onAdShowSkipped?.invoke()
            d_2.m(Category.FullScreenAd)
            return
        }
        // The loader's pendingLoad takes the value of isAdBlocked at the moment of this call.
        val adLoader = InterstitialAdLoader(getScreenName(), activity, adsKey, adType).apply {
            pendingLoad = isAdBlocked
        }
        // Stored in AdsUtils under the slot for adType, replacing any holder an earlier call left
        // for the same type.
        val callbackHolder = AdCallbackHolder(
            onLoadCallback= onLoad,
            onShowCallback= onShow,
            onDismissCallback= onDismiss,
            onAdShowSkipped= onAdShowSkipped,
        )
        val loaderAdType = adLoader.adType
        val loaderActivity = adLoader.activity
        try {
            // If an ad is already showing or interstitials are blocked, the call ends here and only
            // onAdShowSkipped runs.
            if (!AdsUtils.isAdShowing && !AdsUtils.blockInterstitial) {
                // Register the callbacks for this ad type and pick the cached ad.
                val ad = when (loaderAdType) {
                    InterstitialAdType.DEFAULT_AD -> {
                        AdsUtils.defaultCallbacks = callbackHolder
                        AdsUtils.defaultAd
                    }
                    InterstitialAdType.NEW_INSTANCE_AD -> {
                        AdsUtils.newInstanceCallbacks = callbackHolder
                        AdsUtils.newInstanceAd
                    }
                    InterstitialAdType.EXIT_AD -> {
                        AdsUtils.exitCallbacks = callbackHolder
                        AdsUtils.exitAd
                    }
                }
                val isWebViewEnabled = z1_2.m(loaderActivity)
                // All four conditions must hold; for example, with a cached DEFAULT_AD but
                // isAdEnable false, the call goes to the skip branch even though an ad is ready.
                if (ad != null && isAdEnable && !AdsSdk.purchased && isWebViewEnabled) {
                    val contentCallback = AdShowCallback(adLoader, duration, isAdEnable)
                    ad.fullScreenContentCallback = contentCallback
                    // Set before show(), so a second showAd call that comes in meanwhile takes the
                    // outer else branch and only skips; this method clears the flag only in the
                    // skip branch below.
                    AdsUtils.isAdShowing = true
                    when (loaderAdType) {
                        InterstitialAdType.DEFAULT_AD -> AdsUtils.defaultAd?.show(loaderActivity)
                        InterstitialAdType.NEW_INSTANCE_AD -> AdsUtils.newInstanceAd?.show(loaderActivity)
                        InterstitialAdType.EXIT_AD -> AdsUtils.exitAd?.show(loaderActivity)
                    }
                } else {
                    // Invokes the holder that was just stored for this type, which in effect is
                    // this call's onAdShowSkipped.
                    AdsUtils.isAdShowing = false
                    when (loaderAdType) {
                        InterstitialAdType.DEFAULT_AD -> AdsUtils.defaultCallbacks?.onAdShowSkipped?.invoke()
                        InterstitialAdType.NEW_INSTANCE_AD -> AdsUtils.newInstanceCallbacks?.onAdShowSkipped?.invoke()
                        InterstitialAdType.EXIT_AD -> AdsUtils.exitCallbacks?.onAdShowSkipped?.invoke()
                    }
                }
            } else {
                onAdShowSkipped?.invoke()
            }
        } catch (e: Exception) {
            // Failures while showing the ad are ignored.
        }
    }


    /**
     * Loads an interstitial of [adType] to show later (the splash's), without showing it. Exactly one
     * callback runs, unless the activity is gone by then: [onAdAlreadyLoaded] when AdsUtils already holds
     * an ad of this type or one is being loaded, [onAdLoaded] when the request fills, [onFailed] when it is
     * answered without an ad, [onValidate] when no request is made (switched off, premium, no network
     * or no WebView).
     */
    fun loadInterstitialAd(
        adsKey: String,
        isRemoteAdEnable: Boolean,
        onAdAlreadyLoaded: () -> Unit,
        onAdLoaded: () -> Unit,
        onFailed: () -> Unit,
        onValidate: () -> Unit,
        adType: InterstitialAdType = InterstitialAdType.DEFAULT_AD
    ) {
        // A set tag replaces the screen name in this log line; with no tag, getScreenName runs
        // twice here and writes two validation log lines.
        Logger.log(Level.DEBUG, Category.FullScreenAd, "${tag ?: getScreenName()}: loading $adType full screen ad", null)
        // Each listener method reads isCallbackCancelled when the loader answers, not when the
        // load starts, so a load that finishes after the lambda has run calls nothing.
        InterstitialAdLoader(getScreenName(), activity, adsKey, adType).loadAd(object : AdLoadListener {
            override fun onAlreadyLoaded() { if (!isCallbackCancelled) onAdAlreadyLoaded() }
            override fun onLoaded() { if (!isCallbackCancelled) onAdLoaded() }
            override fun onLoadFailure() { if (!isCallbackCancelled) onFailed() }
            override fun onLoadSkipped() { if (!isCallbackCancelled) onValidate() }
        }, isRemoteAdEnable)
    }

    companion object {
        /**
         * Default wait in milliseconds for showInterstitial's AdLoadTimer.
         */
        private val LOAD_AD_TIME = 10000L
        /**
         * Wait in milliseconds before a cached ad is shown through ShowAdRunnable.
         */
        private const val RETRY_DELAY_SHORT = 1000

        /**
         * Three outcomes: with a cached ad of adType, show it after 1000 ms; without one, start a
         * load raced by a timer of delay ms; if the gate fails, report right away through
         * onLoadCallback and responseCallback.
         */
        fun InterstitialAdManager.showInterstitial(
            adsKey:String,
            isRemoteAdEnable: Boolean,
            onLoadCallback: () -> Unit,
            parentView: ConstraintLayout,
            adConfig: AdConfig? = null,
            onAdShowSkipped: (() -> Unit)? = null,
            responseCallback: (() -> Unit)? = null,
            onShowCallback: () -> Unit,
            onDismissCallback: () -> Unit,
            onCloseCallback: () -> Unit,
            onSkipCallback: () -> Unit,
            delay: Long = LOAD_AD_TIME,
            adType: InterstitialAdType = InterstitialAdType.DEFAULT_AD
        ) {
            val isInternetAvailable = z1_2.m(activity)
            val isCoolDown = d_2.c > System.currentTimeMillis()
            // Five conditions gate any attempt: no cooldown, z1_2.m(activity) true, z1_2.k() true,
            // the remote switch on and no purchase.
            if (isCoolDown.not() && isInternetAvailable && z1_2.k() && isRemoteAdEnable && AdsSdk.purchased.not()) {
                // Only the slot matching adType counts; for example, adType EXIT_AD with only
                // defaultAd cached still goes to the load branch.
                val cachedDefault = AdsUtils.defaultAd != null && adType ==InterstitialAdType.DEFAULT_AD
                val cachedNew = AdsUtils.newInstanceAd != null && adType ==InterstitialAdType.NEW_INSTANCE_AD
                val cachedExit = AdsUtils.exitAd != null && adType ==InterstitialAdType.EXIT_AD
                // An ad of this type is already loaded: show it after a short delay.
                if (cachedDefault || cachedNew || cachedExit) {
                    // Clears earlier posts first, so repeated calls leave at most one pending
                    // ShowAdRunnable.
                    handler.removeCallbacksAndMessages(null)
                    z1_2.n(activity, parentView, null)
                    z1_2.d?.show()
                    // The runnable gets the same callbacks and adType that the load branch would
                    // use.
                    handler.postDelayed(
                        ShowAdRunnable(
                            this,
                            onLoadCallback,
                            adsKey,
                            isRemoteAdEnable,
                            onShowCallback,
                            onDismissCallback,
                            onCloseCallback,
                            onSkipCallback,
                            adType
                        ), RETRY_DELAY_SHORT.toLong()
                    )
                } else {
                   z1_2.n(activity, parentView, null)
                   z1_2.d?.show()
                    val showAdFunction = ShowAdFunction(
                        this,
                        onLoadCallback,
                        adsKey,
                        isRemoteAdEnable,
                        onShowCallback,
                        onDismissCallback,
                        onCloseCallback,
                        onSkipCallback,
                        adType
                    )
                    // Started before the load request, so the timer runs for delay ms (10000 by
                    // default) whatever the request does; the timer and the load listener receive
                    // the same set of callbacks.
                    loadTimer = AdLoadTimer(delay, this, showAdFunction).apply { start() }
                    InterstitialAdLoader(
                        getScreenName(), activity, adsKey, adType
                    ).loadAd(
                        InterstitialLoadListener(
                            this,
                            adConfig,
                            onLoadCallback,
                            adsKey,
                            isRemoteAdEnable,
                            onShowCallback,
                            onDismissCallback,
                            onCloseCallback,
                            onSkipCallback,
                            adType,
                            onAdShowSkipped,
                            responseCallback
                        ), isRemoteAdEnable
                    )
                }
            } else {
                // During cooldown d_2.m is called; otherwise only a debug line records the failing
                // conditions.
                if(isCoolDown){
                    d_2.m(Category.FullScreenAd)
                }else {
                    val errorMessage =
                        "can't load $adType full screen ad network connected:${z1_2.k()} remote:$isRemoteAdEnable purchased:${AdsSdk.purchased} web view enabled:$isInternetAvailable"
                    Logger.log(
                        Level.DEBUG,
                        Category.FullScreenAd,
                        errorMessage,
                        null
                    )
                }
                // Do not call callbacks if the activity has been destroyed.
                if (!isCallbackCancelled) {
                    // onLoadCallback runs first, then responseCallback; onAdShowSkipped is not
                    // called on this path.
                    onLoadCallback()
                    responseCallback?.invoke()
                }
            }
        }
        /**
         * Passes an AdCallbackHolder straight in as the load listener; it checks neither d_2.c nor
         * isCallbackCancelled, and adType defaults to DEFAULT_AD.
         */
        fun InterstitialAdManager.showExitAd(
            adsKey: String,
            isRemoteAdEnable: Boolean,
            onLoadCallback: () -> Unit,
            onShowCallback: () -> Unit,
            onDismissCallback: () -> Unit,
            onAdShowSkipped: (() -> Unit)? = null,
            adType: InterstitialAdType = InterstitialAdType.DEFAULT_AD
        ) {
            InterstitialAdLoader(getScreenName(), activity, adsKey, adType).loadAd(
                AdCallbackHolder(
                    onLoadCallback= onLoadCallback,
                    onShowCallback= onShowCallback,
                    onDismissCallback= onDismissCallback,
                    onAdShowSkipped= onAdShowSkipped,
                ),
                isRemoteAdEnable
            )
        }

        /**
         * Needs an ad of adType to be cached already; otherwise it calls onSkipCallback at once
         * and makes no load request.
         */
        fun InterstitialAdManager.showDialogBeforeAd(
            adsKey:String,
            isRemoteAdEnable: Boolean,
            duration: Long,
            parentView: ConstraintLayout,
            onLoadCallback: () -> Unit,
            onShowCallback: () -> Unit,
            onDismissCallback: () -> Unit,
            onSkipCallback: () -> Unit,
            adType: InterstitialAdType = InterstitialAdType.DEFAULT_AD
        ) {
            // Holds the cached ad itself, not a loader, and it is used only in the non-null check.
            val adLoader = when (adType) {
                InterstitialAdType.DEFAULT_AD -> AdsUtils.defaultAd
                InterstitialAdType.NEW_INSTANCE_AD -> AdsUtils.newInstanceAd
                InterstitialAdType.EXIT_AD -> AdsUtils.exitAd
            }
            val isInternetAvailable = z1_2.m(activity)
            val isCoolDown = d_2.c > System.currentTimeMillis()
            if (isCoolDown.not() && isInternetAvailable && z1_2.k() && isRemoteAdEnable && AdsSdk.purchased.not() && adLoader != null) {
            z1_2.n(activity, parentView, null)
                // The lifecycle lambda does not cancel this coroutine; it always waits the full
                // duration and then relies on the check below.
                CoroutineScope(Dispatchers.Main).launch {
                    z1_2.d?.dismiss()
                    z1_2.d?.show()
                    delay(duration)
                    // Ensure callback is not cancelled before proceeding.
                    if (!isCallbackCancelled && z1_2.d?.isShowing == true) {
                        z1_2.d?.dismiss()
                        // Passes duration 0L, uses isRemoteAdEnable as isAdEnable and
                        // onSkipCallback as onAdShowSkipped; showAd checks the cooldown and the
                        // cache again, so an ad that was removed during the wait leads to
                        // onSkipCallback.
                        showAd(adsKey, isRemoteAdEnable, 0L, onLoadCallback, onShowCallback, onDismissCallback, onSkipCallback, adType)
                    }
                }
            } else {
                if(isCoolDown){
                    d_2.m(Category.FullScreenAd)
                }
                // Called without checking isCallbackCancelled, unlike the matching skip path in
                // showInterstitial.
                onSkipCallback()
            }
        }
    }
}
