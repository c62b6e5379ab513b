/*
 * Handles clicks on the two buttons of an UnInstallResultDialog. Kind 0 forwards to the dialog's
 * callback_. Any other kind dismisses the dialog, then on Android 13 and later either asks for the
 * notification permission through Dexter or opens the app's system settings page. A request
 * counter kept in the "my_prefs" preferences, shared across clicks, decides which of the two
 * happens. onDone_ then runs on every non-zero click.
 */
package app.dialogs2

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import app.core2.PermissionRequestListener
import app.permissions.PermissionErrorListener
import com.karumi.dexter.Dexter

class DialogButtonListener (val dialog: UnInstallResultDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind){
            // callback_ is lateinit and only the four-argument UnInstallResultDialog constructor
            // sets it, so kind 0 must be used only with such a dialog.
            0 -> dialog.callback_()


            else ->{
                dialog.dismiss()
                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so below
                // that nothing is requested or counted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        val sharedPref = dialog.context.getSharedPreferences("my_prefs", MODE_PRIVATE)

                        // The counter defaults to 0 and is written only in the request branch. For
                        // example, clicks that read 0, 1 and 2 request the permission and store 1,
                        // 2 and 3. Every later click reads 3 and opens settings without writing.
                        var isReqPermissionCount = sharedPref.getInt("isReqPermissionCount", 0)

                        if (isReqPermissionCount >= 3) {
                            // Too many requests: send the user to the app's system settings instead
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                            // The package-scheme URI points the settings screen at this app's own
                            // entry.
                            val uri =
                                Uri.fromParts("package", dialog.context.packageName, null)
                            intent.data = uri
                            dialog.context.startActivity(intent)
                        } else {
                            sharedPref.edit().putInt("isReqPermissionCount", ++isReqPermissionCount)
                                .apply()
                            // The listener gets PermissionResultCallback kinds 0 and 1, which log
                            // a grant and a denial respectively.
                            Dexter.withContext(dialog.fragment)
                                .withPermissions(
                                    POST_NOTIFICATIONS
                                ).withListener(
                                    PermissionRequestListener(
                                        PermissionResultCallback(dialog, 0),
                                        PermissionResultCallback(dialog, 1),
                                        dialog.fragment
                                    )
                                ).withErrorListener(PermissionErrorListener(6, dialog.fragment))
                                .check()
                        }
                    } catch (e: Exception) {
                        // An exception from the preferences, the settings launch or the Dexter
                        // setup is only logged, and onDone_ below still runs.
                        Log.e(
                            "NotificationPermission",
                            "Error requesting permission: ${e.message}",
                            e
                        )
                    }
                } else {
                    Log.d("NotificationPermission", "POST_NOTIFICATIONS permission not required for this Android version.")
                }
                dialog.onDone_()
            }
        }


    }
}
