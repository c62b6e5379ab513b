/*
 * Steps the scan progress from count.element to 100, one second per step. It then logs the elapsed
 * seconds, clears the scanning flag and shows the up-to-date title, with dbCount in label2.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.util.Log
import com.example.softupdate.utils.makeTextInvisible
import kotlinx.coroutines.delay
import app.main.ThemeColorViewModel
import kotlin.jvm.internal.Ref

internal suspend fun ScanFragment.updateProgressLoop(count: Ref.IntRef, dbCount: Int) {
    if (activity == null) return

    // The range includes both ends: starting at 40 gives 61 updates, about 61 seconds, and a start
    // above 100 gives none.
    for (i in count.element..100) {
        ScanFragment.updateProgress(this, i, "getOrElse")
        delay(1000)
    }

    val duration = (System.currentTimeMillis() - lastScanTime) / 1000
    Log.d(TAG, "End Time:$duration" + " s ")

    scanning = false

    binding?.let { binding ->
        if (themeViewModel != null) {
            ThemeColorViewModel.applySavedColor(binding, pref)
        }
        binding.title.text = getString(com.example.softupdate.R.string.AppsUpToDate)
    }

    binding?.label1?.makeTextInvisible()
    binding?.label2?.text = dbCount.toString()
}
