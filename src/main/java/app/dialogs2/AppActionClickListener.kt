/*
 * Handles clicks from the app detail dialog. Type 0 is the back button and receives a View; any
 * other type treats the argument as an Int action code. Action 0 launches the package named in the
 * dialog's navArgs, action 1 opens its store page or starts an uninstall depending on the
 * isSysApps preference, and action 2 opens the store page through the dialog's openPlayStore.
 * Failures are logged, recorded to Crashlytics and shown as a short toast.
 */
package app.dialogs2

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import com.example.softupdate.dialogs.AppDetailDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brilaro.adssdk.advert.logItem

class AppActionClickListener(
    val dialog: AppDetailDialog,
    val type: Int
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if a type 0 listener gets anything but a
                // View, and the Int cast below does the same for other types.
                it as View
                logItem("app_detail_back_btn_clicked", "app_detail_back_btn_clicked")
                dialog.dismiss()
            }

            else -> {
                it as Int
                // Codes other than 0, 1 and 2 do nothing, since this when has no else branch.
                when (it) {
                    0 -> {
                        val packageName = dialog.navArgs.packageName
                        val context = dialog.context
                        Log.d("checkPackageName", "setAdapter: $packageName")
                        try {
                            // Check if package is installed first
                            try {
                                // Called only to detect a missing package: NameNotFoundException
                                // shows a toast and returns. When context is null, the safe calls
                                // skip this check and the launch intent below is null too.
                                context?.packageManager?.getPackageInfo(packageName, 0)
                            } catch (e: PackageManager.NameNotFoundException) {
                                Toast.makeText(dialog.context, "App not installed", Toast.LENGTH_SHORT)
                                    .show()
                                return
                            }

                            // Try to launch the app
                            val intent: Intent? = context?.packageManager?.getLaunchIntentForPackage(packageName)
                            if (intent != null) {
                                if (context != null) {
                                    context.startActivity(intent)
                                    return
                                }
                            }
                            // Reached when the package has no launch intent or context is null.
                            Toast.makeText(dialog.context, "Unable to open the app", Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            Log.e("AppLauncher", "Error opening app $packageName: ${e.message}", e)
                            FirebaseCrashlytics.getInstance().recordException(e)
                            Toast.makeText(dialog.context, "An error occurred while opening the app", Toast.LENGTH_SHORT).show()
                        }
                    }

                    1 -> {
                        val preferences: SharedPreferences = dialog.preferences
                        val context = dialog.context
                        // A missing isSysApps key reads as true, so the store page opens unless
                        // the preference was stored as false.
                        if (preferences.getBoolean("isSysApps", true)) {
                            dialog.openPlayStore(dialog.navArgs.packageName)
                        } else {
                            val packageName = dialog.navArgs.packageName

                            try {
                                // Create uninstall intent
                                val intent = Intent(Intent.ACTION_DELETE).apply {
                                    data = Uri.parse("package:$packageName")
                                }

                                // A null context makes this a no-op with no toast.
                                // SecurityException is caught before the general Exception so it
                                // gets its own message.
                                context?.startActivity(intent)

                            } catch (e: SecurityException) {
                                Log.e("AppUninstaller", "Permission denied to uninstall app $packageName: ${e.message}", e)
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Toast.makeText(dialog.context, "Unable to uninstall app due to security restrictions", Toast.LENGTH_SHORT).show()
                            } catch (e: Exception) {
                                Log.e("AppUninstaller", "Error uninstalling app $packageName: ${e.message}", e)
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Toast.makeText(dialog.context, "An error occurred while uninstalling the app", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    2 -> dialog.openPlayStore(dialog.navArgs.packageName)
                }
            }
        }
    }
}
