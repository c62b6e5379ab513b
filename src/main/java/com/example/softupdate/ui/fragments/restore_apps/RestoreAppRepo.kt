/*
 * Builds the list of restorable apps by reading the entries the database flags as deleted, keeping
 * those the package manager can no longer find, and emitting that list once. The flow is cold, so
 * the query and the lookups run only when it is collected, on the collector's context.
 */
package com.example.softupdate.ui.fragments.restore_apps

import android.content.Context
import android.content.pm.PackageManager
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.data.models.RestoreAppsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RestoreAppRepo {

    fun fetchgRestoreAppsListFromDB(
        database: AppDatabase,
        context: Context
    ): Flow<List<RestoreAppsModel>> = flow {
        val deletedApps = mutableListOf<RestoreAppsModel>()
        val deletedAppsFromDb = database.restoreAppDao().getDeletedApps(true)

        // Only apps that are no longer installed on the device can be restored
        val uninstalledApps = deletedAppsFromDb.filter { app ->
            val installed = try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // and the catch turns that into false.
                context.packageManager.getPackageInfo(app.packageName, 0) != null
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            !installed
        }

        deletedApps.addAll(uninstalledApps)
        emit(deletedApps)
    }
}
