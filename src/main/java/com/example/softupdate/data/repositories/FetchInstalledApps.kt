/*
 * Scans launchable installed apps, builds a PermissionManagerItem for each through buildItem
 * (package info, icon, APK size and risk rating), and inserts into permissionManagerDao only the
 * ones not stored yet. Any error that escapes the scan is logged and returned as a failed Result.
 */
package com.example.softupdate.data.repositories

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem
import com.example.softupdate.ui.fragments.permissionManager.models.RISK
import com.example.softupdate.utils.AppUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

suspend fun PermissionRepository.fetchInstalledApps(): Result<Unit> = runCatching {
    // Only apps with a launch intent are kept; an app whose build throws is logged and dropped, so
    // one bad package does not fail the whole scan.
    val items = packageManager
        .getInstalledApplications(PackageManager.GET_META_DATA)
        .filter { app -> packageManager.getLaunchIntentForPackage(app.packageName) != null }
        .mapNotNull { app ->
            try {
                buildItem(app)
            } catch (e: Exception) {
                Log.e(TAG, "Error retrieving app: ${app.packageName}", e)
                null
            }
        }

    // Only apps not yet stored are inserted
    val existing = permissionManagerDao.getAll().firstOrNull() ?: emptyList()
    // Stored rows come from the first emission of getAll, and they are matched against scanned
    // apps by packageName only.
    val newOnes = items.filter { item -> existing.none { it.packageName == item.packageName } }
    if (newOnes.isNotEmpty()) permissionManagerDao.insertAll(newOnes)
}.onFailure {
    Log.e(TAG, "Error fetching installed apps: ${it.message}", it)
}

private suspend fun PermissionRepository.buildItem(
    app: ApplicationInfo
): PermissionManagerItem {
    val pkg = packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
    val apkFile = File(app.sourceDir)
    val permissions = pkg.requestedPermissions ?: emptyArray()
    // A package with no requested permissions, including a null array, gets RISK.NO without
    // calculateRisk being called.
    val riskFactor = if (permissions.isEmpty()) RISK.NO else calculateRisk(permissions)
    // If getApplicationIcon throws, icon is null, saveIcon is skipped and iconPath stays null.
    val icon = withContext(Dispatchers.Main) {
        runCatching { packageManager.getApplicationIcon(app) }.getOrNull()
    }
    val savedIconPath = icon?.let { AppUtils.saveIcon(context, app.packageName, it) }

    // A null versionName becomes "Unknown", and isSystemApp tests the FLAG_SYSTEM bit.
    return PermissionManagerItem(
        packageName      = app.packageName,
        appName          = packageManager.getApplicationLabel(app).toString(),
        versionName      = pkg.versionName ?: "Unknown",
        versionCode      = pkg.versionCode,
        isSystemApp      = (app.flags and ApplicationInfo.FLAG_SYSTEM) != 0,
        isEnabled        = app.enabled,
        firstInstallTime = pkg.firstInstallTime,
        lastUpdateTime   = pkg.lastUpdateTime,
        apkPath          = app.sourceDir,
        iconPath         = savedIconPath,
        isSelected       = false,
        isDeleted        = false,
        appSize          = AppUtils.formatFileSize(apkFile.length()),
        riskFactor       = riskFactor
    )
}
