/*
 * Stops a running scrape by cancelling the app-list and API jobs. It then restores the saved theme
 * colour when a theme view model exists, resets the title, label and progress bar, and marks a
 * restart as pending.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import app.main.ThemeColorViewModel
import com.example.softupdate.R
import com.example.softupdate.core.funtions.showToast
import com.example.softupdate.utils.makeTextInvisible

fun ScanFragment.cancelScrape() {

    this.appListJob?.cancel()
    this.apiCall?.cancel()

    if (themeViewModel != null) {
        ThemeColorViewModel.applySavedColor(binding, pref)
    }

    binding?.label1?.makeTextInvisible()

    binding?.title?.text = getString(R.string.scraping_stopped)

    this.restartPending = true
    this.scanning = false

    binding?.progress?.setValue(0.0f)

    // All of the UI reset above runs even when the fragment is detached; only the toast needs an
    // activity.
    val activity = activity ?: return

    showToast(activity, getString(R.string.scraping_cancelled))
}
