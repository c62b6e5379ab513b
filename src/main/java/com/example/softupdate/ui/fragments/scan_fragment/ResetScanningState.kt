/*
 * Clears the fragment's scanning flag; retrieveAppList calls it on the main thread.
 */
package com.example.softupdate.ui.fragments.scan_fragment

internal suspend fun ScanFragment.resetScanningState() {
    scanning = false
}
