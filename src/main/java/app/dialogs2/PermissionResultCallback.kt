/*
 * Reacts to the outcome of the notification permission request started by DialogButtonListener,
 * keyed by kind. Kind 0 logs a grant and updates the topic subscription through
 * NotificationHelper. Kind 1 logs a denial and stores enable_notifications as false. Any other
 * kind stores it as true.
 */
package app.dialogs2

import android.util.Log
import app.notification.NotificationHelper
import app.ui.UiCallback
import app.util.putBooleanPref

class PermissionResultCallback(val dialog: UnInstallResultDialog, val kind: Int) : () -> Unit {
    override fun invoke(){
        when(kind){
            0 -> {
                Log.d("NotificationPermission", "Permission granted.")
                // A kind-2 instance is handed to the helper, and invoking it stores
                // enable_notifications as true; the trailing lambda forwards its argument to
                // UiCallback 21.
                NotificationHelper.updateTopicSubscription(dialog.context.packageName , dialog.context, PermissionResultCallback(dialog,2)) { UiCallback(21, dialog).invoke(it) }
            }
            1 -> {
                Log.d("NotificationPermission", "Permission denied.")
                dialog.context.putBooleanPref("enable_notifications", false)
            }
            else ->{
                dialog.context.putBooleanPref("enable_notifications", true)
            }
        }
    }
}
