package com.example.softupdate.ui.fragments.install_apps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.softupdate.data.AppDatabase
import com.example.softupdate.utils.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brilaro.adssdk.advert.logItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// A BroadcastReceiver to listen for app uninstallations
class AppUninstallBR(private val fragment: InstalledFragment) : BroadcastReceiver() {
    /**
     * The package name is the scheme-specific part of the data URI. For example, "package:com.foo"
     * gives "com.foo". An intent with no data is ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Get the package name of the uninstalled app from the intent
        val packageName = intent.data?.schemeSpecificPart

        // Call processUninstalledPackage to handle the uninstallation logic
        packageName?.let {
            // This scope is not tied to the fragment lifecycle, so the work can finish after the
            // fragment is detached.
            CoroutineScope(Dispatchers.IO).launch {
                processUninstalledPackage(it)
            }
        }
    }


    // Process the uninstalled package inside the receiver
    private suspend fun processUninstalledPackage(packageName: String) {
        // Mark the app as deleted in the database
        val appDeleted = withContext(Dispatchers.IO) {
            // The result is true only when a restore record exists for the package and the
            // fragment still has a context. An unknown package, a detached fragment or any
            // exception yields false, and the list is left unchanged.
            try {
                val existingApp = fragment.database?.restoreAppDao()?.getAppByPackageName(packageName)
                existingApp?.let {
                    // The restore record is kept and flagged as deleted, while the row in
                    // appModelDao is removed.
                    it.isDeleted = true
                    fragment.database?.restoreAppDao()?.updateRestoreAppData(it)
                    fragment.context?.let { ctx ->
                        val database = AppDatabase.getInstance(ctx)
                        database.appModelDao().deleteAppByPackageName(packageName)
                        logItem("deleting_fromDB$packageName", "unInstallApp_deleting_fromDB")
                    }
                    fragment.context?.let { ctx2 ->
                        AppUtils.showUninstallNotification(
                            ctx2, "You have deleted ${it.appName} app, want it back? reinstall anytime from Store"
                        )
                        logItem("packageDeleted_$packageName", "AppUninstallBR_onReceive")
                        Log.d(fragment.TAG, "Database updated for package: $packageName")
                        true
                    }
                } ?: false
            } catch (e: Exception) {
                Log.d(fragment.TAG, "Error updating database for package $packageName: ${e.message}")
                FirebaseCrashlytics.getInstance().recordException(e)
                false
            }
        }

        // Only remove the app from the UI list if the package was successfully marked as deleted in the DB
        if (appDeleted) {
            // The adapter and dialog are UI objects, so they are touched only on the main thread.
            withContext(Dispatchers.Main) {
                // Update the RecyclerView after marking as deleted
                try {
                    // Edits go into a copy, so the adapter's current list is never mutated in
                    // place.
                    val currentList = fragment.adapter?.currentList?.toMutableList()
                    val app = currentList?.find { it.packageName == packageName }
                    if (app != null) {
                        currentList?.remove(app)
                        fragment.adapter?.setApps(null)
                        fragment.adapter?.setApps(currentList)
                        // The dialog is dismissed only when the removed package was in the
                        // displayed list.
                        fragment.dialog?.dismiss()
                    }
                } catch (e: Exception) {
                    Log.d(fragment.TAG, "Error updating RecyclerView: ${e.message}")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

}
