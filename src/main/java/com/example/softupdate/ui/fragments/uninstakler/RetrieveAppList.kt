/*
 * Builds the uninstaller's app list from launcher ResolveInfo entries and also stores icon
 * snapshots for later restore. Each package that has a launch intent, is not ignorePackageName and
 * lacks FLAG_SYSTEM yields two records: a RestoreAppsModel with PNG icon bytes for the database
 * and an UnInstallModel holding the Drawable for the UI. Packages whose lookup fails or that run
 * out of memory are skipped without stopping the loop. After the loop, the restore records are
 * inserted, and on the main thread packages already in removedModels are filtered out before
 * appList is replaced.
 */
package com.example.softupdate.ui.fragments.uninstakler

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.example.softupdate.R
import com.example.softupdate.data.models.RestoreAppsModel
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun retrieveAppList(
    packages: List<ResolveInfo>,
    pm: PackageManager,
    ignorePackageName: String,
    imageRadius: Int,
    color: ColorStateList?,
    context: Context,
    vm: PrivacyVM,
) {
    val launcherApps: MutableList<UnInstallModel> = mutableListOf()
    val restoreAppsList: MutableList<RestoreAppsModel> = mutableListOf()
        packages.forEach { resolveInfo ->
            val packageName = resolveInfo.activityInfo.packageName
            // Several ResolveInfo entries for one package each produce their own records, because
            // nothing here removes duplicates.
            if (pm.getLaunchIntentForPackage(packageName) != null && packageName != ignorePackageName) {
                try {
                    val packageInfo = pm.getPackageInfo(packageName, 0)
                    if (packageInfo != null) {
                        val appInfo = packageInfo.applicationInfo!!
                        // Only apps whose FLAG_SYSTEM bit is clear are listed, and any other
                        // package is skipped.
                        if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                               // Size is the length of the APK file at sourceDir, and a null
                               // sourceDir leaves size null, which is stored as an empty string
                               // below.
                               val realSize = appInfo.sourceDir?.let { File(it).length() }
                            val size = realSize?.let { vm.formatSize(it) }
                                val appIcon= appInfo.loadIcon(pm)
                            val bitmap = appIcon?.toBitmap()

                            val byteArrayOutputStream = ByteArrayOutputStream()
                            val image: ByteArray
                            // PNG is lossless, so the quality of 100 has no effect, and a null
                            // bitmap leaves the stream empty, so image becomes a zero-length
                            // array.
                            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                            image = byteArrayOutputStream.toByteArray()

                            restoreAppsList.add(
                                RestoreAppsModel(
                                    packageName = packageInfo.packageName,
                                    time = packageInfo.lastUpdateTime,
                                    appIcon = image,
                                    title = appInfo.loadLabel(pm).toString(),
                                    size = size ?: "",
                                    circleRadius = imageRadius,
                                    color = color?.defaultColor ?: ContextCompat.getColor(context, R.color.grey_light)
                                )
                            )

                            // Without a color the grey fallback is used here
                            launcherApps.add(
                                UnInstallModel(
                                    appIcon = appIcon,
                                    appName = appInfo.loadLabel(pm).toString(),
                                    time = packageInfo.lastUpdateTime,
                                    packageName = packageInfo.packageName,
                                    isSelected = false,
                                    imageRound = imageRadius,
                                    color = color ?: ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_light))
                                )
                            )
                        }
                    }
                } catch (e: OutOfMemoryError) {
                    // Skip this package
                } catch (e: PackageManager.NameNotFoundException) {
                    // Skip this package
                } catch (e: Exception) {
                    // Catch any other potential exceptions
                    Log.e("retrieveAppList", "Error processing package: $packageName", e)
                }
            }
        }
    // The database call is skipped when no app qualified, and a null database or DAO also skips
    // the insert.
    if (restoreAppsList.isNotEmpty()) {
        vm.database?.restoreAppsDao()?.insert(restoreAppsList)
    }
    // LiveData value must be set on the main thread, so the filtering and assignment switch to
    // Dispatchers.Main.
    withContext(Dispatchers.Main) {
        // For example, with launcherApps for packages A, B and C and removedModels holding B,
        // appList becomes A and C.
        vm.removedModels.map { it.packageName }.let {
            val finalLaunchersList = launcherApps.filter { app->
                app.packageName !in it
            }
            vm.appList.value = ArrayList(finalLaunchersList)
        }
    }
}
