/*
 * Shows a full-screen card dialog whose layout is inflated and checked when the object is
 * constructed, throwing if any of seven required child views is absent. onCreate colors the card
 * from the SET_COLOR preference. It sends clicks on the divider view to ButtonClickListener with
 * code 0 and clicks on the card with code 1.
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
import app.main.MainFragmentClickHandler
import app.ui.binding.CardContainerBinding
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.utils.getThemeColor
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView

class ThemeCardDialog(
    val activity: FragmentActivity,
    val positiveAction: MainFragmentClickHandler,
    val negativeAction: MainFragmentClickHandler
) : Dialog(activity) {

    // Inflates the layout and checks that every required child view is present
    val binding: CardContainerBinding = run {
        val view = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(2131558546, null, false)
        // Each lookup first stores its ID in missingId, so the thrown message names the first view
        // not found. With the card present but the next text view missing, it reports that second
        // ID.
        var missingId = 2131361821
        val cardView = ViewBindings.findChildViewById(view, 2131361821) as MaterialCardView?
        if (cardView != null) {
            missingId = 2131361970
            if ((ViewBindings.findChildViewById(view, 2131361970) as TextView?) != null) {
                missingId = 2131362202
                if ((ViewBindings.findChildViewById(view, 2131362202) as TextView?) != null) {
                    missingId = 2131362208
                    val dividerView = ViewBindings.findChildViewById<View>(view, 2131362208)
                    if (dividerView != null) {
                        missingId = 2131362356
                        if ((ViewBindings.findChildViewById(view, 2131362356) as ImageView?) != null) {
                            missingId = 2131362930
                            if ((ViewBindings.findChildViewById(view, 2131362930) as TextView?) != null) {
                                missingId = 2131362931
                                if ((ViewBindings.findChildViewById(view, 2131362931) as TextView?) != null) {
                                    // All seven views exist here, yet only the root, cardView and
                                    // dividerView are kept in the binding.
                                    return@run CardContainerBinding(view as ConstraintLayout, cardView, dividerView)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val prefs = context.getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)
        val selectedIndex = prefs.getInt("SET_COLOR", 0)
        // getThemeColor yields a color resource ID, which getColor resolves to the color value the
        // card takes. The index defaults to 0 when SET_COLOR is unset.
        val resId = activity.getThemeColor(selectedIndex)
        val color = activity.getColor(resId)
        binding.cardView.setCardBackgroundColor(color)

        binding.dividerView.setOnClickListener(ButtonClickListener(this@ThemeCardDialog, 0))

        binding.cardView.setOnClickListener(ButtonClickListener(this@ThemeCardDialog, 1))
        // Back presses and outside touches are both blocked, so the dialog stays open until code
        // dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
