/*
 * Reads the stored app count, then runs scrapeOnError on the main thread so it can finish the
 * progress bar and show that count.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun ScanFragment.scrapeOnResponseCount(fragment: ScanFragment, countRef: Ref.IntRef) {
    val appsCount = appDatabase.appModelDao().getAppsCount()

    withContext(Dispatchers.Main) {
        fragment.scrapeOnError(fragment, countRef, appsCount)
    }
}
