package app.dialog

import android.view.View
import app.dialogs.config.DialogConfig

/**
 * Buttons of the topic prompt (the default variant): 0 is the subtitle link, 1 the button.
 * Variant 0 declines and any other variant accepts; the config's callback hears the choice before
 * the dialog is dismissed.
 */
class ButtonClickListener(val dialog: PromptDialog, val variant: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val config: DialogConfig = dialog.config
        config.callback.invoke(variant != 0)
        dialog.dismiss()
    }
}
