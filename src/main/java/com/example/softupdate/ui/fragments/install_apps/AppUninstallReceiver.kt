package com.example.softupdate.ui.fragments.install_apps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brilaro.adssdk.advert.logItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Forwards package-removal broadcasts to the fragment it holds.
 */
class AppUninstallReceiver(
    private val fragment: InstalledFragment
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        logItem(
            "AppUninstallBR_onReceive",
            "AppUninstallBR_onReceive"
        )

        val action = intent?.action
        Log.d(fragment.TAG, "Received Intent Action: $action") // Log the received action

        // No EXTRA_REPLACING check is made, so a package update also reaches isAppDeleted. One
        // uninstall can deliver both actions.
        if (action != Intent.ACTION_PACKAGE_FULLY_REMOVED && action != Intent.ACTION_PACKAGE_REMOVED) {
            return // Not the action we are looking for to query the database
        }

        val packageUri: Uri? = intent?.data
        // The data URI has the form "package:<name>", so the scheme-specific part is the package
        // name.
        val packageName: String? = packageUri?.encodedSchemeSpecificPart

        // Check if the package name is null or blank and return early if it is
        if (packageName == null || packageName.isBlank()) {
            Log.d(fragment.TAG, "Package name is null or blank, aborting operation.")
            return // Exit the method if the package name is not valid
        }

        // Create a CoroutineScope to handle asynchronous operations
        CoroutineScope(Dispatchers.IO).launch {
            processUninstalledPackage(packageName)
        }
    }

    private suspend fun processUninstalledPackage(packageName: String) {
        try {
            // Use withContext to call the suspending function on the IO dispatcher
            val isAppDeleted = withContext(Dispatchers.IO) {
                fragment.isAppDeleted(packageName)
            }

            // Switch to the main thread to handle the result
            if (isAppDeleted) {
                // UI handling runs on the main thread, and only when isAppDeleted returned true.
                withContext(Dispatchers.Main) {
                    fragment.handleDeletedPackage(packageName)
                }
            }
        } catch (e: Exception) {
            Log.d(fragment.TAG, "Error processing uninstalled package: ${e.message}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
