/*
 * Builds a one-shot flow that gives, for every Permissions entry, how many installed packages
 * request it and how many currently hold it. The package list is read once and scanned again for
 * each entry.
 */
package com.example.softupdate.data.repositories

import android.content.pm.PackageManager
import com.example.softupdate.ui.fragments.permissionManager.models.AppPermission
import com.example.softupdate.ui.fragments.permissionManager.models.Permissions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun PermissionRepository.getFilteredAppsWithPermissionStatus(): Flow<List<AppPermission>> = flow {
    // GET_PERMISSIONS makes requestedPermissions available on each PackageInfo.
    val installedApps = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)
    val appPermissions = Permissions.entries.map { permissions ->
        var declaredApps = 0
        var grantedApps  = 0

        for (packageInfo in installedApps) {
            val requestedPermissions = packageInfo.requestedPermissions
            val isDeclared = requestedPermissions?.contains(permissions.permissionName) == true
            // Grant status is checked only for packages that request the permission, so
            // grantedApps never exceeds declaredApps; for example, three packages with two
            // requesting and one granted give 2 and 1.
            val isGranted  = isDeclared
                    && packageManager.checkPermission(
                permissions.permissionName,
                packageInfo.packageName
            ) == PackageManager.PERMISSION_GRANTED

            if (isDeclared) declaredApps++
            if (isGranted)  grantedApps++
        }

        AppPermission(
            permission   = permissions,
            appsForPermissionRequest = declaredApps,
            appsWithPermission = grantedApps
        )
    }

    emit(appPermissions)
}
