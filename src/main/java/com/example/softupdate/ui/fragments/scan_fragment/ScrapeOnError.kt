/*
 * Completes the progress bar after a failed scrape. It then marks scanning as finished, hides the
 * status label and shows the stored app count.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.util.Log
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.utils.makeTextInvisible
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun ScanFragment.scrapeOnError(fragment: ScanFragment, progressRef: Ref.IntRef, appsCount: Int) {
    if (this@scrapeOnError.activity == null) return
    this@scrapeOnError.scanJob?.cancel()

    var start = this@scrapeOnError.progress

    // Once the main phase is past 80, the run resumes at 81, and progressRef receives that clamped
    // start value.
    if (start > 80) start = 81

    progressRef.element = start

    for (i in start..100) {
        ScanFragment.updateProgress(this@scrapeOnError, i, "onError")
        // Steps up to 81 also write the fragment's progress and wait 30 ms. After that, progress
        // stays above 80 and each step waits nativeHeightDp milliseconds instead.
        if (this@scrapeOnError.progress <= 80) {
            this@scrapeOnError.progress = i
            delay(30)
        } else {
            delay(AppUtils.nativeHeightDp.toLong())
        }
    }

    Log.d(this@scrapeOnError.TAG, "End Time:${(System.currentTimeMillis() - (this@scrapeOnError.lastScanTime)) / 1000} s ")

    this@scrapeOnError.scanning = false

    val b = this@scrapeOnError.binding

    b?.label1?.makeTextInvisible()
    b?.label2?.text = "$appsCount"
}
