/*
 * Builds a one-shot flow listing every installed package that requests the given permission, each
 * paired with whether it is currently granted and with the permission's label and description. The
 * label and description are resolved once before the scan and shared by all entries, and packages
 * without applicationInfo are left out.
 */
package com.example.softupdate.data.repositories

import android.content.pm.PackageManager
import android.util.Log
import com.example.softupdate.ui.fragments.permissionManager.models.GroupedPermission
import com.example.softupdate.ui.fragments.permissionManager.models.Permissions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun PermissionRepository.getAppsByPermission(permissions: Permissions): Flow<List<GroupedPermission>> = flow {
    val permissionName = permissions.permissionName
    val installedApps = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)
    // Falls back to the label resource's string when the permission is unknown
    val (title, description) = try {
        val info       = packageManager.getPermissionInfo(permissionName, 0)
        val title      = info.loadLabel(packageManager).toString()
        // A permission with no description gets the placeholder text instead of null.
        val description= info.loadDescription(packageManager)?.toString() ?: "No description available."
        // title.toString() below gives either the loaded label or the string of labelRes.
        Pair<Any, String>(title, description)
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("PermissionCheck", "Permission info not found: $permissionName", e)
        Pair<Any, String>(context.getString(permissions.labelRes), "No description available.")
    }

    val groupedApps = mutableListOf<GroupedPermission>()
    for (packageInfo in installedApps) {
        val requestedPermissions = packageInfo.requestedPermissions
        // A null requestedPermissions array counts as not declared, and the short-circuit && means
        // checkPermission runs only for packages that declare the permission.
        val isDeclared = requestedPermissions?.contains(permissionName) == true
        val isGranted  = isDeclared
                && packageManager.checkPermission(permissionName, packageInfo.packageName) ==
                PackageManager.PERMISSION_GRANTED

        if (isDeclared) {
            // appName is null only when applicationInfo is null, and that package is then skipped.
            val appName = packageInfo.applicationInfo?.let {
                packageManager.getApplicationLabel(it).toString()
            }
            if (appName != null) {
                groupedApps.add(
                    GroupedPermission(
                        appName = appName,
                        isPermissionAllowed = isGranted,
                        permissionInfo = description,
                        permissionLabel = title.toString()
                    )
                )
            }
        }
    }
    // Exactly one list is emitted, in getInstalledPackages order, and it is empty when no package
    // declares the permission.
    emit(groupedApps)
}
