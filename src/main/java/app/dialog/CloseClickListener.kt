package app.dialog

import android.view.View
import app.dialogs.config.DialogConfig

/**
 * Buttons of the adaptive confirm prompt (variant 0): 0 is the primary button, 1 the other button.
 * Variant 0 declines and any other variant accepts; the config's callback hears the choice before
 * the dialog is dismissed.
 */
class CloseClickListener(val dialog: PromptDialog, val variant: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val config: DialogConfig = dialog.config
        config.callback.invoke(variant != 0)
        dialog.dismiss()
    }
}
