/*
 * Shows a full-screen message dialog built with data binding, colors its action button from the
 * SET_COLOR preference, and wires the avatar and the button to WhatsAppClickListener. buildStamp
 * is read by that listener when it builds the send link.
 */
package app.dialogs2

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.InputBindingBase
import com.example.softupdate.R
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.utils.getThemeColor

class WhatsAppDialog(
    val activity: FragmentActivity,
    val prefs: SharedPreferences
) : Dialog(activity) {
    /**
     * Inflated at construction; the !! throws NullPointerException if DataBindingUtil returns
     * null.
     */
    val binding: InputBindingBase = DataBindingUtil.inflate<InputBindingBase>(
        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.chat_with_support_fragment, null, false
    )!!
    val buildStamp: Long = 17738302341L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.run {
            // Unlike SoftUpdateBottomSheet and ThemeCardDialog, this reads SET_COLOR from the
            // preferences passed in, not from a file opened by name.
            val selected = prefs.getInt("SET_COLOR", 0)
            val color = activity.getThemeColor(selected)
            window?.run {
                statusBarColor = activity.getColor(2131099694)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            // Avatar clicks use type 0, which dismisses the dialog; the action button uses type 1,
            // which checks the input and sends.
            AppUtils.setClickAction(avatar, WhatsAppClickListener(this@WhatsAppDialog, 0))

            AppUtils.setClickAction(
                actionButton,
                WhatsAppClickListener(this@WhatsAppDialog, 1)
            )
            // color is a resource ID, so context.getColor resolves it before it becomes a
            // single-color tint list.
            val canClose = ColorStateList.valueOf(context.getColor(color))
            actionButton.backgroundTintList = canClose
        }
    }
}
