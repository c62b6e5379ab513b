/*
 * After a one-second delay, switches the scan screen to its scanning state on the main thread,
 * sets the progress bar to itemCount and stores IS_SCAN as true in pref.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import com.example.softupdate.R
import com.example.softupdate.utils.AppUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.main.ThemeColorViewModel

suspend fun ScanFragment.updateScanProgress(itemCount: Int?) {
    delay(1000)
    withContext(Dispatchers.Main) {
        binding?.apply {
            AppUtils.make_Invisible(label1)
            if (context != null) {
                if (themeViewModel != null) {
                    ThemeColorViewModel.applySavedColor(this, pref)
                }
                title.text = getString(R.string.scanning_text)
            }
            // The !! throws when itemCount is null. It runs only when binding exists, because it
            // sits inside binding?.apply.
            progress.setValue(itemCount!!.toFloat())
        }
        pref.edit().apply {
            putBoolean("IS_SCAN", true)
            // apply() writes the preference asynchronously, so the main thread does not wait for
            // disk.
            apply()
        }
    }
}

/**
 * Started by the progress observer when the bar reaches 100; the work runs in the fragment's
 * lifecycleScope.
 */
fun ScanFragment.launchUpdateScanProgress(itemCount: Int?) =
    lifecycleScope.launch { updateScanProgress(itemCount) }
