/*
 * Chooses between reloading installed apps and replaying cached results, based on the age of
 * KnownHashes.loadTimestamp and the number of rows in the database. A stale timestamp is cleared,
 * lastScanTime is recorded and the apps are reloaded. Otherwise, a non-empty database with
 * cacheEnabled false drives an animated progress from 1 to 100 and then shows the counts.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.util.Log
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.utils.AppUtils
import app.hashes.KnownHashes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ScanFragment.startScanTask() {
    val localAppsCount = appDatabase.appModelDao().getAppsCount()
    Log.d(TAG, "apps count->DB: $localAppsCount")
    // 300000 ms is five minutes, and a timestamp of 0 is always at least that old, so it also
    // takes this branch.
    if ((System.currentTimeMillis() - KnownHashes.loadTimestamp) >= 300000L) {
        // Expired → request from the network
        KnownHashes.loadTimestamp = 0L // Clear timestamp, treat as not loaded
        // If timestamp is 0, treat as not loaded (force refresh)
        Log.d(TAG, "Network Request: ")
        lastScanTime = System.currentTimeMillis()
        Log.d(TAG, "Start Time: ${lastScanTime / 1000}s")
        installedApps = ScanFragment.loadInstalledApps(this) as MutableList<AppInfo>
    } else {
        if (localAppsCount > 0 && !AppUtils.cacheEnabled) {
            Log.d(TAG, "Local Request: ")
            withContext(Dispatchers.Main) {
                // With 100 steps of 90 ms each, the cached path takes about nine seconds on the
                // main thread.
                for (itemCount in 1..100) {
                    ScanFragment.updateProgress(this@startScanTask, itemCount, "else case")
                    delay(90)
                }
                binding?.apply {
                    subtitle.text = selectedApps.size.toString()
                    label2.text = localAppsCount.toString()
                }
            }
        } else {
            Log.d(TAG, "Network Request: ")
            installedApps = ScanFragment.loadInstalledApps(this) as MutableList<AppInfo>
        }
    }
}
