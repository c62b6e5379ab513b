/*
 * Reports the user's choice through the dialog config's callback and then dismisses the dialog.
 * The decline path first saves the checkbox choice to preferences.
 */
package app.dialog

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.CheckBox
import app.dialogs.config.DialogConfig
import banner.BannerContainer
import binding.AdHolderBinding

// Variant 0 declines (and stores "don't ask again" when checked); any other variant accepts.
class ConfirmClickListener(val dialog: MessageDialog, val variant: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = dialog
        when (variant) {
            0 -> {
                // The checkbox is the holder's secondaryView. A null binding skips the saving
                // step, but the callback and dismiss still run.
                val holder = dialog.binding as AdHolderBinding?
                if (holder != null && (holder.secondaryView as CheckBox).isChecked) {
                    val context = dialog.activity
                    // BannerContainer.instance is created on first use, holding this context's
                    // private "AD_SDK_PREFERENCES" file, and later clicks reuse it.
                    if (BannerContainer.instance == null) {
                        val container = BannerContainer(25)
                        container.value = context.getSharedPreferences("AD_SDK_PREFERENCES", Context.MODE_PRIVATE)
                        BannerContainer.instance = container
                    }
                    val container = BannerContainer.instance
                    if (container != null) {
                        val preferences = container.value as SharedPreferences?
                        if (preferences != null) {
                            // Writes false under ASK_APP_UPDATE_AGAIN with apply, which saves in
                            // the background. Nothing is written when the checkbox is unchecked.
                            preferences.edit()?.putBoolean("ASK_APP_UPDATE_AGAIN", false)?.apply()
                        }
                    }
                }

                (dialog.arguments as DialogConfig).callback.invoke(false)
                // The callback runs before dismiss, so it is called while the dialog is still
                // open.
                dialog.dismiss()
            }

            else -> {
                (dialog.arguments as DialogConfig).callback.invoke(true)
                dialog.dismiss()
            }
        }
    }
}
