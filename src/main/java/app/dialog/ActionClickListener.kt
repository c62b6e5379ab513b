package app.dialog

import android.view.View
import app.dialogs.config.DialogConfig

/**
 * Buttons of the social-bucket prompt (variant 4): 0 is the description link, 1 the button.
 * Variant 0 declines and any other variant accepts; the config's callback hears the choice before
 * the dialog is dismissed.
 */
class ActionClickListener(val dialog: PromptDialog, val variant: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val config: DialogConfig = dialog.config
        config.callback.invoke(variant != 0)
        dialog.dismiss()
    }
}
