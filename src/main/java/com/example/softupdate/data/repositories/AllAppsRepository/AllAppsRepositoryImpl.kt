/*
 * Builds the app list for an uninstall screen, holding either only system apps or only user apps
 * that have a launcher entry. allUninstallApps asks the package manager for launcher activities on
 * the IO dispatcher. For each package it looks up the package info, reads the size of the APK at
 * sourceDir, and checks the system flag against the requested mode. Matching packages become
 * UnInstallModel entries that carry the caller's two colours, and the list is returned wrapped in
 * Result.Success.
 */
package com.example.softupdate.data.repositories.AllAppsRepository

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.util.Log
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.models.UnInstallModel
import com.example.softupdate.utils.AppUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class AllAppsRepositoryImpl(private val application: Application, val preferences: SharedPreferences) {

    /**
     * When system is true, only packages with FLAG_SYSTEM are kept; when false, only packages
     * without it are kept. The textcolor value becomes selectedColor and textcolor1 becomes tint
     * on every entry.
     */
    suspend fun allUninstallApps(system: Boolean,textcolor:Int?,textcolor1:ColorStateList?): Result<ArrayList<UnInstallModel>?>{
        var allAppsList: ArrayList<UnInstallModel>? = null
        try {
            allAppsList = withContext(Dispatchers.IO) {
                val arrList = ArrayList<UnInstallModel>()
                arrList.clear()
                val pm = application.packageManager
                val mainIntent = Intent(Intent.ACTION_MAIN, null)
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                // From TIRAMISU (API 33) the query takes a ResolveInfoFlags object; earlier levels
                // take the plain int flags overload.
                val pkgAppsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm?.queryIntentActivities(mainIntent, PackageManager.ResolveInfoFlags.of(0))
                } else {
                    // Handle compatibility with older versions of SDK
                    pm?.queryIntentActivities(mainIntent, 0)
                }
                if (pkgAppsList?.isNotEmpty() == true) {
                    for (resolveInfo in pkgAppsList) {
                        val pkgName = resolveInfo.activityInfo.packageName
                        // The query returns one ResolveInfo per launcher activity, and package
                        // names are not de-duplicated here. A package is skipped when it has no
                        // launch intent.
                        val intent = pm?.getLaunchIntentForPackage(pkgName)
                        if (intent != null) {
                            try {
                                val packageInfo: PackageInfo? = pm?.getPackageInfoSafe(pkgName, 0)
                                // sourceDir is the base APK path, so the size counts only that
                                // file.
                                val path = packageInfo?.applicationInfo?.sourceDir
                                if (path != null) {
                                    val file = File(path)
                                    val size = AppUtils.formatFileSize(file.length())
                                    if (system) {
                                        // The infix and binds tighter than !=, so this tests
                                        // (flags and FLAG_SYSTEM) != 0. For example, flags 0x81
                                        // gives 0x01, which counts as a system app.
                                        if (packageInfo!!.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                                            val icon = packageInfo.applicationInfo!!.loadIcon(pm)
                                            val name = packageInfo.applicationInfo!!.loadLabel(pm).toString()
                                            // lastUpdateTime is in milliseconds since the epoch.
                                            val date = packageInfo.lastUpdateTime
                                            val pkg = packageInfo.packageName
                                            val version = packageInfo.versionName
                                            arrList.add(if (textcolor != null && textcolor1 != null) UnInstallModel(icon, name, date, pkg, false, version, size, selectedColor = textcolor, tint = textcolor1) else break)
                                        } } else {
                                        if (!(packageInfo!!.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM != 0)) {
                                            // Keeps the running app itself out of the user-app
                                            // list.
                                            if (packageInfo.packageName != application.packageName) {
                                                val icon = packageInfo.applicationInfo!!.loadIcon(pm)
                                                val name = packageInfo.applicationInfo!!.loadLabel(
                                                        pm).toString()
                                                val date = packageInfo.lastUpdateTime
                                                val pkg = packageInfo.packageName
                                                val version = packageInfo.versionName
                                                arrList.add(if (textcolor != null && textcolor1 != null) UnInstallModel(icon, name, date, pkg, false, version, size, selectedColor = textcolor, tint = textcolor1) else break)
                                            }
                                        }
                                    }
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                                // If the lookup throws NameNotFoundException, that package is
                                // skipped and the loop moves on to the next one.
                                Log.e("url.get(1)", "NameNotFoundException: ")
                            }
                        }
                    }
                }
                // The list built on the IO dispatcher becomes allAppsList in the caller's context.
                arrList
            }
            // Operation successful
            return Result.Success(allAppsList) as Result<ArrayList<UnInstallModel>?>
        } catch (e: Exception) {
            // Handle error during the long-running operation
            e.message
            // Any other exception escapes withContext before the assignment. allAppsList then
            // stays null, so a Success holding null is returned.
            return Result.Success(allAppsList) as Result<ArrayList<UnInstallModel>?>
        }
    }
}
