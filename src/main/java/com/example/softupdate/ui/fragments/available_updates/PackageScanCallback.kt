package com.example.softupdate.ui.fragments.available_updates

import common.AppGlobals

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PackageScanCallback(
    private val fragment: AvailableUpdatesFragment
) : (String, Int) -> Unit {
    /**
     * position is unused. The onboarding flag is set before the scan job starts.
     */
    override fun invoke(packageName: String, position: Int) {
        AppGlobals.onboardingDone = true
        CoroutineScope(Dispatchers.IO).launch {
            onCreateScanJob(packageName = packageName, fragment = fragment)
        }
    }
}
