/*
 * Scans launcher activities for user-installed packages other than this app and turns each one
 * into a pair of models: an uninstall entry that keeps the live icon drawable, and a restore
 * record that stores the icon as PNG bytes. The scan runs as a cold flow on the IO dispatcher and
 * emits one pair of lists. Both lists are filled in the same loop step, so their entries stay
 * index-aligned. The restore list can be saved with saveRestoreAppData, and
 * markAppAsDeletedInRestoreData later flags a package in that store. Both database calls run on IO
 * and log errors instead of rethrowing them.
 */
package com.example.softupdate.data.repositories

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.example.softupdate.R
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.models.UnInstallModel
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import models.ModelPair

class UnInstallerRepository(
    val application: Application,
    val appDatabase: AppDatabase) {

    private val TAG: String = UnInstallerRepository::class.java.simpleName
    private val packageManager: PackageManager = application.packageManager
    /**
     * Passing 0 for iconTintColorResVal selects the default colour. Nothing runs until the
     * returned flow is collected.
     */
    fun getInstalledAppsWithRestoreInfo(iconTintColorResVal: Int): Flow<Pair<List<UnInstallModel>, List<RestoreAppsModel>>> =
        flow {
            Log.d(TAG, "getInstalledAppsWithRestoreInfo: Fetching apps")
            val appContext = application.applicationContext

            val currentPackageName = appContext.packageName

            val installedAppList = mutableListOf<UnInstallModel>()
            val restoreAppList = mutableListOf<RestoreAppsModel>()

            val launcherIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }

            // API 33 and later need the ResolveInfoFlags overload, and older versions take the int
            // flags. A flag value of 0 applies no extra filtering.
            val resolvedActivities: List<ResolveInfo> = try {
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.queryIntentActivities(launcherIntent, PackageManager.ResolveInfoFlags.of(0))
                 } else {
                    @Suppress("DEPRECATION")
                    packageManager.queryIntentActivities(launcherIntent, 0)
                 }
            } catch (e: Exception) {
                Log.e(TAG, "getInstalledAppsWithRestoreInfo: Error querying resolved activities", e)

                // Emitting an empty pair before returning means collectors still receive one value
                // when the query fails, rather than an exception.
                emit(Pair(emptyList(), emptyList()))
                return@flow
            }

            // 0 is never a valid resource id, so it is treated as a request for colorPrimary.
            val finalIconTintColorRes =
                if (iconTintColorResVal == 0) {
                    R.color.colorPrimary
                } else {
                    iconTintColorResVal
                }

            // If the chosen resource has no state list, white is used. The !! throws if that
            // lookup fails as well.
            val iconTintColorStateList: ColorStateList = ContextCompat.getColorStateList(appContext, finalIconTintColorRes)
                ?: ContextCompat.getColorStateList(appContext, R.color.white_res_color)!!

            // This reads the chosen resource, not the white fallback, so the int and the state
            // list can hold different colours.
            val iconTintColorInt: Int = appContext.getColor(finalIconTintColorRes)
            Log.d(TAG, "getColorDetails: Selected color resource ID $finalIconTintColorRes")

            // Packages are not de-duplicated here. A package that exposes more than one launcher
            // activity yields one entry per activity.
            for (resolveInfo in resolvedActivities) {

                val packageName = resolveInfo.activityInfo.packageName

                // Skip apps without a launch intent and this app itself
                if (packageManager.getLaunchIntentForPackage(packageName) != null && packageName != currentPackageName) {
                    try {
                        val packageInfo = packageManager.getPackageInfoSafe(packageName,0)
                        // A null package info skips straight to the next activity.
                        packageInfo?:continue
                        val applicationInfo = packageInfo.applicationInfo
                        if (applicationInfo != null) {
                            // Only packages without FLAG_SYSTEM are kept. Updated system apps
                            // still carry that flag, so they are excluded too.
                            if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {

                                val models =
                                    buildAppModels(
                                        applicationInfo = applicationInfo,
                                        packageInfo = packageInfo,
                                        pm = packageManager,
                                        bgColor = iconTintColorStateList,
                                        iconTintColor = iconTintColorInt,
                                        context = appContext
                                    )

                                // Both adds happen only after buildAppModels returns. A throw
                                // inside it leaves both lists unchanged, which keeps them aligned.
                                restoreAppList.add(models.restoreModel)
                                installedAppList.add(models.uninstallModel)
                            }
                        }


                    } catch (e: PackageManager.NameNotFoundException) {
                        // Per-package failures are logged, and the loop continues with the next
                        // activity.
                        Log.w(TAG, "Package not found during processing: $packageName", e)

                    } catch (e: Exception) {
                        Log.e(TAG, "Error processing package - $packageName", e)

                    }
                }
            }

            Log.d(
                TAG,
                "getInstalledAppsWithRestoreInfo: Emitting ${installedAppList.size} uninstall models and ${restoreAppList.size} restore models"
            )
            // toList hands out read-only copies rather than the mutable lists used to build them.
            emit(
                Pair(
                    installedAppList.toList(),
                    restoreAppList.toList()
                )
            )
        }.flowOn(Dispatchers.IO)


    /**
     * A count of zero is only logged. Callers get no result, and database exceptions are
     * swallowed.
     */
    suspend fun markAppAsDeletedInRestoreData(packageName: String) {
        withContext(Dispatchers.IO) {
            try {
                val restoreDao = appDatabase.restoreAppDao()
                val updatedRows = restoreDao.markAsDeleted(packageName)
                if (updatedRows > 0) {
                    Log.d(TAG, "markAppAsDeletedInRestoreData: Marked $packageName as deleted in database.")
                } else {
                    Log.d(
                        TAG,
                        "markAppAsDeletedInRestoreData: $packageName not found in restore data or already marked."
                    )
                }
            } catch (t: Exception) {
                Log.e(TAG, "markAppAsDeletedInRestoreData: Error updating database for $packageName", t)
            }

        }
    }

    /**
     * Errors from the insert are logged and not rethrown, so a failed save is invisible to the
     * caller.
     */
    suspend fun saveRestoreAppData(restoreAppList: MutableList<RestoreAppsModel>) {
        withContext(Dispatchers.IO) {
            try {
                val restoreDao = appDatabase.restoreAppDao()
                restoreDao.safeInsertRestoreAppData(restoreAppList)
                Log.d(TAG, "saveRestoreAppData: ${restoreAppList.size} items saved.")
            } catch (t: Exception) {
                Log.e(
                    TAG,
                    "saveRestoreAppData: Error inserting restore models into database",
                    t)
            }
        }
    }

    private fun buildAppModels(
        applicationInfo: ApplicationInfo?,
        packageInfo: PackageInfo,
        pm: PackageManager,
        bgColor: ColorStateList,
        iconTintColor: Int,
        context: Context
    ): ModelPair {

        // Only the file at sourceDir is measured. File.length returns 0 for a missing file, and
        // that case produces "0 B".
        val sz = File(applicationInfo?.sourceDir).length()
        val humanReadableSize = if (sz <= 0) {
            "0 B"
        } else {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            var size = sz.toDouble()
            var unitIndex = 0
            // For example, 5,242,880 bytes divides twice: 5,120 KB, then 5 MB, giving "5.00 MB".
            // The index stops at TB, so larger sizes show more than 1024 TB.
            while (size >= 1024 && unitIndex < units.size - 1) {
                size /= 1024
                unitIndex++
            }
            // String.format uses the default locale, so the decimal separator can be a comma.
            String.format("%.2f %s", size, units[unitIndex])
        }
        val packageName: String = packageInfo.packageName
        // The icon is loaded again through a fresh getApplicationInfo call, unbadged.
        // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to fall back
        // to the placeholder.
        val icon = try {
            val drawable = context
                .packageManager
                .getApplicationInfo(
                    packageName,
                    0)
                .loadUnbadgedIcon(context.packageManager)
            drawable
        } catch (e: OutOfMemoryError) {
            Log.e(TAG, "OutOfMemoryError loading icon for $packageName", e)
            context.getDrawable(R.drawable.ic_launcher_background)
        } catch (e: Exception) {
            Log.e(TAG, "Exception loading icon for $packageName", e)
            context.getDrawable(R.drawable.ic_launcher_background)
        }

        // Render the icon into a 100x100 ARGB_8888 bitmap, reusing or scaling an existing bitmap when possible
        val bit = icon?.let { drawable ->
            val source = if (drawable is BitmapDrawable) {
                // This throw leaves buildAppModels. The caller's catch then logs it, and the
                // package is dropped from both lists.
                drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
            } else {
                null
            }
            // Only ARGB_8888 bitmaps are reused or scaled. Other configs, and non-bitmap
            // drawables, are drawn onto a new 100x100 canvas.
            if (source != null && source.config == Bitmap.Config.ARGB_8888) {
                if (source.width == 100 && source.height == 100) {
                    source
                } else {
                    Bitmap.createScaledBitmap(source, 100, 100, true)
                }
            } else {
                // The drawable's bounds are saved and restored because setBounds changes the same
                // drawable that is stored in UnInstallModel for display.
                val bounds = drawable.bounds
                val left = bounds.left
                val top = bounds.top
                val right = bounds.right
                val bottom = bounds.bottom
                val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, 100, 100)
                drawable.draw(Canvas(bitmap))
                drawable.setBounds(left, top, right, bottom)
                bitmap
            }
        }

        // PNG is lossless, so the quality value 90 has no effect. If bit is null, nothing is
        // written and imageData is an empty array.
        val image = ByteArrayOutputStream().use { stream ->
            bit?.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.toByteArray()
        }

        // Both models share the same label, update time and size string, and both start
        // unselected. The restore record keeps only the tint's default colour int, not the state
        // list.
        return ModelPair(
            UnInstallModel(
                appIcon = icon,
                appName = applicationInfo?.loadLabel(pm).toString(),
                lastUpdated = packageInfo.lastUpdateTime,
                packageName = packageInfo.packageName,
                isSelected = false,
                versionDetail = packageInfo.versionName ?: "N/A",
                sizeDetail = humanReadableSize,
                selectedColor = iconTintColor,
                tint = bgColor
            ),
            RestoreAppsModel(
                packageName = packageInfo.packageName,
                dateTime = packageInfo.lastUpdateTime,
                appName = applicationInfo?.loadLabel(pm).toString(),
                appSize = humanReadableSize,
                imageData = image,
                isSelected = false,
                isDeleted = false,
                selectedColor = iconTintColor,
                tintColor = bgColor.defaultColor
            )
        )
    }
}
