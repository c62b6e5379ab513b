package com.example.softupdate.data.repositories

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build
import app.permissions2.PermissionManagerDao
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.ui.fragments.permissionManager.models.AppPermission
import com.example.softupdate.ui.fragments.permissionManager.models.GroupedPermission
import com.example.softupdate.ui.fragments.permissionManager.models.Permissions
import com.example.softupdate.ui.fragments.permissionManager.models.RISK
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The permission manager's data: installed apps and their permissions from the PackageManager,
 * and the apps' risk bands stored in permission_manager_item. The work itself sits in the
 * extension functions beside this file.
 */
class PermissionRepository @Inject constructor(@ApplicationContext val context: Context) {

    val packageManager: PackageManager = context.packageManager

    /** The DAO of permission_manager_item; the database opens on first use. */
    val permissionManagerDao: PermissionManagerDao by lazy {
        AppDatabase.getInstance(context).permissionManagerDao()
    }

    /** The same DAO under the name the risk list screens use. */
    val dao: PermissionManagerDao
        get() = permissionManagerDao

    /** Stores every launchable app not stored yet, with its risk band. */
    suspend fun fetchAndStoreApps() {
        fetchInstalledApps()
    }

    /** Per permission group: how many apps request it and how many hold it. */
    fun permissionsFlow(): Flow<List<AppPermission>> = getFilteredAppsWithPermissionStatus()

    /** The permission groups listed on the grouped-permission screen, with the same counts. */
    fun nonRiskPermissionsFlow(): Flow<List<AppPermission>> = getFilteredAppsWithPermissionStatus()

    /** Every installed app that requests [permissions], with whether it holds it. */
    fun appWithSpecificPermissions(permissions: Permissions): Flow<List<GroupedPermission>> =
        getAppsByPermission(permissions)

    /**
     * The risk band of an app from how many of its requested permissions are dangerous:
     * 8 or more HIGH, 4 to 7 MEDIUM, 1 to 3 LOW, none NO. Unknown permissions are not counted.
     */
    fun calculateRisk(permissions: Array<String>): RISK {
        var dangerous = 0
        for (permission in permissions) {
            val info = try {
                packageManager.getPermissionInfo(permission, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
            val protection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.protection
            } else {
                @Suppress("DEPRECATION")
                info.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE
            }
            if (protection == PermissionInfo.PROTECTION_DANGEROUS) dangerous++
        }
        return when {
            dangerous >= 8 -> RISK.HIGH
            dangerous >= 4 -> RISK.MEDIUM
            dangerous >= 1 -> RISK.LOW
            else -> RISK.NO
        }
    }

    /** Log tag of the repository's work. */
    val TAG = "PermissionRepository"
}
