/*
 * Lists apps recorded in the local database as candidates to restore, lets the user select them,
 * and opens each selected app's Play Store page one after another. Database rows come in through a
 * view-model flow into restoreAppsList and then go to the adapter. Tapping emptyText copies the
 * selected rows into pendingApps and opens the first store page. Each later onResume drops apps
 * that are installed again and opens the next page, so returning from the store moves the walk
 * forward. A native ad is loaded into photoFrame for users who are not premium.
 */
package com.example.softupdate.ui.fragments.restore_apps

import app.installed.ui.AppListAdapter
import app.ui.binding.ProgressListBinding
import adbinding.NativeAdLayoutBinding
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.softupdate.R
import com.example.softupdate.core.funtions.logScreenView
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.utils.getThemeIconRes
import com.example.softupdate.utils.getThemeColor
import com.example.softupdate.utils.invisible
import com.example.softupdate.utils.visible
import com.example.softupdate.utils.showToast
import com.google.android.material.button.MaterialButton
import com.brilaro.adssdk.advert.logAnalyticsEvent
import com.brilaro.adssdk.native_ad.NativeAdType
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nativeads.NativeAdLoader
import viewmodels.RestoreAppsViewModel

@AndroidEntryPoint
class RestoreAppsFragment : Hilt_RestoreAppsFragment<ProgressListBinding>() {

    /**
     * Snapshot of the selected rows taken when the walk starts; while it is null, launchNextApp
     * does nothing.
     */
    var pendingApps: List<RestoreAppsModel>? = null
    /**
     * Position in pendingApps of the next store page to open; it is reset to 0 whenever a walk
     * starts.
     */
    private var nextAppIndex = 0
    private val viewModel: RestoreAppsViewModel by viewModels()
    /**
     * Local copy of the database rows. Each flow emission replaces it, and onResume removes apps
     * that are installed again.
     */
    val restoreAppsList: MutableList<RestoreAppsModel> = mutableListOf()

    val logTag = "Restore"

    private var database: AppDatabase? = null
    var allSelected = false
    var adapter: AppListAdapter? = null
    var checkedApps: MutableList<RestoreAppsModel> = mutableListOf()

    /**
     * Must be assigned before onCreate runs, because onCreate passes it to the adapter; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity, adapter stays null, and every later adapter?. call does nothing.
        val context = activity ?: return
        // Row taps go to RestoreAppsHandler mode 1, which flips the app's selection and its icon.
        adapter = AppListAdapter(context, sharedPref, RestoreAppsHandler(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Apps that are installed again are dropped from the list and the database
        val item = ArrayList<RestoreAppsModel>()
        // getPackageInfo succeeding means the package is installed again, so its row is collected
        // for removal; NameNotFoundException means it is still missing, and the row stays.
        restoreAppsList.forEach {
            val packageName = it.packageName
            try {
                val appInfo = requireContext().packageManager.getPackageInfo(packageName, 0)
                if (appInfo != null) {
                    item.add(it)
                    // Each delete runs in its own IO coroutine that nothing waits for, so the
                    // database can still hold the row briefly after the list has dropped it.
                    CoroutineScope(Dispatchers.IO).launch {
                        database?.restoreAppDao()?.deleteAppByPackageName(it.packageName)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        // Rows are removed after the loop, not inside forEach, which avoids changing the list
        // while it is being iterated.
        restoreAppsList.removeAll(item)
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                if (restoreAppsList.isNotEmpty()) {
                    binding?.statusText?.visibility = View.GONE
                    binding?.progress?.visibility = View.GONE
                    binding?.itemList?.visibility = View.VISIBLE
                    binding?.shareButton?.visibility = View.VISIBLE
                } else {
                    binding?.statusText?.visibility = View.VISIBLE
                    binding?.progress?.visibility = View.VISIBLE
                    binding?.itemList?.visibility = View.GONE
                    binding?.emptyText?.visibility = View.GONE
                    binding?.shareButton?.visibility = View.INVISIBLE
                    binding?.closeButton?.visibility = View.GONE
                }

                adapter?.updateData(restoreAppsList)
            }
        }

        // Everything from here on needs a context; without one, the walk does not continue on this
        // resume.
        val context = context ?: return
        logScreenView(context as ContextWrapper, "RestoreAppsFragment")

        activity?.let {
            // Theme color index 0 is used when SET_COLOR has never been stored.
            val themeColor = it.getThemeColor(sharedPref.getInt("SET_COLOR", 0))

            binding?.emptyText?.backgroundTintList = context.getColorStateList(themeColor)
        }
        // Opens the next pending store page, so coming back from the Play Store continues the
        // walk. When pendingApps is null this returns at once.
        launchNextApp()
    }

    /**
     * Returns a size in megabytes. Everything except digits and dots is removed, and the number is
     * kept when the text mentions MB, otherwise divided by 1024. For example, "512 KB" gives
     * 512/1024 = 0.5, and "1.2.3 MB" becomes "1.2.3", which does not parse, so the result is 0.0.
     */
    fun parseSizeInMb(sizeStr: String): Double {
        val cleaned = sizeStr.replace(Regex("[^0-9.]"), "")
        val value = cleaned.toDoubleOrNull() ?: 0.0
        return if (sizeStr.contains("MB", ignoreCase = true)) {
            value
        } else {
            value / 1024
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logAnalyticsEvent("restore_screen_opened", "restore_screen_onViewCreated")
        // Uses the application context, so the database handle is not tied to this fragment's
        // lifetime.
        database = context?.applicationContext?.let { AppDatabase.getInstance(it) }

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            database?.let { db ->
                viewModel.fetchRestoreAppsListFromDb(
                    db, requireContext()
                ).collect { appList ->
                    restoreAppsList.clear()
                    restoreAppsList.addAll(appList)
                    withContext(Dispatchers.Main) {
                        // The layout is chosen from the emitted list: rows show the list and
                        // controls, and no rows shows the status text. Only non-premium users get
                        // an ad.
                        if (appList.isNotEmpty()) {
                            binding?.statusText?.visibility = View.GONE
                            binding?.progress?.visibility = View.GONE
                            binding?.itemList?.visibility = View.VISIBLE
                            binding?.shareButton?.visibility = View.VISIBLE
                            binding?.titleView?.visibility = View.VISIBLE
                            binding?.starButton?.visibility = View.VISIBLE
                            if (!AppConfig.isPremiumUser) {
                                showNativeAd()
                            } else {
                                binding?.infoBinding?.root?.visibility = View.GONE
                                binding?.photoFrame?.visibility = View.GONE
                            }
                        } else {
                            binding?.statusText?.visibility = View.VISIBLE
                            binding?.progress?.visibility = View.VISIBLE
                            binding?.itemList?.visibility = View.GONE
                            binding?.shareButton?.visibility = View.INVISIBLE
                            binding?.titleView?.visibility = View.GONE
                            binding?.starButton?.visibility = View.GONE
                            binding?.closeButton?.visibility = View.GONE
                        }

                        adapter?.updateData(restoreAppsList)
                        // The progress bar ends up invisible after either branch, so in the empty
                        // case only the status text stays on screen.
                        binding?.progress?.visibility = View.INVISIBLE
                    }
                }
            }
        }
        binding?.apply {
            itemList.adapter = adapter

            emptyText.setClickAction {
                // The selection is copied into a new list, so selection changes made during the
                // walk do not change which apps are opened.
                pendingApps = ArrayList(restoreAppsList.filter { it.isSelected })
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        nextAppIndex = 0
                        launchNextApp()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            backButton.setClickAction { findNavController().navigateUp() }
            registerBackPressAction { findNavController().navigateUp() }
            shareButton.setClickAction { sorting() }

            starButton.setOnClickListener {
                // Each tap flips between selecting all rows and clearing all rows; each row's icon
                // is set to match.
                allSelected = !allSelected
                lifecycleScope.launch {
                    restoreAppsList.forEach { app ->
                        app.isSelected = allSelected
                        app.selectionImgRes = if (app.isSelected) {
                            // Selected rows get the themed icon from getThemeIconRes, or a fixed
                            // resource if the activity is gone.
                            activity?.getThemeIconRes(sharedPref) ?: 2131230953
                        } else {
                            2131230962
                        }
                    }
                    withContext(Dispatchers.Main) {
                        if (allSelected) {
                            binding?.starButton?.setImageResource(
                                activity?.getThemeIconRes(sharedPref) ?: 2131230953
                            )
                        } else {
                            binding?.starButton?.setImageResource(2131230962)
                        }
                        // A copy is passed, so the adapter does not hold the same list instance
                        // that this fragment keeps changing.
                        adapter?.updateData(restoreAppsList.toList())
                        // The footer and emptyText are shown only after select-all, so the restore
                        // action cannot be reached after clearing all rows.
                        if (!allSelected) {
                            logAnalyticsEvent("uninstallerFragment_UnselectedAll", "uninstallerFragment_UnselectedAll")
                            binding?.emptyText?.visibility = View.GONE
                            binding?.footer?.visibility = View.GONE
                            Log.e("ItemList", "No items are checked")
                        } else {
                            logAnalyticsEvent("uninstallerFragment_selectedAll", "uninstallerFragment_selectedAll")
                            binding?.emptyText?.visibility = View.VISIBLE
                            binding?.footer?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun showNativeAd() {
        try {
            binding?.closeButton?.visibility = View.VISIBLE
            Log.e("App_$logTag", "showNativeAd() -> called")
            val adBinding = NativeAdLayoutBinding.inflate(layoutInflater)
            val button = adBinding.adCallToAction
            button.cornerRadius = AppConfig.getButtonCornerRadius(activity)
            button.backgroundTintList =
                activity?.let { AppConfig.getThemeColorStateList(it, sharedPref.getInt("SET_COLOR", 0)) }
            val container = binding?.photoFrame
            // An empty frame means no ad has been added yet, so the placeholder view is shown
            // while one loads. Otherwise the placeholder is hidden and the existing ad is kept.
            if (container != null && container.childCount == 0) {
                binding?.infoBinding?.root?.visibility = View.VISIBLE
                binding?.photoFrame?.visibility = View.VISIBLE
            } else {
                binding?.infoBinding?.root?.visibility = View.GONE
                binding?.photoFrame?.visibility = View.VISIBLE
                // Recolor the call-to-action of an ad that is already shown
                binding?.photoFrame?.let { group ->
                    for (child in group.children) {
                        // The button in each existing child is looked up by its resource id and
                        // given the current theme color.
                        child.findViewById<MaterialButton>(2131361951)?.backgroundTintList =
                            activity?.let { AppConfig.getThemeColorStateList(it, sharedPref.getInt("SET_COLOR", 0)) }
                    }
                }
            }
            activity?.let { act ->
                val loader = NativeAdLoader(act.application, logTag)
                loader.screenName = logTag
                // The loader fills photoFrame with adBinding.root. Its callbacks are empty
                // lambdas, so this screen does not react to load results.
                val adUnitId = getString(2131952181)
                loader.loadNativeAd(
                    adUnitId,
                    AppConfig.restoreNativeEnabled,
                    binding?.photoFrame,
                    adBinding.root,
                    adBinding.adAppIcon,
                    adBinding.adHeadline,
                    adBinding.adBody,
                    button,
                    null,
                    { },
                    { },
                    { },
                    null,
                    null,
                    NativeAdType.PRE_CACHE_AD
                )
            }
        } catch (e: Exception) {
            // Any failure while inflating or loading the ad is only logged, so the list screen
            // keeps working without an ad.
            e.printStackTrace()
        }
    }

    private fun sorting() {
        lifecycleScope.launch {
            // The list and its header are shown again after a fixed 1000 ms delay, on
            // lifecycleScope, so the delay ends if the fragment is destroyed.
            delay(1000)
            binding?.apply {
                titleView.visible()
                starButton.visible()
                progress.invisible()
                itemList.visible()
            }
        }
    }

    private fun launchNextApp() {
        val apps = pendingApps ?: return
        // When the walk has passed the last app, the select-all button and title are hidden, and
        // nothing else is opened.
        if (nextAppIndex >= apps.size) {
            binding?.starButton?.visibility = View.GONE
            binding?.titleView?.visibility = View.GONE
            return
        }
        val app = pendingApps?.getOrNull(nextAppIndex)

        // The Play Store details URL is built from the package name of the current pending app.
        val appURL = "https://play.google.com/store/apps/details?id=${app?.packageName}"
        Log.d("restoreUninstalledApps", appURL)

        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(appURL)
            // FLAG_ACTIVITY_NEW_TASK starts the store in its own task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        lifecycleScope.launch {
            // The page opens 700 ms later. If the activity is gone by then, nothing opens. If no
            // app can handle the URL, an error toast is shown instead.
            delay(700)
            val packageManager = activity?.packageManager ?: return@launch
            if (intent.resolveActivity(packageManager) != null) {
                activity?.startActivity(intent)
            } else {
                activity?.let { showToast(it, getString(R.string.error)) }
            }
        }
        // The index moves forward at once, not after the delay, so the next call targets the
        // following app even if this launch has not happened yet.
        nextAppIndex++
    }

    /**
     * Starts the store walk over pendingApps from the first app (RestoreAppsHandler mode 0).
     */
    suspend fun restorePendingApps() {
        withContext(Dispatchers.Main) {
            nextAppIndex = 0
            launchNextApp()
        }
    }

    /**
     * Stores the selection state of the given rows (RestoreAppsHandler mode 1).
     */
    suspend fun saveSelectedApps(apps: List<Any>?) {
        // With no database open, nothing is stored.
        val dao = database?.restoreAppDao() ?: return
        withContext(Dispatchers.IO) {
            // Items that are not RestoreAppsModel are skipped, and a null list writes nothing.
            // Each row is updated on its own on the IO dispatcher.
            apps?.filterIsInstance<RestoreAppsModel>()?.forEach { dao.updateRestoreAppData(it) }
        }
    }

    /**
     * Shows the list again once a sort has been applied.
     */
    suspend fun showSortedApps() {
        // This only schedules sorting() and returns right away, without waiting for the 1000 ms
        // reveal.
        sorting()
    }

    companion object {
        /**
         * These values live in the companion object, so every instance of this fragment shares
         * them.
         */
        var LIST_SPAN_COUNT = 2

        /**
         * Sort option picked in the sort dialog, applied when the dialog is confirmed.
         */
        @JvmField
        var sortPosition = 2
        var gridSpanCount = 2
    }
}
