/*
 * Listener that marks onboarding as done, starts onCreateScanJob for the given package on an IO
 * coroutine and returns Unit at once, ignoring the position argument.
 */
package com.example.softupdate.ui.fragments.available_updates

import com.example.softupdate.utils.AppUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PackageScanCallback(
    private val fragment: AvailableUpdatesFragment
) : UpdatesListener {
    override fun invoke(packageName: String, position: Int): Any? {
        AppUtils.onboardingDone = true
        CoroutineScope(Dispatchers.IO).launch {
            onCreateScanJob(packageName = packageName, fragment = fragment)
        }
        return Unit
    }
}
