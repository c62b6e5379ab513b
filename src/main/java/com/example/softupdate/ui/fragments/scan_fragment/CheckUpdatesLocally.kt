/*
 * Hands the fragment's installedApps, cast to ArrayList, to ScanFragment.checkUpdateLocally.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import com.example.softupdate.data.models.AppInfo

internal suspend fun ScanFragment.checkUpdatesLocally() =
    ScanFragment.checkUpdateLocally(this, installedApps as ArrayList<AppInfo>)
