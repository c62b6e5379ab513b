/*
 * Converts each AppInfo into an UpdateApp holding its package name, version name and last-update
 * time, formatted as abbreviated month, day and year in US English. A null list adds nothing.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.models.UpdateApp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Coroutine body of getPackages inside prepareAppForUpdates
internal class GetPackagesAction(
    private val fragment: ScanFragment,
    private val updateList: ArrayList<UpdateApp>,
    private val appInfos: List<AppInfo>?
) {
    operator fun invoke() {
        appInfos?.forEachIndexed { _, i ->
            val lastupdate = i.lastUpdated
            val uiSdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
            // Date formatting uses the device's default time zone, so the day shown can differ
            // from the UTC day.
            val uidate = uiSdf.format(Date(lastupdate))
            // A null versionName becomes the text "null" through toString.
            updateList.add(
                UpdateApp(
                    package_name = i.packageName,
                    version = i.versionName.toString(),
                    updated_on = uidate
                )
            )
        }
    }
}
