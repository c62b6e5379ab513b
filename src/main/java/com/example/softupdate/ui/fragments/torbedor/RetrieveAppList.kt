/*
 * Builds the list of launchable, non-system apps other than this one, saves a restore record for
 * each, and publishes those not already pending uninstall. invoke visits the resolved activities
 * once per package and asks TorbeDorViewModel.uninstallModelBuilder for a paired restore and
 * uninstall model. It writes the restore models in one database transaction, then switches to the
 * main thread to filter against viewModel.uninstallModels and set viewModel.uninstallList. The
 * steps run in the order collect, persist, publish, all on state held by the view model.
 */
package com.example.softupdate.ui.fragments.torbedor

import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.util.Log
import com.example.softupdate.core.funtions.getPackageInfoSafe
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.models.UnInstallModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body that builds the list of user-installed launchable apps,
 * stores their restore models and publishes the ones not yet listed.
 */
internal class RetrieveAppList(
    private val viewModel: TorbeDorViewModel,
    private val resolvedInfoList: List<ResolveInfo>,
    private val packageManager: PackageManager?,
    private val currentPackageName: String,
    private val signalColor: ColorStateList,
    private val primaryColor: Int,
    private val context: ContextWrapper
) : suspend (CoroutineScope) -> Unit {

    /**
     * Everything before withContext, including the package scan and the database write, runs on
     * whatever dispatcher the caller launched this on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d(viewModel.tag, "retrieveAppList: Coroutine launched.")
        val tempList = ArrayList<UnInstallModel>()
        val restoreModelsTemp = ArrayList<RestoreAppsModel>()
        // A package with several launcher activities appears once, keyed on its package name.
        for (resolveInfo in resolvedInfoList.distinctBy { it.activityInfo.packageName }) {
            // packageManager must be non-null: the !! sits outside the try, so a null ends the
            // whole scan.
            val pm = packageManager!!
            val packageName = resolveInfo.activityInfo.packageName
            if (pm.getLaunchIntentForPackage(packageName) != null && packageName != currentPackageName) {
                try {
                    // A package that can't be looked up is skipped without logging.
                    val packageInfo = pm.getPackageInfoSafe(packageName, 0) ?: continue
                    val appInfo = packageInfo.applicationInfo!!
                    // Skip system apps (ApplicationInfo.FLAG_SYSTEM)
                    if ((appInfo.flags and 1) == 0) {
                        // One call yields both models for the same app, so the two temp lists stay
                        // index-aligned.
                        val models = TorbeDorViewModel.uninstallModelBuilder(
                            appInfo, packageInfo, pm, signalColor, primaryColor, context
                        )
                        restoreModelsTemp.add(models.restoreModel)
                        tempList.add(models.uninstallModel)
                    }
                } catch (e: Exception) {
                    // A failure for one package is logged, and the loop moves on to the next
                    // package.
                    Log.e(viewModel.tag, "processResolveInfo: Error processing package - " + packageName, e)
                }
                // Skips the exclusion log below, which is reached only for this app or for
                // packages with no launch intent.
                continue
            }
            Log.d(viewModel.tag, "processResolveInfo: Package " + packageName + " is excluded or has no launch intent.")
        }
        // When no user apps were found, no database work is done.
        if (!restoreModelsTemp.isEmpty()) {
            try {
                val database = viewModel.database
                if (database != null) {
                    val dao = database.restoreAppDao()
                    if (dao != null) {
                        val db = database
                        // The transaction makes the batch insert commit together or not at all;
                        // endTransaction in finally rolls back if the insert throws.
                        db.beginTransaction()
                        try {
                            dao.safeInsertRestoreAppData(restoreModelsTemp)
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                        }
                    }
                }
                Log.d(viewModel.tag, "retrieveAppList: Restore models successfully inserted into the database " + restoreModelsTemp.size + ".")
            } catch (e: Exception) {
                Log.e(viewModel.tag, "retrieveAppList: Error inserting restore models into database", e)
            }
        }
        // LiveData.value may only be set on the main thread, hence the switch.
        withContext(Dispatchers.Main) {
            // Only add apps that are not already in the pending uninstall list
            val existingPackages = viewModel.uninstallModels.map { it.packageName }
            // For example, with pending a and scanned a and b, only b is published.
            val newModels = tempList.filter { !existingPackages.contains(it.packageName) }
            // Replaces the published list with a fresh ArrayList rather than appending to it.
            viewModel.uninstallList.value = ArrayList(newModels)
            Log.d(
                viewModel.tag,
                "updateUninstallList: Uninstall list updated with " + (viewModel.uninstallList.value?.size ?: 0) + " items."
            )
        }
    }
}
