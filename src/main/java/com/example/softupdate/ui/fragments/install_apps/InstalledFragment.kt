/*
 * Shows a list of installed apps and keeps it in step with uninstalls. onCreate builds the picker
 * dialog, list adapter and database handle, and registers an AppUninstallBR that reads those
 * public fields when a package is removed. onViewCreated chooses one of two app sources by the
 * "isSysApps" preference, binds the views and attaches the adapter. If the chosen view-model list
 * is empty, it observes secondLiveData and hands the data to AppsLoadCallback. Otherwise it sorts
 * the list into the adapter straight away. onDestroy unregisters the receiver, so the receiver
 * lives as long as the fragment instance, not its view.
 */
package com.example.softupdate.ui.fragments.install_apps

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import ads.AdManager
import app.ui.binding.DetailBase
import com.example.softupdate.R
import com.example.softupdate.app.MyApplication
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.models.UnInstallModel
import com.example.softupdate.ui.fragments.available_updates.WrapContentLinearLayoutManager
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.logItem
import dagger.hilt.android.AndroidEntryPoint
import app.dialogs2.AppPickerDialog
import app.hashes.KnownHashes
import app.installed.ui.AppListAdapter2
import app.installed.ui.AppListViewModel
import app.installed.ui.AppsLoadCallback
import app.installed.ui.BackPressCallback
import app.installed.ui.ClickHandler
import app.installed.ui.DispatchingClickListener
import app.installed.ui.InstalledFragmentAction
import app.installed.ui.LiveDataObserverAdapter
import app.installed.ui.AppsViewModel
import app.installed.ui.SortComparator
import app.installed.ui.SwitchTextWatcher

@AndroidEntryPoint
class InstalledFragment :
    Hilt_InstalledFragment<DetailBase?>() {

    val mainViewModel: AppsViewModel by viewModels()
    /**
     * AppUninstallBR rebuilds the list after an uninstall by copying currentList, removing the
     * package, then calling setApps(null) followed by setApps(list).
     */
    var adapter: AppListAdapter2? = null
    var dialog: AppPickerDialog? = null
    var database: AppDatabase? = null
    var uninstallReceiver: AppUninstallBR? = null
    val TAG = "InstalledFragment"

    /**
     * This aliases the lateinit sharedPreferences property, so reading it before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    val appPreferences: SharedPreferences
        get() = sharedPreferences

    /**
     * Scoped to the ViewModelStoreOwner that InstalledFragmentAction(this, 1) returns rather than
     * to this fragment; if that value is not a ViewModelStoreOwner, the cast throws
     * ClassCastException on first access.
     */
    val installedAppsViewModel: AppListViewModel by viewModels(
        ownerProducer = { InstalledFragmentAction(this, 1)() as ViewModelStoreOwner }
    )
    /**
     * Holds a reference to the view-model list last shown, set just before it is sorted into the
     * adapter.
     */
    var currentApps: ArrayList<UnInstallModel>? = null

    /**
     * onCreate reads this through appPreferences, so it must be assigned before onCreate runs.
     */
    lateinit var sharedPreferences: SharedPreferences
    var sortByNameEnabled: Boolean = true
    /**
     * True until the first colour update has started a load of the list; ColorTintCallback reads
     * and clears it.
     */
    @JvmField
    var firstLoad: Boolean = true
    /**
     * Cleared after the first sorted load, and nothing in this class sets it back to true, so a
     * view recreated for the same fragment instance skips that sort.
     */
    var sortPending: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel.selectedColor()
        logItem("Installed_Apps_onCreate", "Installed_Apps_onCreate")
        uninstallReceiver = AppUninstallBR(this)

        // Register the BroadcastReceiver to listen for package removed events
        val filter = IntentFilter().apply {
            // One full uninstall can send both actions, so the receiver may handle the same
            // package twice.
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED)
            // These broadcasts carry a package: URI, and an IntentFilter with no data scheme does
            // not match intents that have data, so this line is needed for delivery. The receiver
            // reads the package name from the URI's scheme-specific part.
            addDataScheme("package")
        }

        // With no activity, dialog, adapter and database all stay null, and the receiver's
        // null-safe calls on them then do nothing.
        activity?.let {
            dialog = AppPickerDialog(it, appPreferences, InstalledFragmentAction(this, 0))
            // Register the receiver
            context?.registerReceiver(uninstallReceiver ?: return, filter)
            activity?.let { currentActivity ->
                adapter = AppListAdapter2(currentActivity, appPreferences, ClickHandler(0, this))
                activity?.application?.let { application ->
                    database = AppDatabase.getInstance(application)
                }
            }
        }
    }

    override fun onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch keeps that case from crashing the teardown.
        try {
            context?.unregisterReceiver(uninstallReceiver)
            Log.d(TAG, "Receiver unregistered successfully")
        } catch (e: Exception) {
            Log.d(TAG, "Receiver is not registered or already unregistered")
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AppUtils.logScreen(TAG)
        logItem("InstalledApps_onResume", "InstalledApps_onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logItem("InstalledApps_onViewCreated", "InstalledApps_onViewCreated")
        // The interstitial is shown only once the stored time is not later than the current time.
        if (AdManager.lastAdShownTime <= System.currentTimeMillis()) {
            activity?.let { AdManager.showInterstitialAd(it) }
        }
        binding?.animationView?.visibility =
            if (MyApplication.isPurchased) View.GONE else View.VISIBLE
        // Written as true on every view creation, whatever its earlier value.
        appPreferences.edit {
            putBoolean("should_show_notification_dialog", true)
        }
        binding?.searchField?.addTextChangedListener(SwitchTextWatcher(this, 0))
        if (appPreferences.getBoolean("isSysApps", true)) binding?.titleText?.text =
            getString(R.string.show_system)
        else binding?.titleText?.text = getString(R.string.show_user_apps)
        binding?.loadingBar?.visibility = View.VISIBLE

        // The same preference drives the title text above. When it is true, selectedItems is the
        // source; when it is false, loadUserApps uses items.
        if (appPreferences.getBoolean("isSysApps", true)) {
            // An empty list means data has not arrived yet, so loading moves to the live-data
            // callback. The callback's mode argument is 2 here, while loadUserApps passes 1.
            if (installedAppsViewModel.selectedItems.isEmpty()) mainViewModel.secondLiveData.observe(
                viewLifecycleOwner,
                LiveDataObserverAdapter(AppsLoadCallback(this, 2), 0),
            )
            else {
                val apps = installedAppsViewModel.selectedItems
                currentApps = apps
                try {
                    Log.e(TAG, "onViewCreated: " + apps.size)
                    if (apps.isEmpty()) {
                        binding?.let {
                            AppUtils.showView(it.subtitleText)
                            AppUtils.hideView(it.rootLayout)
                            AppUtils.hideView(it.itemList)
                            AppUtils.makeInvisible(it.loadingBar)
                        }
                    } else {
                        binding?.loadingBar?.let { AppUtils.makeInvisible(it) }
                        if (KnownHashes.checkedFlag) {
                            val sortedListByPackageName = apps.takeIf { it.isNotEmpty() }
                                ?.sortedWith(SortComparator(6))
                                ?.toMutableList()
                            adapter?.setApps(sortedListByPackageName?.let { ArrayList(it) } ?: apps)
                        }
                        // If checkedFlag is also true, setApps runs twice, and this second order
                        // is the one left in the adapter.
                        if (sortPending) {
                            val sortedListByPackageName = apps.takeIf { it.isNotEmpty() }
                                ?.sortedWith(SortComparator(7))
                                ?.toMutableList()
                            adapter?.setApps(sortedListByPackageName?.let { ArrayList(it) } ?: apps)
                            sortPending = false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Logs the adapter's current count, which can lag behind the list just passed to
                // setApps.
                Log.d(TAG, "loadSystemApps: " + adapter?.currentList?.size)
            }
        } else loadUserApps()
        mainViewModel.firstLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(ColorTintCallback(this), 0),
        )
        binding?.iconImage?.let { AppUtils.setClickAction(it, AppsLoadCallback(this, 0)) }
        binding?.animationView?.setOnClickListener(DispatchingClickListener(this, 0))

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this, 0)
        )

        // If there is no context, onViewCreated returns here, so neither the layout manager nor
        // the adapter is attached.
        binding?.itemList?.layoutManager = context?.let {
            WrapContentLinearLayoutManager(it)
        } ?: return

        binding?.itemList?.adapter = adapter

    }


    /**
     * Mirrors the system-apps branch of onViewCreated, but reads installedAppsViewModel.items and
     * uses sort modes 2 and 3. A non-empty list is shown at once; an empty one waits on
     * secondLiveData.
     */
    fun loadUserApps() {

        // Handle loading user apps
        if (installedAppsViewModel.items.isEmpty()) {
            // If no items are available, observe for live data changes
            mainViewModel.secondLiveData.observe(
                viewLifecycleOwner,
                LiveDataObserverAdapter(AppsLoadCallback(this, 1), 0),
            )
        } else {
            // If items are available, log their count
            val apps = installedAppsViewModel.items
            currentApps = apps
            try {
                Log.e(TAG, "onViewCreated: " + apps.size)

                // If the list of apps is empty, show appropriate views
                if (apps.isEmpty()) {
                    // Empty-state layout: the subtitle is shown and the root layout and list are
                    // hidden. The loading bar goes through makeInvisible rather than hideView.
                    binding?.let {
                        AppUtils.showView(it.subtitleText)
                        AppUtils.hideView(it.rootLayout)
                        AppUtils.hideView(it.itemList)
                        AppUtils.makeInvisible(it.loadingBar)
                    }
                } else {
                    binding?.loadingBar?.let { AppUtils.makeInvisible(it) }

                    // Update adapter if known hashes are checked
                    if (KnownHashes.checkedFlag) {
                        // Inside this branch apps is non-empty, so takeIf passes and the sorted
                        // copy, not apps itself, goes to the adapter.
                        val sortedList = apps.takeIf { it.isNotEmpty() }
                            ?.sortedWith(SortComparator(2))
                            ?.toMutableList()
                        adapter?.setApps(sortedList?.let { ArrayList(it) } ?: apps)
                    }

                    // Update adapter if sorting is pending
                    if (sortPending) {
                        val sortedList = apps.takeIf { it.isNotEmpty() }
                            ?.sortedWith(SortComparator(3))
                            ?.toMutableList()
                        adapter?.setApps(sortedList?.let { ArrayList(it) } ?: apps)
                        // Clearing the flag here means a later call with items present only
                        // re-sorts when checkedFlag is set.
                        sortPending = false
                    }
                }
            } catch (e: Exception) {
                // Any exception while binding or sorting is only printed, which can leave the
                // adapter holding its earlier list.
                e.printStackTrace() // Handle exceptions
            }
        }


    }

}
