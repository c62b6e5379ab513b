/*
 * A non-cancelable message dialog with one text line and one tinted button, shown on a
 * FragmentActivity. The layout is inflated and its views are looked up in the constructor. This
 * means showMessage can set the text and tint before the dialog has been created or shown.
 * onCreate then attaches that view, makes the window full-width over a transparent background, and
 * wires the show, dismiss and button listeners.
 */
package app.dialog2

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.example.softupdate.utils.AppUtils.Companion.fragmentTintColor
import app.update.DialogShowListener
import app.update.DialogDismissListener
import app.installed.ui.DispatchingClickListener
import component.ActivityComponentBuilderImpl
import com.example.softupdate.R

class LoadingDialog(val activity: FragmentActivity) : AlertDialog(activity) {
    private val view: View =
        (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.my_loading_dialog,
            null,
            false
        )
    var showAction :Boolean =false
    /**
     * Bound during construction. A layout without the required views throws here, before the
     * dialog is used.
     */
    val binding = view.bindViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root as ConstraintLayout)
        // The transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dialog cannot be closed with back or an outside touch. Only code or the button
        // listener closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnDismissListener(DialogDismissListener(1))
        setOnShowListener(DialogShowListener(1))

        (binding.secondView as MaterialButton).setOnClickListener(DispatchingClickListener(this, 19))
    }

    /**
     * missingId is updated before each lookup, so the exception names the first required view that
     * is not found. The three views are checked in order.
     */
    private fun View.bindViews(): ActivityComponentBuilderImpl {
        var missingId = R.id.tvMessage
        val message = ViewBindings.findChildViewById<TextView>(this, R.id.tvMessage)
        if (message != null) {
            // second text view of the layout, only required to be present
            missingId = 2131362239
            if (ViewBindings.findChildViewById<TextView>(this, 2131362239) != null) {
                missingId = R.id.exitButton
                val updateButton = ViewBindings.findChildViewById<MaterialButton>(this, R.id.exitButton)
                if (updateButton != null) {
                    return ActivityComponentBuilderImpl(this as ConstraintLayout, message, updateButton, 20)
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        private const val JUST_LOADING = 2

        @JvmStatic
        fun showMessage(dialog: LoadingDialog, message: String, colorRes: Int, visibility: Int) {
            // Bit value 2 of visibility clears showAction. For example, 0 or 1 gives true, and 2
            // or 3 gives false.
            val isOpenApp = (visibility and JUST_LOADING) == 0
            (dialog.binding.firstView as TextView).visibility = View.VISIBLE
            dialog.showAction = isOpenApp
            (dialog.binding.firstView as TextView).text = message
            val tint = dialog.activity.fragmentTintColor(colorRes)
            (dialog.binding.secondView as MaterialButton).backgroundTintList = tint
            // Repeated calls update the text and tint of a dialog that is already open without
            // showing it again.
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }
}
