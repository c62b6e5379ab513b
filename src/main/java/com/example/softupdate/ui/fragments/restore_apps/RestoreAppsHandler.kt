/*
 * Serves as one click callback for the restore screen, with its meaning fixed by mode: 0 restores
 * the checked apps, 1 toggles one row by index, and any other mode applies a sort chosen by
 * number. Each branch reads and writes state held on the fragment, such as the adapter items,
 * restoreAppsList, checkedApps, pendingApps, allSelected and the binding views. The argument is
 * ignored in mode 0 and must be an Int otherwise.
 */
package com.example.softupdate.ui.fragments.restore_apps

import app.installed.ui.SortComparator
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.utils.getThemeIconRes
import com.example.softupdate.utils.invisible
import com.example.softupdate.utils.showToast
import com.example.softupdate.utils.visible
import com.brilaro.adssdk.advert.Analytics
import comparators.SizeComparator
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads.util.AdsUtils

class RestoreAppsHandler(private val fragment: RestoreAppsFragment, private val mode: Int) : (Any?) -> Unit {
  override fun invoke(selectedApp: Any?) {
    when (mode) {
      0 -> {
        Analytics.logEvent("restore_btn_clicked", "restore_btn_clicked")
        // Offline, the selection is left untouched and only a toast with a string resource is
        // shown.
        if (AdsUtils.isNetworkAvailable(fragment.context)) {
          fragment.binding?.titleView?.visibility = 0
          // Only RestoreAppsModel entries with isSelected count. pendingApps is overwritten even
          // when the result is null or empty, so an earlier selection does not survive.
          val itemsToRestore = fragment.adapter?.items?.filterIsInstance<RestoreAppsModel>()?.filter { it.isSelected }
          fragment.pendingApps = itemsToRestore
          if (itemsToRestore != null && !itemsToRestore.isEmpty()) {
            // A new Main-dispatcher scope is used, so this coroutine is not tied to the fragment's
            // lifecycle.
            CoroutineScope(Dispatchers.Main).launch { fragment.restorePendingApps() }
          } else {
            Toast.makeText(fragment.requireContext(), "No items selected", 0).show()
          }
        } else {
          val fragmentActivity = fragment.activity
          if (fragmentActivity != null) {
            showToast(fragmentActivity, fragment.getString(2131951804))
          }
        }
      }
      1 -> {
        // The argument is the row index, and a non-Int throws ClassCastException.
        val selectedItem = selectedApp as Int
        var selectedItemCount = 0
        val adapter = fragment.adapter
        if (adapter != null) {
          val currentList = adapter.items!!.filterIsInstance<RestoreAppsModel>()
          currentList[selectedItem].isSelected = !currentList[selectedItem].isSelected
          val themeIconRes = (adapter.context as FragmentActivity).getThemeIconRes(adapter.prefs!!)
          // A deselected row gets a fixed image resource, and a selected one gets the theme icon
          // read from the adapter's preferences.
          currentList[selectedItem].selectionImgRes = if (!currentList[selectedItem].isSelected) 2131230962 else themeIconRes
          adapter.notifyItemChanged(selectedItem)
          adapter.notifyDataSetChanged()
          // Counted after the toggle, so 3 checked rows plus this one turned on gives 4.
          selectedItemCount = currentList.count { it.isSelected }
        }
        val updatedApps = fragment.adapter?.items?.toMutableList()
        // The copy is made before the IO coroutine starts, so later changes to the adapter's list
        // itself, but not to the items in it, do not alter what is saved.
        CoroutineScope(Dispatchers.IO).launch { fragment.saveSelectedApps(updatedApps) }
        Log.d("selectedItemCount", "setAdapter: $selectedItemCount")
        val allRestoreApps = fragment.restoreAppsList
        Log.d("selectedItemCount", "restoreAppsList size: " + allRestoreApps.size)
        // allSelected is measured against the adapter items, as is the select-all icon below. These
        // can be fewer than restoreAppsList when a sort has filtered entries out.
        val shownCount = fragment.adapter?.items?.filterIsInstance<RestoreAppsModel>()?.size ?: allRestoreApps.size
        // With 5 rows shown and 5 checked, allSelected becomes true; after one is unchecked, 4 ≠ 5
        // sets it to false.
        fragment.allSelected = selectedItemCount == shownCount
        if (selectedItemCount != shownCount) {
          fragment.allSelected = false
        }
        val currentItems = fragment.adapter?.items
        // all returns true on an empty list, so with no RestoreAppsModel items the star button
        // still gets the themed icon.
        if (currentItems != null && currentItems.filterIsInstance<RestoreAppsModel>().all { it.isSelected }) {
          fragment.binding?.starButton?.setImageResource(
            fragment.activity?.getThemeIconRes(fragment.sharedPref) ?: 2131230953
          )
        } else {
          fragment.binding?.starButton?.setImageResource(2131230962)
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the footer shows while at least one row is
        // checked and is removed from the layout otherwise.
        if (selectedItemCount > 0) {
          Analytics.logEvent("uninstaller_unInstallButton_visible", "unInstallButton_visible")
          fragment.binding?.emptyText?.visibility = 0
          fragment.binding?.footer?.visibility = 0
        } else {
          Analytics.logEvent("uninstaller_unInstallButton_InVisible", "unInstallButton_InVisible")
          fragment.binding?.emptyText?.visibility = 8
          fragment.binding?.footer?.visibility = 8
          Log.e("ItemList", "No items are checked")
        }
      }
      else -> {
        val sortType = selectedApp as Int
        Log.d(fragment.logTag, "onViewCreated: $sortType AND ${RestoreAppsFragment.LIST_SPAN_COUNT}")
        // Picking the sort type already stored in LIST_SPAN_COUNT does nothing, so choosing the
        // current sort again neither re-sorts nor reloads.
        if (sortType != RestoreAppsFragment.LIST_SPAN_COUNT) {
          val z0 = fragment.binding
          if (z0 != null && fragment.restoreAppsList.isNotEmpty()) {
            z0.titleView.invisible()
            z0.starButton.invisible()
            z0.progress.visible()
          }
          val restoreAppsList = fragment.restoreAppsList
          // An empty list for a known sort type leaves the current view as it is
          when (sortType) {
            0 -> {
              if (restoreAppsList.isEmpty()) {
                return
              }
              // Entries with a blank name are dropped, so checkedApps, and then the adapter, can
              // hold fewer rows than restoreAppsList.
              val filteredListAtoZ = restoreAppsList.filter { !it.appName.isBlank() }
              fragment.checkedApps = filteredListAtoZ.sortedWith(SortComparator(14)).toMutableList()
            }
            1 -> {
              if (restoreAppsList.isEmpty()) {
                return
              }
              val filteredListZtoA = restoreAppsList.filter { !it.appName.isBlank() }
              fragment.checkedApps = filteredListZtoA.sortedWith(SortComparator(16)).toMutableList()
            }
            2 -> {
              if (restoreAppsList.isEmpty()) {
                return
              }
              // Entries whose dateTime is 0 are left out. The sorted result is then reversed in
              // place, which needs the mutable list that toMutableList gives.
              val filteredListNewToOld = restoreAppsList.filter { it.dateTime != 0L }
              fragment.checkedApps = filteredListNewToOld.sortedWith(SortComparator(15)).toMutableList()
              Collections.reverse(fragment.checkedApps)
            }
            3 -> {
              if (restoreAppsList.isEmpty()) {
                return
              }
              val filteredListOldToNew = restoreAppsList.filter { it.dateTime != 0L }
              fragment.checkedApps = filteredListOldToNew.sortedWith(SortComparator(17)).toMutableList()
              Collections.reverse(fragment.checkedApps)
            }
            4 -> {
              if (restoreAppsList.isEmpty()) {
                return
              }
              val filteredListSize1 = restoreAppsList.filter { !it.appSize.isBlank() }
              // Entries with a blank appSize are dropped first. SizeComparator gets the fragment
              // and 0 here, and 1 in the next case.
              fragment.checkedApps = filteredListSize1.sortedWith(SizeComparator(fragment, 0)).toMutableList()
            }
            5 -> {
              if (restoreAppsList.isEmpty()) {
                return
              }
              val filteredListSize = restoreAppsList.filter { !it.appSize.isBlank() }
              fragment.checkedApps = filteredListSize.sortedWith(SizeComparator(fragment, 1)).toMutableList()
            }
          }
          // Stored after the empty-list checks, so an early return does not record this sort type
          // and a retry with the same value still runs.
          RestoreAppsFragment.LIST_SPAN_COUNT = sortType
          Log.d(fragment.logTag, "onViewCreated: $sortType AND ${RestoreAppsFragment.LIST_SPAN_COUNT}")
          // Only sort types outside 0 to 5 can reach here with an empty list, because those cases
          // return early. For them checkedApps keeps its previous value.
          if (restoreAppsList.isEmpty()) {
            val z1 = fragment.binding
            if (z1 != null) {
              z1.titleView.invisible()
              z1.starButton.invisible()
              z1.progress.visible()
            }
          }
          val itemList = fragment.binding?.itemList
          if (itemList != null) {
            // The list is hidden before the adapter receives the new data. showSortedApps then
            // runs in the fragment's lifecycleScope, so it is cancelled when that lifecycle ends.
            itemList.invisible()
          }
          fragment.adapter?.updateData(fragment.checkedApps)
          fragment.lifecycleScope.launch { fragment.showSortedApps() }
        }
      }
    }
  }
}
