package com.example.softupdate.ui.fragments.usages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bot.box.appusage.model.AppData

/**
 * The app usage screen's state: the rows of the last usage query, whether a query is running,
 * and the order the rows are shown in.
 */
class AppUsageViewModel : ViewModel() {
    val tag = "AppUsageViewModel"
    val usageList = MutableLiveData<List<AppData>>()
    val isLoading = MutableLiveData<Boolean>()
    private var filter = FilterType.NONE

    /** Starts a usage query for [mode] (the period); the rows go to [callback]. */
    fun fetchAppUsageData(mode: Int, callback: UsageDataCallback) {
        isLoading.value = true
        FetchAppUsageData(this, callback, mode).run()
    }

    /** Re-orders the rows shown by [type]; NONE keeps the order they came in. */
    fun setFilter(type: FilterType) {
        filter = type
        usageList.value?.let { usageList.value = sorted(it) }
    }

    private fun sorted(items: List<AppData>): List<AppData> = when (filter) {
        FilterType.NONE -> items
        FilterType.NAME_ASC -> items.sortedBy { it.mName?.lowercase() }
        FilterType.NAME_DESC -> items.sortedByDescending { it.mName?.lowercase() }
        FilterType.DATE_ASC -> items.sortedBy { it.mEventTime }
        FilterType.DATE_DESC -> items.sortedByDescending { it.mEventTime }
        FilterType.SIZE_ASC -> items.sortedBy { it.mUsageTime }
        FilterType.SIZE_DESC -> items.sortedByDescending { it.mUsageTime }
    }

    /** Orders of the usage list: by name, by last use or by time used, each either way. */
    enum class FilterType { NONE, NAME_ASC, NAME_DESC, DATE_ASC, DATE_DESC, SIZE_ASC, SIZE_DESC }
}
