/*
 * Shows the installed app count in the subtitle when the view binding exists.
 */
package com.example.softupdate.ui.fragments.scan_fragment

internal fun ScanFragment.updateAppCount() {
    binding?.let {
        binding?.subtitle?.text = "${installedApps.size}"
    }
}
