/*
 * Shows a full-screen, non-cancelable update prompt built around a themed card. init inflates the
 * layout, checks seven required child views and keeps the root, card and divider in binding; it
 * throws if any view is missing. onCreate colours the card from the "SoftUpdates" theme
 * preference. It routes divider taps through DispatchingClickListener kind 23 and card taps
 * through UiCallback kind 22, both given this dialog, and registers show and dismiss listeners of
 * kind 5.
 */
package app.dialogs2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.utils.getThemeColor
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import app.installed.ui.DispatchingClickListener
import app.ui.UiCallback
import app.ui.binding.CardContainerBinding
import app.update.DialogDismissListener
import app.update.DialogShowListener

class UpdateDialog(val activity: FragmentActivity, val onConfirm: (Any?) -> Unit, val onCancel: (Any?) -> Unit) :
    Dialog(activity) {
    /**
     * Assigned once in init, so it is ready before onCreate and never null afterwards.
     */
    val binding: CardContainerBinding

    /**
     * What the divider runs (DispatchingClickListener kind 23): the cancel callback.
     */
    val onAction: (Any?) -> Unit get() = onCancel

    init {
        val view = (activity.getSystemService("layout_inflater") as LayoutInflater)
            .inflate(2131558683, null, false)
        // Every required child view must be present, otherwise the id of the missing one is reported
        var missingId = 2131361821
        // Each successful lookup moves missingId to the next id, so the exception names the first
        // view that is absent.
        var bound: CardContainerBinding? = null
        val cardView = ViewBindings.findChildViewById(view, 2131361821) as MaterialCardView?
        if (cardView != null) {
            missingId = 2131361970
            if ((ViewBindings.findChildViewById(view, 2131361970) as TextView?) != null) {
                missingId = 2131362202
                if ((ViewBindings.findChildViewById(view, 2131362202) as TextView?) != null) {
                    missingId = 2131362208
                    val dividerView = ViewBindings.findChildViewById(view, 2131362208) as View?
                    if (dividerView != null) {
                        missingId = 2131362356
                        if ((ViewBindings.findChildViewById(view, 2131362356) as ImageView?) != null) {
                            // This layout also requires this text view, one check more than the
                            // card mode of SoftUpdateDialog.
                            missingId = 2131362930
                            if ((ViewBindings.findChildViewById(view, 2131362930) as TextView?) != null) {
                                missingId = 2131362931
                                if ((ViewBindings.findChildViewById(view, 2131362931) as TextView?) != null) {
                                    bound = CardContainerBinding(view as ConstraintLayout, cardView, dividerView)
                                }
                            }
                        }
                    }
                }
            }
        }
        binding = bound
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Unlike SoftUpdateDialog's 90%-width card, the window fills the whole screen in both
        // directions.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


        val prefs = context.getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)
        // A missing key gives theme index 0, which getThemeColor maps to a colour resource that
        // getColor then resolves.
        val selectedTheme = prefs.getInt("SET_COLOR", 0)
        val themeColor = activity.getThemeColor(selectedTheme)

        binding.cardView.setCardBackgroundColor(activity.getColor(themeColor))

        // The listener receives this dialog and kind 23; the card uses a separate path with kind
        // 22.
        binding.dividerView.setOnClickListener(DispatchingClickListener(this, 23))
        // The card tap builds a new UiCallback each time and passes it the value that
        // setClickAction supplies.
        binding.cardView.setClickAction { UiCallback(22, this).invoke(it) }
        // Back presses and outside touches are both ignored, so the dialog ends only through the
        // click paths set above or through code that calls dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnDismissListener(DialogDismissListener(5))
        setOnShowListener(DialogShowListener(5))
    }
}
