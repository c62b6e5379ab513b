package listeners

import android.app.Application
import android.app.Dialog
import transfer.AppTransferController

/**
 * Kind 1: the transfer dialog's activity is gone. Dismisses the controller's dialog and removes
 * the controller's lifecycle callbacks.
 */
class TransferDismissListener(val kind: Int, val controller: AppTransferController) : () -> Unit {
    override fun invoke() {
        val dialog = controller.dialog as Dialog?
        if (dialog != null && dialog.isShowing) dialog.dismiss()
        controller.dialog = null
        (controller.lifecycleCallbacks as Application.ActivityLifecycleCallbacks?)?.let {
            controller.activity.application.unregisterActivityLifecycleCallbacks(it)
        }
        controller.lifecycleCallbacks = null
    }
}
