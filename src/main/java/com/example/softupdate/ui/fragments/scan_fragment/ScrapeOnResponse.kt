/*
 * Stores a scraped batch. It counts the existing rows on the IO dispatcher and inserts each app,
 * then runs the completion progress on the main thread. Finally it marks the scan as done and a
 * check as pending.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.util.Log
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.models.SuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun ScanFragment.scrapeOnResponse(appInfoList: ArrayList<AppInfo>, fragment: ScanFragment, appsCountRef: Ref.IntRef, listRef: Ref.ObjectRef<ArrayList<SuccessResponse>>) {

    // Number of apps stored before this batch is inserted
    val countRef = Ref.IntRef()
    withContext(Dispatchers.IO) {
        countAppsInDatabase(fragment, countRef)
    }

    // The batch is inserted one row per app in the caller's context, after the count, so countRef
    // excludes these apps.
    for (app in appInfoList) {

        appDatabase.appModelDao().insertApp(app)
        Log.d(TAG, "scrapeAppsByVersion:Inserted ${app.packageName}")
    }

    Log.d(TAG, "End Time:${(System.currentTimeMillis() - (lastScanTime)) / 1000} s ")

    withContext(Dispatchers.Main) {
        insertProgress(appInfoList, fragment, appsCountRef, listRef, countRef)
    }
    // These flags are set only after insertProgress returns, which is after its full run to 100.
    scanning = false
    pendingCheck = true
}
