/*
 * Finishes a scrape after a batch has been inserted. It runs the progress bar on to 100, shows the
 * new app total, publishes the result count to the theme view model and returns the fragment to
 * idle.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import com.example.softupdate.R
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.models.SuccessResponse
import com.example.softupdate.utils.AppUtils
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun insertProgress(appInfoList: ArrayList<AppInfo>, fragment: ScanFragment, appsCountRef: Ref.IntRef, listRef: Ref.ObjectRef<ArrayList<SuccessResponse>>, progressRef: Ref.IntRef) {
    val totalScanned = appInfoList.size

    delay(200)

    fragment.scanJob?.cancel()
    // The loop starts at appsCountRef, so a start of 40 gives 61 updates and any value above 100
    // skips the loop.
    for (i in appsCountRef.element..100) {
        ScanFragment.updateProgress(fragment, i, "onResponse")
        delay(AppUtils.bannerWidthDp.toLong())
    }

    // progressRef holds the count taken before insertion, so 120 stored apps plus 15 scanned shows
    // 135.
    fragment.binding?.label2?.text = "${progressRef.element + totalScanned}"

    fragment.themeViewModel?.mutableStroke?.value = listRef.element.size

    fragment.scanning = false
    fragment.restartPending = false

    val b = fragment.binding

    if (b != null) {

        b.title.text = fragment.getString(R.string.idle)

    }
}
