package app.dialogs

import android.view.View
import app.installed.ui.DispatchingClickListener

/**
 * Clicks of the AppDialog of kind 0 (app_dialog_x): 0 is the button, 1 the close image.
 * The button opens the remote link as the buttons of kinds 2 and 3 do; the other view only closes
 * the dialog.
 */
class DialogActionListener(val dialog: AppDialog, val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (index == 0) {
            DispatchingClickListener(dialog, 11).onClick(v)
        } else {
            dialog.dismiss()
        }
    }
}
