/*
 * Lists installed, launchable apps that also have a record in the app database, and moves the user
 * on through an interstitial ad or navigation. onCreate builds the view model and the list
 * adapter. onViewCreated binds views and callbacks, observes the view model and starts loading
 * through an AppListLoader. scanApps builds the results, then switches to the main thread to swap
 * them into appList and push them to appsLiveData, which also hides the progress bar. The
 * ClickCallback, FragmentCallback and BackPressCallback objects each carry this fragment and a
 * number, so several events are routed back to one fragment.
 */
package com.example.softupdate.ui.fragments.available_updates

import app.ads.util.AdsUtils
import tracking.ScreenTracker
import app.installed.ui.BackPressCallback
import app.installed.ui.LiveDataObserverAdapter
import app.permissions.ui.AdConfig
import app.ui.binding.BaseItemHeaderBinding
import app.riskcheck.RiskListAdapter
import app.ui.wrap.TaggedWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.softupdate.R
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.core.funtions.logScreenView
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.core.funtions.showToast
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.utils.showInterstitialAd
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager
import com.brilaro.adssdk.intertesialAds.InterstitialAdManager.Companion.showInterstitial
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.installed.ui.AppListViewModel
import updates.ClickCallback
import updates.FragmentCallback
import java.io.File

@AndroidEntryPoint
class AvailableUpdatesFragment : Hilt_AvailableUpdatesFragment<BaseItemHeaderBinding>() {
    private val TAG = "AvailableUpdatesFragment"

    /**
     * Created in onCreate only when an activity is attached; otherwise it stays null and the list
     * gets no adapter.
     */
    var adapter : RiskListAdapter? = null
    lateinit var viewModel: AppListViewModel
    /**
     * Shared result list: scanApps replaces its contents on the main thread, publishAppList hands
     * this object to appsLiveData, and retrieveAppList returns it.
     */
    var appList: MutableList<AppModel> = mutableListOf()
    @Inject
    lateinit var preferences: SharedPreferences
    /**
     * While false and darkModeEnabled is set, showInterstitialAd takes the interstitial branch
     * instead of leaving the screen.
     */
    var adShown = false


    /**
     * Takes the first matching branch: with updateAvailable set it opens the next screen;
     * otherwise, with darkModeEnabled and no ad shown yet, it shows an interstitial; otherwise it
     * sets updateAvailable and goes back. Both navigation branches first check that the current
     * destination is still this fragment, so a call that arrives after the screen was left does
     * nothing.
     */
    fun showInterstitialAd() {

        if (AdConfig.updateAvailable){
            val currentDestination = findNavController().currentDestination
            if (currentDestination != null && currentDestination.id == R.id.availableUpdatesFragment) {
                findNavController().navigate(R.id.openNexActivity)

            }

        }
        else if(AdConfig.darkModeEnabled&& !adShown){
            // With no attached activity, no ad is requested and nothing else happens.
            activity?.let {activity->
                val interstitial = InterstitialAdManager(
                    activity,
                    "AvailableUpdates"
                )

                // A shown ad is recorded (2); dismissing it (1), or no ad being shown (5), leaves the
                // screen.
                interstitial.showInterstitial(
                    adsKey = getString(R.string.thankYou),
                    isRemoteAdEnable = AdConfig.bannerEnabled,
                    onLoadCallback = {},
                    parentView = TaggedWrapper.inflateLayout(layoutInflater).value as ConstraintLayout,
                    onAdShowSkipped = ClickCallback(this@AvailableUpdatesFragment, 5),
                    responseCallback = ClickCallback(this@AvailableUpdatesFragment, 3),
                    onShowCallback = ClickCallback(this@AvailableUpdatesFragment, 2),
                    onDismissCallback = ClickCallback(this@AvailableUpdatesFragment, 1),
                    onCloseCallback = ClickCallback(this@AvailableUpdatesFragment, 4),
                    onSkipCallback = ClickCallback(this@AvailableUpdatesFragment, 5),
                )
            }

        }
        else {
            val currentDestination = findNavController().currentDestination
            if (currentDestination != null && currentDestination.id == R.id.availableUpdatesFragment && isAdded) {
                // Setting the flag before going back means any later call takes the first branch.
                AdConfig.updateAvailable = true

                findNavController().navigateUp()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        logItem(
            "availableUpdateFragment_onCreate","availableUpdateFragment_onCreate"
        )
        viewModel = ViewModelProvider(this)[AppListViewModel::class.java]

        // Back presses go to a BackPressCallback bound to this fragment's lifecycle with code 7.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressCallback(this@AvailableUpdatesFragment, 7))
        val context = activity ?: return
        // Reading the injected preferences fails early when injection has not happened
        preferences

        adapter = RiskListAdapter(context, PackageScanCallback(this@AvailableUpdatesFragment))
    }



    override fun onDestroyView() {
        logItem(
            "availableUpdates_onDestroyView","availableUpdates_onDestroyView->called"
        )
        super.onDestroyView()
    }

    override fun onPause() {
        logItem(
            "availableUpdates_onPause","availableUpdates_onPause->called"
        )
        super.onPause()
    }








    override fun onResume() {
        super.onResume()
        ScreenTracker.screenName = "Restore App"

        AdsUtils.screenResumed = true
        binding?.actionButton?.isSelected = true
        binding?.titleView?.isSelected = true
        // A missing activity returns here, so the logging and the theme tint below are skipped
        // too.
        logScreenView(
            activity ?: return,
            this@AvailableUpdatesFragment.javaClass.simpleName
        )
        logItem(
            "availableUpdateFragment_onResume","availableUpdateFragment_onResume"
        )
        Log.d("color", "setThem"+preferences.getInt("SET_COLOR", 0)+":")
        activity?.let {
            val themeColor = AppUtils.getThemeColor(it, preferences.getInt("SET_COLOR", 0))
            context?.let { it1 ->
                binding?.actionButton?.backgroundTintList = ContextCompat.getColorStateList(
                    it1,themeColor)
            }
        }


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val editor = preferences.edit()
        editor.putBoolean("should_show_notification_dialog", true)
        editor.apply()

        val currentTime = System.currentTimeMillis()
        // A stored time at or before now lets the ad helper run; a time in the future skips it for
        // this view.
        if (AdConfig.lastAdShownTime <= currentTime) {

            activity?.let {
                showInterstitialAd(TAG)
            }
        }

        AdsUtils.screenCallback = ClickCallback(this@AvailableUpdatesFragment, 0)
        binding?.actionButton?.setClickAction(FragmentCallback(this@AvailableUpdatesFragment, 0))
        binding?.messageView?.visibility = View.GONE
        binding?.iconView?.setClickAction(FragmentCallback(this@AvailableUpdatesFragment, 1))
        binding?.listView?.let {
            // Without a context this returns from onViewCreated, so the adapter, observers and
            // loading below are all skipped.
            if (context == null) return
            it.layoutManager = WrapContentLinearLayoutManager(context)
        }

        binding?.listView?.adapter = adapter

        viewModel.stateLiveData.observe(viewLifecycleOwner, LiveDataObserverAdapter(FragmentCallback(this@AvailableUpdatesFragment, 2), 7))



        try {
            appList.clear()
            // retrieveAppList returns appList itself on success, so the same list object that
            // scanApps later fills is kept.
            appList = retrieveAppList() as MutableList<AppModel>
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Registered after retrieveAppList set loading to true; LiveData delivers the latest value
        // to a new observer, so that true still arrives.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, LiveDataObserverAdapter(FragmentCallback(this@AvailableUpdatesFragment, 3), 7))


    }


    /**
     * Marks loading, hands the work to AppListLoader through runWithContext, and returns appList
     * straight away, which is still empty until scanApps publishes. Any exception yields an empty
     * list.
     */
    private fun retrieveAppList(): List<AppModel> {
        try {
            Log.e("OnResumeStart", "retrieveAppList: OnResume Start")
            viewModel.loadingLiveData.value = true
            val appListLoader = AppListLoader(this@AvailableUpdatesFragment)
            runWithContext(appListLoader)
            return appList
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
    }





    /**
     * Keeps only packages that have a launch intent, package info, application info and at least
     * one database row for the package name. Each kept app becomes an AppModel with label, version
     * code, APK size, last update time and the theme colour. Example: three entries, one with no
     * launch intent and one with no database row, give a list of one.
     */
    suspend fun scanApps(result: List<ResolveInfo>?, packageManager: PackageManager?, db: AppDatabase) {
        val context = context ?: return

        // Accent colour resource for the saved theme index
        // The saved theme index, or 0 when the key is missing, chooses the colour.
        val colorId = AppUtils.getThemeColor(context, preferences.getInt("SET_COLOR", 0))

        val colorStateList = ContextCompat.getColorStateList(
            context,
            colorId
        )
        // colorRes is the resolved colour int, while colorStateList keeps the state-aware form;
        // both go into every AppModel.
        val colorRes = context.getColor(colorId)

        // A null or empty result returns before appList is replaced, so the list and the progress
        // bar are left as they were.
        if ((result == null) || result.isEmpty()) {
            return
        }


        val scannedApps = mutableListOf<AppModel>()
        for (resolveInfo in result) {
            val packageName = resolveInfo.activityInfo.packageName
            // A null packageManager also makes this check true, so every entry is skipped.
            if (packageManager?.getLaunchIntentForPackage(packageName) == null) {
                continue
            }
            try {
                // A package with no package info is skipped.
                val packageInfo = packageManager.getPackageInfoSafe(packageName, 0) ?: continue
                val applicationInfo: ApplicationInfo? = packageInfo.applicationInfo
                val versionCode =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode

                val apps = db.appModelDao().getAppsByPackageName(packageInfo.packageName)
                if (apps.isNotEmpty()) {
                    if (applicationInfo == null) continue
                    // A missing context here returns from the whole scan, dropping every app
                    // gathered so far.
                    val icon: Drawable? = applicationInfo.loadIcon(packageManager) ?: ContextCompat.getDrawable(this.context ?: return, R.drawable.ic_apps)
                    val appName = applicationInfo.loadLabel(packageManager).toString()
                    // Size in bytes of the base APK file named by sourceDir.
                    val size = File(applicationInfo.sourceDir).length()
                    val lastUpdated = packageInfo.lastUpdateTime

                    scannedApps.add(AppModel(icon, appName, versionCode, size, lastUpdated, packageInfo.packageName, colorRes, colorStateList))
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("url.get(1)", "NameNotFoundException: ")
            }
        }

        // Changing the list and setting LiveData values happen on the main thread; clearing and
        // then adding keeps appList the same object.
        withContext(Dispatchers.Main) {
            appList.clear()
            appList.addAll(scannedApps)
            publishAppList()
        }
    }

    private fun publishAppList() {
        // Assigns the appList object itself, so observers see the list that scanApps just filled.
        viewModel.appsLiveData.value = appList
        binding?.progressBar?.visibility = View.INVISIBLE
    }


    fun openMarket(action: String) {
        val appStoreIntent = Intent(Intent.ACTION_VIEW).apply {
            data = "market://details?id=$action".toUri()
        }

        // When no app handles the market URI, a toast is shown instead; without a context nothing
        // happens at all.
        if (appStoreIntent.resolveActivity(context?.packageManager ?: return) != null) {
            startActivity(appStoreIntent)
        } else {

            lifecycleScope.launch {
                showMissingAppToast()
            }


        }
    }

    private fun showMissingAppToast() {
        val activity = activity ?: return
        showToast(activity, getString(R.string.googlePlayStoreMissing))
    }

}
