/*
 * Reacts to package-removed broadcasts by reading the removed package's name from the intent's
 * data URI and logging it with the size of its APK file. Each step sits behind a null check, and a
 * failed package lookup falls back to a size of zero so that the name is still logged.
 */
package com.example.softupdate.fragments.restore_apps

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import java.io.File

class PackageRemovedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        // Logs the name and size of a removed package
        if (intent?.action == Intent.ACTION_PACKAGE_REMOVED) {
            // The data URI has the form "package:<name>", so its scheme-specific part is the
            // package name itself.
            val packageName = intent.data?.encodedSchemeSpecificPart
            if (context != null) {
                if (packageName != null) {
                    try {
                        val packageManager: PackageManager = context.packageManager
                        // Size of the app in bytes, 0 if the package can no longer be resolved
                        val size = try {
                            val sourceDir = packageManager.getApplicationInfo(packageName, 0).sourceDir
                            // The size is the length of the APK at sourceDir, in bytes;
                            // File.length gives 0 when that path no longer exists.
                            File(sourceDir).length()
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            0L
                        }
                        Log.d("PackageRemovedReceiver", "App size: $size bytes")
                        Log.d(
                            "PackageRemovedReceiver",
                            "Package removed: $packageName"
                        )

                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
