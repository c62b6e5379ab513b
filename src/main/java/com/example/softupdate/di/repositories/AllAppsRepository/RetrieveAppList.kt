/*
 * Builds the list of launchable apps for the uninstall screen as UnInstallModel rows, holding
 * either the user-installed apps or the system apps. It asks the PackageManager for launcher
 * activities and keeps one entry per package. For each package that still has a launch intent, it
 * reads the package info, measures the APK file and formats that size, then filters on the system
 * flag. Each kept row carries the caller's background drawable and tint, and starts unchecked.
 */
package com.example.softupdate.di.repositories.AllAppsRepository

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log

import com.example.softupdate.ui.fragments.uninstakler.UnInstallModel

import compat.ApiCompat

import java.io.File

import utils.getPackageInfoCompat
import utils.showMessage

/**
 * Returns an empty list when application is null, because packageManager is then null and the
 * activity query yields null.
 */
internal fun retrieveAppList(
    application: Application?,
    isSystemApps: Boolean,
    drawableId: Int?,
    tintColor: ColorStateList?
): List<UnInstallModel> {
    // The number of times the size is divided by 1024 picks the unit from this array.
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    val appList = mutableListOf<UnInstallModel>()
    appList.clear()

    // get installed apps
    val packageManager: PackageManager? = application?.packageManager
    val mainIntent = Intent(Intent.ACTION_MAIN, null)
    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

    // From API 33 the overload that takes ResolveInfoFlags is used, while older levels pass plain
    // int flags of 0.
    val pkgAppsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager?.queryIntentActivities(mainIntent, ApiCompat.resolveInfoFlags())
    } else {
        packageManager?.queryIntentActivities(mainIntent, 0)
    }


    if (!pkgAppsList.isNullOrEmpty()) {
        // Several launcher activities can share one package, so only the first entry per package
        // name is kept, which avoids duplicate rows.
        pkgAppsList.distinctBy { it.activityInfo.packageName }.forEach { info ->
            val packageName = info.activityInfo.packageName
            val launchIntent = packageManager?.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                try {
                    val packageInfo = getPackageInfoCompat(packageManager, packageName, 0)
                    val applicationInfo = packageInfo?.applicationInfo
                    // A null sourceDir skips this package through return@forEach, which moves on
                    // to the next package rather than leaving the function. length() gives the APK
                    // size in bytes.
                    val size = File(applicationInfo?.sourceDir ?: return@forEach).length().toDouble()
                    var i = 0
                    var size2 = size
                    // The loop divides by 1024 until the value is at most 1024 or TB is reached.
                    // For example, 5,242,880 bytes becomes 5120 and then 5.0, so i is 2 and the
                    // result reads "5.00 MB".
                    while (size2 > 1024 && i < 4) {
                        size2 /= 1024.0
                        i++
                    }
                    // String.format uses the default locale, so the decimal separator follows the
                    // device language.
                    val readSize = String.format("%.2f %s", size2, units[i])
                    if (packageInfo != null) {
                        if (!isSystemApps) {
                            // In user mode a package is kept only if FLAG_SYSTEM is clear and it
                            // is not this app's own package.
                            if (applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0 && packageInfo.packageName != application?.packageName) {
                                val icon: Drawable = applicationInfo.loadIcon(packageManager)
                                val title = applicationInfo.loadLabel(packageManager).toString()
                                val installedDate = packageInfo.lastUpdateTime
                                val pkgName = packageInfo.packageName
                                val versionId = packageInfo.versionName

                                // drawableId and tintColor stay the same for the whole call, so if
                                // either one is null the function returns at the first kept
                                // package, before any row is added, and the result is empty.
                                if (drawableId != null && tintColor != null) {
                                    val model = UnInstallModel(
                                        appImage = icon,
                                        appName = title,
                                        appInstalledDate = installedDate,
                                        appPackageName = pkgName,
                                        isChecked = false,
                                        appVersionId = versionId,
                                        appSize = readSize,
                                        appBackgroundImage = drawableId,
                                        appIconColor = tintColor,
                                    )
                                    appList.add(model)
                                } else {
                                    return appList
                                }
                            }
                        } else {
                            // In system mode only packages with FLAG_SYSTEM set are kept, and
                            // applicationInfo is checked for null here before its flags are read.
                            if (applicationInfo != null && applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                                val icon: Drawable = applicationInfo.loadIcon(packageManager)
                                val title = applicationInfo.loadLabel(packageManager).toString()
                                val installedDate = packageInfo.lastUpdateTime
                                val pkgName = packageInfo.packageName
                                val versionId = packageInfo.versionName


                                if (drawableId != null && tintColor != null) {
                                    val model = UnInstallModel(
                                        appImage = icon,
                                        appName = title,
                                        appInstalledDate = installedDate,
                                        appPackageName = pkgName,
                                        isChecked = false,
                                        appVersionId = versionId,
                                        appSize = readSize,
                                        appBackgroundImage = drawableId,
                                        appIconColor = tintColor,
                                    )
                                    appList.add(model)
                                } else {
                                    return appList
                                }
                            }
                        }
                    } else {
                        // The package is not added, and the text is handed to showMessage on the
                        // application context.
                        application!!.applicationContext.showMessage("packageInfo is null")
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // A NameNotFoundException raised during the lookup is logged, and only that
                    // package is skipped.
                    Log.e("url.get(1)", "NameNotFoundException: ")
                }
            }
        }
    }
    return appList
}
