/*
 * Handles one of three events for InstalledFragment, chosen by value. Value 0 is the back button:
 * it logs the click and navigates up only while the installed-apps screen is current. Value 1
 * moves a list of apps from a one-shot ConsumableResult into the view model's items, and any other
 * value moves one into selectedItems. Both then show an empty state, or hide the loading bar and
 * submit the list to the adapter, sorted by SortComparator when KnownHashes.checkedFlag or the
 * fragment's sortPending is set.
 */
package app.installed.ui

import androidx.navigation.fragment.NavHostFragment
import android.util.Log
import app.hashes.KnownHashes
import app.ui.binding.DetailBase
import com.example.softupdate.R
import com.example.softupdate.models.UnInstallModel
import com.example.softupdate.ui.fragments.install_apps.InstalledFragment
import com.example.softupdate.utils.AppUtils
import com.brilaro.adssdk.advert.logItem
import events.ConsumableResult

/**
 * Used as a one-argument function. value fixes the branch at construction, and input is ignored
 * for value 0.
 */
class AppsLoadCallback(
    val fragment: InstalledFragment,
    val value: Int,
    ) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (value) {
            0 -> {
                logItem("InstalledApps_backButton", "InstalledApps_backButton-->Click")
                val navController = NavHostFragment.findNavController(fragment)
                // Acts only when the current destination is the installed-apps screen. A null
                // destination skips the step.
                if (navController.currentDestination?.id == R.id.installedFragment) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
                return Unit
            }
            1 -> {
                // For nonzero values the input must be a ConsumableResult whose content is an
                // ArrayList or null; anything else throws here, outside the try.
                val values = input as ConsumableResult
                // The result is handed out only once; later reads get null
                val content = if (values.hasBeenHandled) {
                    null
                } else {
                    values.hasBeenHandled = true
                    values.content
                }
                // currentApps is replaced even when the result was already handled, so a second
                // delivery sets it to null.
                val applist = content as ArrayList<UnInstallModel>?
                fragment.currentApps = applist
                Log.d("installCheck", "loadAllApps: ${fragment.currentApps?.size}" )

                // A null result leaves the view model's items as they were.
                applist?.apply {
                    fragment.installedAppsViewModel.items.clear()
                    fragment.installedAppsViewModel.items.addAll(this)
                }

                // UI failures in this block are printed and swallowed, after the view model has
                // already been updated.
                try {

                    Log.e(fragment.TAG, "onViewCreated: ${applist?.size}")

                    // Only a non-null empty list shows the empty state. Null falls to the else
                    // branch, where setApps turns it into an empty adapter list whenever a flag is
                    // set.
                    if (applist != null && applist.isEmpty()) {

                        (fragment.binding as DetailBase?)?.let {
                            AppUtils.showView(it.subtitleText)

                            AppUtils.hideView(it.rootLayout)
                            AppUtils.hideView(it.itemList)
                            AppUtils.makeInvisible(it.loadingBar)
                        }
                    } else {


                        (fragment.binding as DetailBase?)?.let {
                            it.loadingBar?.let { pb -> AppUtils.makeInvisible(pb) }

                        }



                        // When both checkedFlag and sortPending are set, setApps runs twice, each
                        // time with its own sorted copy.
                        if (KnownHashes.checkedFlag) {
                            // sorted is null when applist is null or empty, and then applist
                            // itself is submitted.
                            val sorted = applist?.takeIf { it.isNotEmpty() }
                                ?.sortedWith(SortComparator(0))
                                ?.toMutableList()
                                ?.let { ArrayList(it) }


                            fragment.adapter?.setApps(sorted ?: applist)
                        }
                        if (fragment.sortPending) {
                            val sorted = applist?.takeIf { it.isNotEmpty() }
                                ?.sortedWith(SortComparator(1))
                                ?.toMutableList()
                                ?.let { ArrayList(it) }


                            fragment.adapter?.setApps(sorted ?: applist)
                            // sortPending is cleared after one use, so the next result is not
                            // sorted by comparator 1 unless the flag is set again.
                            fragment.sortPending = false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.d(fragment.TAG, "loadAllApps: ${fragment.currentApps}")
                return Unit
            }
            else -> {
                val values = input as ConsumableResult
                // The result is handed out only once; later reads get null
                val content = if (values.hasBeenHandled) {
                    null
                } else {
                    values.hasBeenHandled = true
                    values.content
                }
                val applist = content as ArrayList<UnInstallModel>?
                fragment.currentApps = applist

                applist?.apply {
                    fragment.installedAppsViewModel.selectedItems.clear()
                    fragment.installedAppsViewModel.selectedItems.addAll(this)
                }

                try {

                    Log.e(fragment.TAG, "onViewCreated: ${applist?.size}")

                    // Here null and empty both show the empty state, so the else branch always has
                    // a non-empty list.
                    if (applist == null || applist.isEmpty()) {

                        (fragment.binding as DetailBase?)?.let {
                            AppUtils.showView(it.subtitleText)

                            AppUtils.hideView(it.rootLayout)
                            AppUtils.hideView(it.itemList)
                            AppUtils.makeInvisible(it.loadingBar)
                        }
                    } else {


                        (fragment.binding as DetailBase?)?.let {
                            it.loadingBar?.let { pb -> AppUtils.makeInvisible(pb) }

                        }



                        // This branch follows the same steps as value 1, with comparators 4 and 5
                        // in place of 0 and 1.
                        if (KnownHashes.checkedFlag) {
                            val sorted = applist.takeIf { it.isNotEmpty() }
                                ?.sortedWith(SortComparator(4))
                                ?.toMutableList()
                                ?.let { ArrayList(it) }


                            fragment.adapter?.setApps(sorted ?: applist)
                        }
                        if (fragment.sortPending) {
                            val sorted = applist.takeIf { it.isNotEmpty() }
                                ?.sortedWith(SortComparator(5))
                                ?.toMutableList()
                                ?.let { ArrayList(it) }


                            fragment.adapter?.setApps(sorted ?: applist)
                            fragment.sortPending = false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
        }
    }
}
