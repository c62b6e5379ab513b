/*
 * Builds an AppInfo for each launchable package and appends it to installedApps under scanMutex,
 * then shows the count on the main thread. The collected list goes through checkUpdatesLocally,
 * and that result is passed to prepareAppForUpdates on the IO dispatcher together with a fresh,
 * empty UpdateApp list. An exception on one entry clears the scanning flag, but the loop
 * continues.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.util.Log
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.models.UpdateApp
import com.brilaro.adssdk.advert.logItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun ScanFragment.retrieveAppList(
    launchableApps: List<ResolveInfo>?, packageManager: PackageManager?
) {
    for (resolveInfo in launchableApps.orEmpty()) {
        val packageName = resolveInfo.activityInfo.packageName
        // A null packageManager, or a package with no launch intent, skips the entry, so with no
        // manager every entry is skipped.
        packageManager?.getLaunchIntentForPackage(packageName) ?: continue
        try {
            // A missing package info or application info skips just this entry
            val packageInfo = packageManager.getPackageInfoSafe(
                packageName, 0
            ) ?: continue
            val appInfo = packageInfo.applicationInfo ?: continue
            val appVersionCode = packageInfo.let {
                // From API 28, longVersionCode carries versionCodeMajor in its high 32 bits, and
                // toInt keeps the low 32, so 0x2_00000005 becomes 5.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode.toInt()
                else it.versionCode
            }
            val appName = appInfo?.loadLabel(packageManager).toString()
            // File.length returns 0 for a path that cannot be read, so such an app gets size 0
            // rather than an error.
            val length = File(appInfo?.sourceDir).length()
            val packageValues = packageInfo.let {
                // A null applicationInfo has already been skipped above.
                com.example.softupdate.data.models.AppInfo(
                    appName = appName,
                    versionCode = appVersionCode,
                    appSize = length,
                    lastUpdated = it.lastUpdateTime,
                    firstInstall = it.firstInstallTime,
                    versionName = it.versionName,
                    packageName = it.packageName,
                    sharedUserId = it.sharedUserId,
                    targetSdk = appInfo?.targetSdkVersion ?: return,
                    minSdk = appInfo?.minSdkVersion
                )
            }

            // installedApps is shared fragment state, so every append goes through scanMutex.
            scanMutex.withLock { installedApps.add(packageValues) }
        } catch (e: Exception) {
            Log.e("TAG", "Service1: Exception Package Not Found");
            // Ensure the function is called on the main thread
            withContext(Dispatchers.Main) {
                resetScanningState()
            }
        }
    }
    logItem("forLoop_getting_Apps" + "_" + installedApps.size, "forLoop_getting_Apps")
    withContext(Dispatchers.Main) { updateAppCount() }
    // The result of checkUpdatesLocally is cast to List<AppInfo> and used both for the log and for
    // prepareAppForUpdates.
    val packageList = coroutineScope {
        val job = async { checkUpdatesLocally() }; job.await()
    } as List<AppInfo>
    Log.d("LocalUpdates", "apps for update check: ${packageList.size}")
    var appListForUpdateCheck = ArrayList<UpdateApp>()
    withContext(Dispatchers.IO) {
        withContext(Dispatchers.IO) {
            prepareAppForUpdates(appListForUpdateCheck, packageList)
        }
    }
}
