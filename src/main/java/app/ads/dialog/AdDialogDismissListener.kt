package app.ads.dialog

import android.app.Dialog
import android.content.DialogInterface
import app.dialogs2.AppPickerDialog

/**
 * Dismiss listener of the ad dialogs, by mode: 0 the app-open loading dialog (AdDialog), whose pending
 * close-button runnable is dropped; any other mode the app picker (AppPickerDialog), whose banner is
 * destroyed with it.
 */
class AdDialogDismissListener(val dialog: Dialog, val mode: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        when (mode) {
            0 -> (dialog as AdDialog).mainHandler.removeCallbacksAndMessages(null)
            else -> {
                val pickerDialog = dialog as AppPickerDialog
                pickerDialog.adHelper?.destroy()
                pickerDialog.adHelper = null
            }
        }
    }
}
