/*
 * Runs a scan screen that, on its first resume with a network connection, clears its result lists
 * and runs scanTask on the IO dispatcher. onViewCreated separately starts onViewCreatedTask, fills
 * the ad frame with a native ad unless AppUtils.nativeLoadTime lies in the future, colors the
 * progress bar from the "SET_COLOR" preference, and registers observers. The companion helpers
 * query launcher activities, fill installedApps in a background job, prepare or check update lists
 * on the IO dispatcher, and report progress. They all share the fragment's lists and the scanning,
 * resumed and restartPending flags. updateProgress only has an effect once onViewCreated has
 * created themeViewModel.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ads.NativeAdItem
import ui.callbacks.UiCallback
import com.example.softupdate.R
import com.example.softupdate.core.funtions.previousToast
import com.example.softupdate.core.funtions.showToast
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.models.UpdateApp
import com.example.softupdate.models.UpdateResponse
import com.example.softupdate.utils.AppUtils
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.brilaro.adssdk.advert.logItem
import com.brilaro.adssdk.native_ad.NativeAdType
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BaseCardBinding
import app.dialogs2.UpdateDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.installed.ui.DispatchingClickListener
import app.installed.ui.LiveDataObserverAdapter
import app.core2.NetworkStateViewModel
import retrofit2.Call
import app.scan.ScanFragmentAdCallback
import app.scan.ScanFragmentListener
import app.dialog2.DialogViewModel
import app.main.ThemeColorViewModel
import javax.inject.Inject

@AndroidEntryPoint
class ScanFragment : Hilt_ScanFragment<BaseCardBinding>() {
    val TAG = "ScanFragment"
    /**
     * startScan clears this list, and loadInstalledApps returns this same instance while its
     * background job is still adding to it.
     */
    var installedApps: MutableList<AppInfo> = mutableListOf()
    val selectedApps: ArrayList<AppInfo> = ArrayList()
    /**
     * Cleared at the start of each scan so results from earlier scans do not pile up.
     */
    val foundUpdates: ArrayList<AppInfo> = ArrayList()
    val scanMutex = Mutex()
    val viewModel: DialogViewModel by activityViewModels()
    var restartPending = false
    /**
     * True from startScan until updateProgress reports exactly 100 or the view is destroyed.
     */
    var scanning = false
    var pendingCheck = false
    var apiCall: Call<UpdateResponse>? = null
    /**
     * Assigned only in onCreate and only when a context exists, so reading it before that throws.
     */
    lateinit var appDatabase: AppDatabase
    /**
     * Holds the job from loadInstalledApps so the app-list retrieval can be awaited or cancelled.
     */
    var appListJob: Job? = null
    /**
     * Stays null until onViewCreated, so updateProgress does nothing before then.
     */
    var themeViewModel: ThemeColorViewModel? = null
    var updateDialog: UpdateDialog? = null
    lateinit var connectionLiveData: NetworkStateViewModel
    /**
     * Gates the automatic scan to the first onResume; onDestroyView does not reset it, so a
     * re-created view does not rescan.
     */
    var resumed = false
    var scanJob: Job? = null
    var progress = 0
    @Inject
    lateinit var pref: SharedPreferences
    var lastScanTime = 0L

    /**
     * Only the database is set up here; view-dependent work waits for onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            appDatabase = AppDatabase.getInstance(it)
        }
    }

    /**
     * Resets scan state and dismisses the dialog if it is showing, so the dialog does not outlive
     * the view that created it.
     */
    override fun onDestroyView() {
        progress = 0
        viewModel.setInstalledClicked(false)
        viewModel.installedClicked.removeObservers(this)
        super.onDestroyView()
        scanning = false
        if (updateDialog?.isShowing == true) {
            updateDialog?.dismiss()
        }
    }

    /**
     * With no network, a toast is shown but resumed still becomes true, so later resumes do not
     * retry the scan.
     */
    override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true
            if (AppUtils.isNetworkAvailable(context as ContextWrapper?)) {
                startScan()
                return
            }
            activity?.let { showToast(it, getString(R.string.no_internet_connection)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the IO dispatcher, alongside the UI setup below rather than before it.
        lifecycleScope.launch(Dispatchers.IO) {
            onViewCreatedTask(this@ScanFragment)
        }

        // A future nativeLoadTime hides the ad helper, and the frame is hidden only if it holds no
        // ad yet.
        if (AppUtils.nativeLoadTime > System.currentTimeMillis()) {
            binding?.helper?.rootView?.visibility = View.GONE
            if (binding?.frame?.childCount == 0) {
                binding?.frame?.visibility = View.GONE
            }
        } else {

            binding?.let {
                val frame = it.frame
                val array = it.helper
                // An empty frame gets a freshly inflated ad layout; a frame that already has
                // children keeps its ad and only the helper is hidden.
                if (frame.childCount == 0) {
                    array.rootView.visibility = View.VISIBLE
                    frame.visibility = View.VISIBLE

                    logItem("langFrag_showNativeAd", "langFrag_showNativeAd")
                    // Initialize NativeAdView layout
                    val layout = layoutInflater.inflate(R.layout.native_ad_home_v1, null, false)
                    // Id of the view currently looked up, reported when it is missing
                    var missingId = R.id.ad_app_icon
                    // Each lookup runs only if the previous one succeeded, and missingId is
                    // advanced first, so the exception names the first view that is absent.
                    val adIcon = layout.findViewById<ImageFilterView>(missingId)
                    if (adIcon != null) {
                        missingId = R.id.ad_body
                        val adDescription = layout.findViewById<TextView>(missingId)
                        if (adDescription != null) {
                            missingId = R.id.ad_call_to_action
                            val adCta = layout.findViewById<MaterialButton>(missingId)
                            if (adCta != null) {
                                missingId = R.id.ad_headline
                                val adHeadline = layout.findViewById<TextView>(missingId)
                                if (adHeadline != null) {
                                    missingId = R.id.ad_media
                                    val mediaView = layout.findViewById<MediaView>(missingId)
                                    if (mediaView != null) {
                                        missingId = R.id.shimmerFrameLayout
                                        if (layout.findViewById<ShapeableImageView>(missingId) != null) {
                                            // The cast requires the root of native_ad_home_v1 to
                                            // be a NativeAdView; any other root throws
                                            // ClassCastException.
                                            val nativeAdView = layout as NativeAdView

                                            // Configure UI components
                                            try {
                                                // A styling failure is only logged, and the ad still
                                                // loads with the default button look.
                                                adCta.cornerRadius = AppUtils.dpToPx42(activity)
                                                adCta.backgroundTintList =
                                                    activity?.let { activity ->
                                                        AppUtils.getButtonTint(
                                                            activity, pref.getInt("SET_COLOR", 0)
                                                        )
                                                    }
                                            } catch (ex: Exception) {
                                                ex.printStackTrace()
                                            }

                                            activity?.let { activity ->
                                                Log.e("App_${TAG}", "showNaiveAd() -> called")
                                                // A new ad item is built for each view creation, and
                                                // the three callbacks differ only in their index
                                                // argument 0, 1 and 2.
                                                val nativeAd = NativeAdItem(activity.application, "ScanFragment")
                                                nativeAd.name = TAG
                                                NativeAdItem.loadNativeAd(
                                                    nativeAd,
                                                    getString(R.string.native_home),
                                                    AppUtils.inAppReviewEnabled,
                                                    it.frame,
                                                    nativeAdView,
                                                    adIcon,
                                                    adHeadline,
                                                    adDescription,
                                                    adCta,
                                                    mediaView,
                                                    ScanFragmentAdCallback(this, it, 0),
                                                    ScanFragmentAdCallback(this, it, 1),
                                                    ScanFragmentAdCallback(this, it, 2),
                                                    null,
                                                    null,
                                                    NativeAdType.PRE_CACHE_AD,
                                                    50176
                                                )
                                            }
                                            // Leaves the let block on success, so the throw below
                                            // runs only when a lookup returned null.
                                            return@let
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ${layout.resources.getResourceName(missingId)}"
                    )
                } else {
                    array.rootView.visibility = View.GONE
                    frame.visibility = View.VISIBLE
                }
            }
        }

        logItem("updateServices_fetchingAllApps", "updateServices_fetchingAllApps")

        binding?.progress?.visibility = View.VISIBLE
        // The dialog is created only when an activity is attached, and its two listeners use
        // indices 1 and 2.
        activity?.let { a ->
            updateDialog = UpdateDialog(
                a,
                ScanFragmentListener(this, 1),
                ScanFragmentListener(this, 2),
            )
        }
        binding?.let {
            // On the first view creation themeViewModel is still null, so the saved color is
            // applied here only when the view is re-created later.
            if (themeViewModel != null) ThemeColorViewModel.applySavedColor(it, pref)
            it.title.text = getString(R.string.scan_for_updates)
        }
        themeViewModel = ViewModelProvider(this)[ThemeColorViewModel::class.java]
        // Maps the stored index 0 to 5 onto a bar color; any other value, for example 7, falls
        // back to the same color as 0.
        val newProgressColor = when (pref.getInt("SET_COLOR", 0)) {
            0 -> Color.parseColor("#58B3FE")
            1 -> Color.parseColor("#1ACA4B")
            2 -> Color.parseColor("#FDBE2F")
            3 -> Color.parseColor("#FE3EF6")
            4 -> Color.parseColor("#FC5758")
            5 -> Color.parseColor("#A345FF")
            else -> Color.parseColor("#58B3FE")
        }
        binding?.progress?.apply {
            setBarColor(newProgressColor)
            setTextColor(newProgressColor)
            setUnitColor(newProgressColor)
        }
        // Because of viewLifecycleOwner, the observer stops with the view even though
        // onDestroyView also removes observers owned by the fragment.
        viewModel.installedClicked.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(ScanFragmentListener(this, 0), 3)
        )

        binding?.icon?.setOnClickListener(DispatchingClickListener(this, 10))
        binding?.title?.setOnClickListener(ScanClickListener(this))

        // The back-press action runs the callback with index 10 against this fragment.
        registerBackPressAction { UiCallback(10, this@ScanFragment).invoke() }
        // The observe call below relies on this assignment, which happens only when an activity is
        // attached.
        activity?.let { connectionLiveData = NetworkStateViewModel(it) }
        connectionLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(ScanFragmentListener(this, 3), 3)
        )
        // These observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        themeViewModel?.color?.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(ScanProgressListener(this), 3)
        )
        themeViewModel?.stroke?.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(ScanFragmentListener(this, 4), 3)
        )

        // The flag is consumed once. Setting resumed here, before onResume runs, blocks the
        // automatic scan, and the UI switches to placeholders and a Restart title.
        if (AppUtils.updateAvailable) {
            AppUtils.updateAvailable = false
            resumed = true
            restartPending = true
            binding?.progress?.setValue(0F)
            binding?.let {
                it.subtitle.text = "--"
                it.label2.text = "--"
                it.title.text = "Restart"
            }
            if (themeViewModel != null) ThemeColorViewModel.applySavedColor(binding, pref)
        }
    }

    /**
     * Only failures while launching are caught here; exceptions thrown inside scanTask surface in
     * the coroutine instead.
     */
    fun startScan() {
        try {

            binding?.label1?.let { AppUtils.showView(it) }

            // Both lists are emptied before the new scan coroutine starts, so it begins from an
            // empty state.
            foundUpdates.clear()
            installedApps.clear()
            scanning = true

            lifecycleScope.launch(Dispatchers.IO) {
                scanTask(this@ScanFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Service5: Exception")
        }
    }

    companion object {
        /**
         * Fills a new list inside withContext on the IO dispatcher and returns it once the task
         * finishes; if the task adds nothing, the result is empty.
         */
        suspend fun prepareAppForUpdates(
            fragment: ScanFragment, installedApps: List<AppInfo>
        ): ArrayList<UpdateApp> {
            val updateAppsList = ArrayList<UpdateApp>()
            withContext(Dispatchers.IO) {
                prepareAppForUpdatesTask(fragment, updateAppsList, installedApps)
            }

            return updateAppsList
        }

        /**
         * Returns fragment.installedApps at once, while retrieveAppList may still be filling it in
         * the background job.
         */
        fun loadInstalledApps(fragment: ScanFragment): MutableList<AppInfo> {
            logItem("updateServices_fetchingAllApps", "updateServices_fetchingAllApps")

            // With no attached context, pm and resolveInfos are null and are passed to
            // retrieveAppList as null.
            val pm = fragment.context?.packageManager
            val intent = Intent(Intent.ACTION_MAIN, null).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            // Android 13 and later use the ResolveInfoFlags overload; older versions pass the int
            // flag 0.
            val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm?.queryIntentActivities(
                    intent, PackageManager.ResolveInfoFlags.of(0L)
                )
            } else {
                pm?.queryIntentActivities(intent, 0)
            }

            // The new CoroutineScope is not tied to the fragment lifecycle, so the job can keep
            // running after the view is gone unless appListJob is cancelled.
            fragment.appListJob = CoroutineScope(Dispatchers.IO).launch {
                fragment.retrieveAppList(resolveInfos, pm)
            }

            return fragment.installedApps
        }

        /**
         * Returns the same list it was given after checkUpdateLocallyTask has worked on it on the
         * IO dispatcher, so the nullable result is never actually null.
         */
        suspend fun checkUpdateLocally(fragment: ScanFragment, yandexAppsList: ArrayList<AppInfo>): ArrayList<AppInfo>? {
            withContext(Dispatchers.IO) {
                checkUpdateLocallyTask(yandexAppsList, fragment)
            }

            return yandexAppsList
        }

        /**
         * The id only appears in the log. A value of exactly 100 marks the first run as done and
         * ends scanning; other values, including ones above 100, only update the view model.
         */
        fun updateProgress(fragment: ScanFragment, i: Int, id: String) {
            Log.d("devTesting", "Coming From $id")
            fragment.themeViewModel?.mutableColor?.value = i
            if (i == 100) {
                // The default edit call applies the change asynchronously instead of committing
                // synchronously.
                fragment.pref.edit(action = {
                    putBoolean("IS_FIRST_TIME", false)
                })
                fragment.scanning = false
            }
        }

        /**
         * Returns without a toast when no activity is attached; cancelling the shared
         * previousToast makes repeated calls replace the toast instead of queuing new ones.
         */
        fun showToast(fragment: ScanFragment) {
            val activity = fragment.activity ?: return
            val message = fragment.getString(R.string.element_is_already_on_the_list)
            try {
                previousToast?.cancel() // Cancel the previous Toast if it exists
                val newToast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
                previousToast = newToast
                newToast?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
