/*
 * Reads the app count from the database on the caller's dispatcher, then runs the progress loop
 * with it on the main thread.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun ScanFragment.countAppsAndUpdateProgress(count: Ref.IntRef) {
    val dbCount = appDatabase.appModelDao().getAppsCount()
    withContext(Dispatchers.Main) { updateProgressLoop(count, dbCount) }
}
