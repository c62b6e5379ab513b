/*
 * Hosts a navigation graph and owns one banner-ad slot shared by the screens shown inside it.
 * onCreate binds the layout by hand and throws if a required child view is missing. It then sets
 * up edge-to-edge insets and adds a destination listener to the NavHostFragment's controller.
 * Screen helpers call showBannerAd, which either reuses a banner already attached to the frame or
 * starts a fresh load with a shimmer placeholder. bannerAdHandler follows pause, resume and
 * destroy, and onNewIntent sends deep links to the restore batches screen, clearing the back stack
 * only while coldStart is still true.
 */
package com.example.softupdate.ui.activities

import adcallbacks.AdLoadCallback
import ads.BannerAd
import app.ads.banner.BannerAdLoader
import app.ui.callbacks.ActivityCallback
import app.ui.callbacks.BannerAdCallback
import callbacks.BannerAdListener
import com.example.softupdate.R
import com.example.softupdate.core.funtions.executeAsyncTask
import com.example.softupdate.utils.AppUtils.Companion.hideView
import com.example.softupdate.utils.AppUtils.Companion.showView
import androidx.viewbinding.ViewBindings
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.banner_ads.AdTypes
import com.brilaro.adssdk.logger.Category
import com.brilaro.adssdk.logger.Level
import com.brilaro.adssdk.logger.Logger
import com.brilaro.adssdk.utils.AdValidationType
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RootFrameBinding
import app.ui.binding.ShimmerBinding
import app.permissions.ui.AdConfig
import ui.callbacks.UiCallback
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.ActivityLifecycleManager
import androidx.appcompat.widget.s1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import h.m_2
import h.s_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class FirstActivity : m_2() {

    /**
     * The attached banner, if any; every lifecycle call on it is null-safe, so pause, resume and
     * destroy do nothing until something assigns it.
     */
    var bannerAdHandler: BannerAd? = null



    /**
     * Null until onCreate finishes binding; showBannerAd returns silently and onResume skips its
     * check while it is null.
     */
    var binding: RootFrameBinding? = null

    var restoreRequested = false

    var requiredViewId = 0

    val requiredViewIds: List<Int> =
        listOf(2131361972, 2131363084, 2131362696, 2131362036, 2131362319, 2131362320)

    override
    fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs on every configuration change; onCreate makes the same call only on a fresh launch.
        s_2.j()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh launch; a restore from saved state skips this call.
        if (savedInstanceState == null) {
            s_2.j()
        }
        // Started on a new main-dispatcher scope rather than a lifecycle-bound one, and before any
        // content view is set.
        executeAsyncTask<Any?>(CoroutineScope(Dispatchers.Main), this, UiCallback(17, this), ActivityCallback(this, 0))

        // Inflated without a parent, then each required child is looked up in turn; i holds the ID
        // of the lookup in progress so the final exception can name it.
        val view = layoutInflater.inflate(R.layout.activity_first, null, false)
        var i = R.id.frameLayout
        val frameLayout = ViewBindings.findChildViewById(view, i) as FrameLayout?
        if (frameLayout != null) {
            i = R.id.fragmentContainerView
            // Checked only for presence: the binding does not keep it, and the NavHostFragment
            // inside it is fetched through the fragment manager later.
            val fragmentContainerView = ViewBindings.findChildViewById(view, i) as FragmentContainerView?
            if (fragmentContainerView != null) {
                i = R.id.shimmerView
                val findChildViewById = ViewBindings.findChildViewById<View>(view, i)
                if (findChildViewById != null) {
                    val includeShimmerView = ShimmerBinding.bind(findChildViewById)
                    val constraintLayout = view as ConstraintLayout
                    // The root is cast to ConstraintLayout, so the layout's top view must be one;
                    // the binding keeps the root, the ad frame and the shimmer include.
                    binding = RootFrameBinding(
                        constraintLayout,
                        frameLayout,
                        includeShimmerView
                    )
                    setContentView(constraintLayout)
                    logItem("FirstActivity_onCreate", "FirstActivity_onCreate")

                    // A false value for light status bars gives light-coloured status bar icons,
                    // suited to a dark background behind the edge-to-edge content.
                    enableEdgeToEdge()
                    val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView)
                    windowInsetsController?.isAppearanceLightStatusBars = false
                    binding?.let { activityFirstBinding ->
                        activityFirstBinding.rootView.let { rootView ->
                            ViewCompat.setOnApplyWindowInsetsListener(rootView, com.google.firebase.messaging.b_2(8))

                            // Null when the container holds no NavHostFragment; no listener is
                            // added in that case, but setup still completes.
                            val navHostFragment =
                                supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment?
                            val navController =
                                navHostFragment?.navController
                            navController?.let { navCtrl ->
                                val navigationDestinationListener = NavigationListener(this)
                                // The controller may already be showing a destination before this
                                // listener exists; adding it replays the current one to it.
                                navCtrl.addOnDestinationChangedListener(navigationDestinationListener)
                            }

                            // Cleared once setup finishes, so any onNewIntent call after this
                            // takes the branch that keeps the back stack.
                            coldStart = false
                        }
                    }
                    // Success path; reaching the throw below means one of the three lookups
                    // returned null.
                    return
                }
            }
        }
        // Example: if frameLayout is found but fragmentContainerView is not, i was last set to
        // R.id.fragmentContainerView and the message names that resource.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(i)
            )
        )
    }

    /**
     * screenName labels logs and callbacks, adId is the unit ID handed to the loader, and
     * isEnabled is forwarded unchanged.
     */
    fun showBannerAd(screenName: String, adId: String, isEnabled: Boolean) {
        val currentBinding = binding ?: return
        Log.d(TAG, "showBannerAd: called")
        val adContainer = currentBinding.frameLayout
        val childCount = adContainer.childCount
        val shimmerRoot = currentBinding.includedBinding.root
        // Example: the first call finds zero children and starts a load; a later call from any
        // screen finds the attached banner and only resumes it, whatever screenName it passes.
        if (childCount != 0) {
            // A banner is already attached: show it and hide the loading placeholder
            showView(adContainer)
            hideView(shimmerRoot)
            bannerAdHandler?.resume()
            return
        }
        // While loading, both the frame and the shimmer placeholder are visible; the shimmer is
        // also handed to the loader.
        showView(adContainer)
        showView(shimmerRoot)
        // No load once the activity is finishing or destroyed, even though the frame and shimmer
        // were already shown above.
        if (!isDestroyed && !isFinishing) {
            adContainer.visibility = View.VISIBLE
            Logger.log(Level.INFO, Category.BannerAd, "Ad validation screen Name $screenName", null)
            val validationType = AdValidationType.INTERSTITIAL_AD
            val adTypes = AdTypes.values()
            // Loads a "Collapse" banner into the frame; all seven listener objects are bound to
            // this activity and screenName, and five of them also to the binding.
            BannerAdLoader(screenName, this, adContainer, adId, "Collapse", isEnabled, shimmerRoot)
                .loadBanner(
                    s1_2(
                        BannerAdListener(this, screenName, 0),
                        BannerAdCallback(this, currentBinding, screenName, 0),
                        BannerAdCallback(this, currentBinding, screenName, 1),
                        BannerAdCallback(this, screenName, currentBinding, 2),
                        AdLoadCallback(this, currentBinding, screenName, 1),
                        BannerAdCallback(this, screenName, currentBinding, 3),
                        BannerAdListener(this, screenName, 1)
                    ),
                    0
                )
        }
    }

    override fun onDestroy() {
        // The ad is released before the superclass teardown runs.
        bannerAdHandler?.destroy()
        super.onDestroy()
        logItem("FirstActivity_onDestroy", "FirstActivity_onDestroy")
    }

    /**
     * True until onCreate completes setup; onNewIntent reads it to choose between clearing the
     * back stack and keeping it.
     */
    private var coldStart = true
    override
    fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("FirstActivity", "onNewIntent called with intent data: ${intent.data}")

        // Get the URI from the intent
        val deepLinkUri = intent.data
        // Intents without a data URI only log a warning and navigate nowhere.
        if (deepLinkUri != null) {
            val navController = androidx.navigation.Navigation.findNavController(this, R.id.fragmentContainerView)
            Log.d("FirstActivity", "NavController obtained")

            // Coldstart condition
            if (coldStart) {
                Log.d(
                    "FirstActivity",
                    "Cold start detected - clearing back stack and navigating to restoreAppsFragment"
                )
                val navGraph = navController.graph
                val startDestinationId = navGraph.startDestinationId
                // Pops up to and including the graph's start destination before pushing, so
                // nothing from the graph remains below the restore batches screen.
                navController.navigate(
                    R.id.restoreAppsBatchesFragment,
                    null,
                    androidx.navigation.NavOptions.Builder()
                        .setPopUpTo(startDestinationId, true)
                        .build()
                )
            } else { // App is already running (not cold start)
                Log.d(
                    "FirstActivity",
                    "App running - navigating to restoreAppsFragment without clearing back stack"
                )

                // Check if we're already on the target fragment to avoid launching twice
                val currentDestination = navController.currentDestination
                // A null current destination also counts as different here, so navigation still
                // happens.
                if (currentDestination?.id != R.id.restoreAppsBatchesFragment) {
                    // Uses standard navigation - the previous stacks remain intact
                    navController.navigate(R.id.restoreAppsBatchesFragment, null, null)
                } else {
                    Log.d("FirstActivity", "Already on restoreAppsFragment, no navigation needed")
                }
            }
        } else {
            Log.w("FirstActivity", "No deep link URI found in intent")
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the resume in onResume, so the banner stays paused while the activity is not
        // in the foreground.
        bannerAdHandler?.pause()
    }

    override fun onResume() {
        // The result is discarded, and the call is made before super.onResume.
        ActivityLifecycleManager.isProUser(this)
        super.onResume()
        binding?.let {
            // A banner whose frame has been hidden stays paused when the activity comes back.
            if (it.frameLayout.visibility == View.VISIBLE) {
                bannerAdHandler?.resume()
            }
        }
    }

    /**
     * Log tag used by showBannerAd; the other log calls in this class spell the same string out
     * directly.
     */
    val TAG: String = "FirstActivity"

    lateinit var sharedPreferences: SharedPreferences

}
