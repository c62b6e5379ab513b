/*
 * Waits for getPackages to finish with both lists, then serializes appListForUpdateCheck to JSON
 * with Gson and logs the body and the list size.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.util.Log
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.models.UpdateApp
import com.google.gson.Gson
import com.google.gson.JsonIOException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.io.IOException
import java.io.StringWriter

internal suspend fun ScanFragment.prepareAppForUpdates(
    appListForUpdateCheck: ArrayList<UpdateApp>, packageList: List<AppInfo>
): Int {

    // Starting getPackages with async and awaiting it at once means it completes before
    // serialization, so the JSON reflects the list as getPackages leaves it.
    coroutineScope {
        val job = async { getPackages(appListForUpdateCheck, packageList) }
        job.await()
    }

    val gson = Gson()

    val requestBody = StringWriter().let { stringWriter ->
        try {
            gson.toJson(appListForUpdateCheck, appListForUpdateCheck.javaClass, gson.newJsonWriter(stringWriter))
        } catch (e: IOException) {
            // The checked IOException is rethrown as Gson's unchecked JsonIOException.
            throw JsonIOException(e)
        }
        stringWriter.toString()
    }

    Log.d(TAG, "Request Body: $requestBody")
    val totalApps = "TotalApps: ${appListForUpdateCheck.count()}"
    // Returns the value from Log.d, which is the number of bytes written to the log, not the app
    // count.
    return Log.d(TAG, totalApps)
}
