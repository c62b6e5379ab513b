/*
 * Starts a UsageStatsTask on AsyncTask's shared thread pool for the given period and forwards the
 * resulting AppData list to callback.requestAppUsageData.
 */
package com.example.softupdate.ui.fragments.usages

import android.os.AsyncTask
import android.util.Log
import bot.box.appusage.model.AppData
import results.ResultHolder
import tasks.UsageStatsTask

class FetchAppUsageData(
    private val viewModel: AppUsageViewModel,
    private val callback: UsageDataCallback,
    private val period: Int
) {
    fun run() {
        // Forwards the collected usage data to the caller's callback
        val usageCallback = { usageUpdates: List<AppData> ->
            callback.requestAppUsageData(usageUpdates)
        }

        // requireContext throws IllegalStateException when the fragment is detached. In that case
        // the error is only logged, no task starts and the callback is never called.
        try {
            UsageStatsTask(callback.fragment.requireContext()).apply {
                resultHolder = ResultHolder(usageCallback, period)
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, period)
        } catch (e: IllegalStateException) {
            Log.e(viewModel.tag, "Error fetching app usage: ${e.message}")
        }
    }
}
