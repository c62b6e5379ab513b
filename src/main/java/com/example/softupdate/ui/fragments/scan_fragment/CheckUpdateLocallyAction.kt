/*
 * Checks an app list against the stored app table. A stored app whose installed version code is
 * higher is deleted from the table. Any other stored app is removed from the list.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.util.Log
import com.example.softupdate.data.models.AppInfo

// Coroutine body of checkUpdateLocally
internal class CheckUpdateLocallyAction(
    private val list: ArrayList<AppInfo>,
    private val fragment: ScanFragment
) : () -> Unit {
    override fun invoke() {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val app = iterator.next()
            if (fragment.appDatabase.appModelDao().isExist(app.packageName)) {
                val dbApp = fragment.appDatabase.appModelDao().getAppByPackageName(app.packageName)
                // Equal codes count as no update: installed 5 against stored 5 leaves the list,
                // while 6 against 5 stays.
                if (app.versionCode > dbApp.versionCode) {
                    Log.d(
                        fragment.TAG,
                        "if->app removed from Db: " + dbApp.appName
                    )
                    fragment.appDatabase.appModelDao().deleteAppByPackageName(dbApp.packageName)
                } else {
                    Log.d(
                        fragment.TAG,
                        "else->app removed from list: " + dbApp.appName
                    )
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that list.remove would raise mid-loop.
                    iterator.remove()
                }
                Log.d(fragment.TAG, "checkUpdateLocally: $list")
            }
        }
    }
}
