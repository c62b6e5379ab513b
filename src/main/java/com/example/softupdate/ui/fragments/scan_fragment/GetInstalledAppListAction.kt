/*
 * Builds an AppInfo record for each resolved activity whose package has a launch intent, and adds
 * it to the fragment's selectedApps. The record holds version, size, install dates and SDK levels
 * read from the package manager. Packages the lookup cannot find, or whose ApplicationInfo is
 * missing, are skipped. An exception for one package is only logged and does not stop the loop.
 */
package com.example.softupdate.ui.fragments.scan_fragment

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.util.Log
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.data.models.AppInfo
import java.io.File

// Coroutine body of getInstalledAppList
internal class GetInstalledAppListAction(
    private val packages: List<ResolveInfo>?,
    private val packageManager: PackageManager?,
    private val fragment: ScanFragment
) {
    operator fun invoke() {
        if (packages != null) {
            for (resolveInfo in packages) {
                // Each activity of a package gives its own ResolveInfo, so a package with two
                // launchable activities is added twice.
                val packageName = resolveInfo.activityInfo.packageName
                if (packageManager?.getLaunchIntentForPackage(packageName) == null) continue
                try {
                    val pi = packageManager.getPackageInfoSafe(packageName, 0) ?: continue
                    val ai: ApplicationInfo? = pi.applicationInfo

                    val versionCode: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // toInt drops the upper 32 bits that hold versionCodeMajor, which matches
                        // the versionCode used before P.
                        pi.longVersionCode.toInt()
                    } else {
                        pi.versionCode
                    }

                    val appname: String = ai?.loadLabel(packageManager).toString()
                    // A null sourceDir throws inside the File constructor and is caught below,
                    // while a path that does not exist gives size 0.
                    val appsize: Long = File(ai?.sourceDir).length()
                    val lastupdate: Long = pi.lastUpdateTime
                    val firstinstall: Long = pi.firstInstallTime
                    val version: String? = pi.versionName
                    val packagename: String = pi.packageName
                    val shareduser: String? = pi.sharedUserId
                    // Skips the package when ApplicationInfo is null, which lets ai be used
                    // without a null check below.
                    val minsdk: Int = ai?.minSdkVersion ?: continue
                    val targetsdk: Int = ai.targetSdkVersion

                    val appinfo = AppInfo(
                        id = 0,
                        appName = appname,
                        versionCode = versionCode,
                        appSize = appsize,
                        lastUpdated = lastupdate,
                        firstInstall = firstinstall,
                        versionName = version,
                        packageName = packagename,
                        sharedUserId = shareduser,
                        targetSdk = targetsdk,
                        minSdk = minsdk
                    )
                    // No lock guards this add, so selectedApps must not be filled from other
                    // threads at the same time.
                    fragment.selectedApps.add(appinfo)
                } catch (e: Exception) {
                    Log.e("TAG", "Service1: Exception Package Not Found")
                }
            }
        }
    }
}
