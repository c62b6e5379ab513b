/*
 * Shows the apps recorded in the database as uninstalled and lets the user sort them, search them
 * and open their store pages, either for one tapped row or for the whole displayed list in turn.
 * onCreate builds the adapter, whose row callback opens a market URI. onViewCreated loads the
 * stored list into restorableApps and applies the sort mode saved under "restoreApps". a0 drops
 * every entry whose package is installed again, deletes it from the database and refreshes the
 * list. The restore button fills storeQueue with the displayed apps, and each call to
 * openStoreForNextApp opens one page and advances storeQueueIndex; a0 makes that call too, so each
 * later a0 run opens the next app.
 */
package com.example.softupdate.fragments.restore_apps

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import colors.ColorResolver
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.fragments.available_updates.WrapContentLinearLayoutManager
import com.updateapps.updatesoftware.upgradephone.uptodate.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRestoreAppsBinding
import dialogs.SortDialog
import java.util.Collections
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import restore.RestoreAppsAdapter
import tracking.ScreenTracker
import utils.AppUtils

@AndroidEntryPoint
class RestoreAppsFragment :
    BaseFragment<FragmentRestoreAppsBinding>(R.layout.fragment_restore_apps), SearchView.OnQueryTextListener {

    /**
     * Every database call goes through ?., so loading and deleting do nothing while this is null.
     */
    var appDatabase: AppDatabase? = null
    private var restoreAdapter: RestoreAppsAdapter? = null
    private var progressDialog: Dialog? = null
    private var placeholderView: View? = null
    private lateinit var titleView: TextView
    private var emptyStateView: View? = null
    private var listContainerView: View? = null
    private var searchActive = false
    private var searchInput: EditText? = null
    private var searchHint: SpannableString? = null
    private var searchText: SpannableStringBuilder? = null
    private var sortDialog: SortDialog? = null

    @Inject
    lateinit var sharedPref: SharedPreferences

    private var displayedApps: MutableList<RestoreAppsModel> = mutableListOf()   // Filtered & sorted
    private var allApps: MutableList<RestoreAppsModel> = mutableListOf()         // Full original list

    // ALl apps which will be fetched from database and will update here in case of re installations...
    private var restorableApps: MutableList<RestoreAppsModel> = mutableListOf()

    // Track current store queue for sequential opening
    private var storeQueue: List<RestoreAppsModel>? = null
    /**
     * Position in storeQueue of the next app to open; it returns to 0 when the queue is started or
     * finished.
     */
    private var storeQueueIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before the adapter is built if the fragment has no activity or context; "en-us"
        // is used when no language is saved.
        AppUtils.applyActivityLanguage(activity ?: return, sharedPref.getString("keyLanguage", "en-us"))
        AppUtils.applyContextLanguage(context ?: return, sharedPref.getString("keyLanguage", "en-us"))
        context?.let {
            // The callback gets the tapped row's package name and opens its store page in a new
            // task.
            restoreAdapter = RestoreAppsAdapter(it, sharedPref) { packageName: String ->
                // Open the store page of the selected app
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("market://details?id=$packageName")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                requireContext().startActivity(intent)
            }
        }
    }

    override fun a0() {
        super.a0()
        val segment = "RestoreAppsFragment"
        // Without a context, a0 returns here and skips the tint, the reinstall check and the store
        // queue step.
        AppUtils.logScreenView(context ?: return, segment)
        Log.d("color", "setThem" + sharedPref.getInt("SET_COLOR", 0) + ":")
        // SET_COLOR picks the restore button tint: 0 (also the default) blue, 1 yellow, 2 purple,
        // 3 red, 4 green; any other value leaves the tint unchanged.
        when (sharedPref.getInt("SET_COLOR", 0)) {
            0 -> context?.let {
                binding?.restoreButton?.backgroundTintList = ColorResolver.getColorStateList(it, R.color.blue)
            }

            1 -> {
                Log.d("color", "setThemyelo:")
                context?.let {
                    binding?.restoreButton?.backgroundTintList = ColorResolver.getColorStateList(
                        it,
                        R.color.yellow
                    )
                }
            }

            2 -> context?.let {
                binding?.restoreButton?.backgroundTintList = ColorResolver.getColorStateList(
                    it,
                    R.color.purple_700
                )
            }

            3 -> context?.let {
                binding?.restoreButton?.backgroundTintList = ColorResolver.getColorStateList(
                    it,
                    R.color.off_red
                )
            }

            4 -> context?.let {
                binding?.restoreButton?.backgroundTintList = ColorResolver.getColorStateList(
                    it,
                    R.color.off_green
                )
            }
        }

        ScreenTracker.trackScreenResume(segment)
        try {
            // Iterate over a copy, reinstalled apps are removed from the list
            for (app in restorableApps.toList()) {
                val packageName = app.packageName
                val isInstalled = isAppInstalled(packageName)

                if (isInstalled) {
                    // The in-memory removal takes effect at once, while the database delete runs
                    // on the IO dispatcher in a scope that is not tied to the fragment's
                    // lifecycle.
                    restorableApps.remove(app)

                    CoroutineScope(Dispatchers.IO).launch {
                        appDatabase?.uninstalledAppDao()?.deleteUninstalledApp(app)
                    }
                }
            }


            if (restorableApps.isNotEmpty()) {
                binding?.emptyLayout?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
            } else {
                binding?.emptyLayout?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.GONE
                // The restore button is hidden once the list is empty, and this branch pair never
                // makes it visible again.
                binding?.restoreButton?.visibility = View.GONE
            }

            // This passes restorableApps, not displayedApps, so the adapter shows the list in
            // stored order rather than the chosen sort order.
            restoreAdapter?.updateList(restorableApps)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Opens the next queued store page on each a0 run; it does nothing when no queue is
        // active.
        openStoreForNextApp()
    }

    private fun isAppInstalled(packageName: String): Boolean {
        return try {
            val packageManager = requireContext().packageManager
            val packageInfo: PackageInfo? = packageManager.getPackageInfo(packageName, 0)
            // getPackageInfo throws NameNotFoundException for an unknown package, so the catch
            // below is what reports an app as not installed.
            packageInfo != null
        } catch (e: PackageManager.NameNotFoundException) {
            false // App is not installed
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // sortApps is handed to the dialog as its callback.
            sortDialog = SortDialog(it, sharedPref, ::sortApps)
        }

        setupSearchView()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling this callback before re-dispatching lets the default back handling run
                // instead of calling this method again.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        })
        // The load runs in a coroutine and may not have finished when the sortApps call below
        // runs; with restorableApps still empty, modes 0 to 2 return early there.
        lifecycleScope.launch {
            appDatabase?.uninstalledAppDao()?.getAllUninstalledApps()?.let {
                restorableApps = it.toMutableList()
                // allApps and restorableApps are the same list object, so entries that a0 removes
                // also drop out of search results.
                allApps = restorableApps
                sortApps(sharedPref.getInt("restoreApps", defaultSortMode))
            }
        }

        binding?.searchView?.setOnQueryTextListener(this)

        binding?.run {
            sortApps(sharedPref.getInt("restoreApps", defaultSortMode))
            recyclerView?.layoutManager =
                context?.let {
                    WrapContentLinearLayoutManager()
                } ?: return
            recyclerView?.adapter = restoreAdapter
            AppUtils.setOnClick(restoreButton) {
                // Open the store pages of the listed apps one after another
                storeQueue = displayedApps.toList()
                storeQueueIndex = 0
                openStoreForNextApp()
            }
            AppUtils.setOnClick(searchButton) {
                // This only toggles the bar's visibility; an entered query and its filter stay in
                // place.
                searchActive = !searchActive
                searchView.visibility = if (searchActive) View.VISIBLE else View.GONE
            }
            AppUtils.setOnClick(sortButton) {
                sortDialog?.show()
            }
        }
    }

    override fun V() {
        super.V()
    }

    override fun U() {
        super.U()
    }

    override fun Z() {
        super.Z()
    }


    /**
     * Colors the search hint gray, the current text white and the close icon white.
     */
    fun setupSearchView() {
        searchInput = binding?.searchView?.findViewById(R.id.search_src_text)

        searchHint = SpannableString(getString(R.string.search_apps))
        searchHint?.setSpan(
            ForegroundColorSpan(ColorResolver.getColor(requireContext(), R.color.gray1)),
            0, searchHint?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        searchText = SpannableStringBuilder(searchInput?.text)
        searchText?.setSpan(
            ForegroundColorSpan(ColorResolver.getColor(requireContext(), R.color.white)),
            0, searchText?.length ?: 0,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        searchInput?.setText(searchText)
        searchInput?.hint = searchHint

        val closeButton =
            binding?.searchView?.findViewById<ImageView>(R.id.search_close_btn)
        closeButton?.setColorFilter(
            ColorResolver.getColor(
                requireContext(), R.color.white
            ), PorterDuff.Mode.SRC_IN
        )
        closeButton?.setOnClickListener {
            // Clearing the text sends an empty query to onQueryTextChange, which shows all of
            // allApps again.
            searchInput?.setText("")
        }
    }


    /**
     * Modes: 0 sorts by name and drops blank names, 1 sorts by size (largest first) and drops
     * blank sizes, 2 sorts newest first and drops zero dateTime values. Each of these modes saves
     * itself as the preference, and all three return early on an empty list without dismissing the
     * dialog. Any other mode keeps the current displayedApps but still refreshes the view.
     */
    fun sortApps(typeSize: Int) {
        when (typeSize) {
            0 /*Default*/ -> {
                if (restorableApps.isEmpty()) return

                // Name Sorting
                displayedApps = restorableApps.filter { it.appName.isNotBlank() }
                    .sortedBy { it.appName }.toMutableList()

                sharedPref.edit().putInt("restoreApps", 0).apply()
            }
            // Size Sorting (Largest First)
            1 -> {
                if (restorableApps.isEmpty()) return

                displayedApps = restorableApps.filter { it.appSize.isNotBlank() }
                    .sortedByDescending { parseSizeInMb(it.appSize) }.toMutableList()

                sharedPref.edit().putInt("restoreApps", 1).apply()
            }
            2 -> {
                if (restorableApps.isEmpty()) return
                // Latest Updated
                displayedApps = restorableApps
                    .filter { it.dateTime != 0L }
                    .sortedBy { it.dateTime }
                    .toMutableList()

                // Sorting ascending and then reversing puts the largest dateTime, the newest
                // entry, first.
                Collections.reverse(displayedApps)

                sharedPref.edit().putInt("restoreApps", 2).apply()

            }
        }

        if (restorableApps.isEmpty()) {
            binding?.emptyTextView?.visibility = View.VISIBLE
        }
        // The list is hidden while the adapter gets its new data, and is shown again from a
        // coroutine on lifecycleScope.
        binding?.recyclerView?.visibility = View.INVISIBLE

        restoreAdapter?.updateList(displayedApps)
        sortDialog?.dismiss()


        lifecycleScope.launch {
            binding?.recyclerView?.visibility = View.VISIBLE
        }

    }

    private fun parseSizeInMb(s: String): Double {
        // Non-numeric characters are stripped before parsing, and any value without "MB" is
        // divided by 1024: "12.5 MB" gives 12.5 and "800 KB" gives 800/1024 ≈ 0.78. A string that
        // does not parse, such as "1.2.3", counts as 0.0.
        val size = removeNumberNot(s).toDoubleOrNull() ?: 0.0
        return if (s.contains("MB", ignoreCase = true)) size else (size / 1024)
    }

    /**
     * Removes every character except digits and dots, so "12.5 MB" becomes "12.5".
     */
    private fun removeNumberNot(s: String) = Pattern.compile("[^0-9.]").matcher(s).replaceAll("")

    /**
     * With three queued apps, the button tap opens the first and sets the index to 1. The next two
     * calls open the second and the third, and the fourth call clears the queue.
     */
    private fun openStoreForNextApp() {
        storeQueue?.let { queue ->
            if (storeQueueIndex < queue.size) {
                val restoredApp = storeQueue?.getOrNull(storeQueueIndex)
                Log.d("restoreUninstalledApps", ":${restoredApp?.appName}")

                ScreenTracker.trackStoreRedirect("RestoreAppsFragment")

                // Create an Intent with the ACTION_VIEW and the market URI
                val intent =
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("market://details?id=${restoredApp?.packageName}")
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                try {
                    requireContext().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // When no activity can handle the store URI, the failure is only logged and
                    // the index still advances past that app.
                    e.printStackTrace()
                }

                storeQueueIndex++
            } else {
                // All apps have been opened, clear the queue and reset index
                storeQueue = null
                storeQueueIndex = 0
            }
        }
    }


    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submission to the SearchView's default handling, since filtering
        // already happens as the text changes.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        filterApps(newText)
        return false
    }

    // Perform live filtering without destroying original data
    private fun filterApps(query: String) {
        // Filtering always starts from allApps in stored order, so the chosen sort order is not
        // kept in search results.
        val filteredList = if (query.isEmpty()) allApps
        else allApps.filter { it.appName.contains(query, ignoreCase = true) }
        restoreAdapter?.updateList(filteredList)
    }


    companion object {
        /**
         * Mode 0, sorting by name, is used when no sort mode has been saved.
         */
        private val defaultSortMode: Int get() = 0
    }
}
