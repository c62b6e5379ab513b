package com.example.softupdate.ui.fragments.scan_fragment

// Coroutine body run on the main thread when getAppInfoByPackage fails for a package
internal class ScanFinishedAction(
    private val fragment: ScanFragment
) : () -> Unit {
    override fun invoke() {
        // Clears the scanning flag so the fragment treats the scan as ended.
        fragment.scanning = false
    }
}
