/*
 * Shows a bottom sheet whose layout is inflated and checked when the object is constructed. A
 * layout missing any of five required views therefore fails at construction rather than in
 * onCreate. onCreate sizes the window and makes its background transparent. It then tints the text
 * view with the color picked by the SET_COLOR preference and routes text view and image view
 * clicks to DialogActionHandler with codes 0 and 1.
 */
package app.dialogs2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.update.DialogDismissListener
import app.update.DialogShowListener
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.utils.AppUtils
import com.example.softupdate.utils.getThemeColor
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import components.ActivityComponentBuilderImpl

class SoftUpdateBottomSheet(
    val activity: FragmentActivity,
    val cancelAction: () -> Unit,
    val confirmAction: () -> Unit
) : BottomSheetDialog(activity, 2132018330) {

    // Inflates the layout and checks that every required child view is present
    val binding: ActivityComponentBuilderImpl = run {
        val view = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(2131558485, null, false)
        // missingId is set before each lookup, so when a lookup returns null it already holds the
        // failing ID. For example, if the first two views exist but the third does not, the
        // exception names the third ID's resource.
        var missingId = 2131362079
        val textView = ViewBindings.findChildViewById(view, 2131362079) as AppCompatTextView?
        if (textView != null) {
            missingId = 2131362168
            val imageView = ViewBindings.findChildViewById(view, 2131362168) as ShapeableImageView?
            if (imageView != null) {
                missingId = 2131362431
                if ((ViewBindings.findChildViewById(view, 2131362431) as AppCompatImageView?) != null) {
                    missingId = 2131363004
                    if ((ViewBindings.findChildViewById(view, 2131363004) as AppCompatTextView?) != null) {
                        missingId = 2131363040
                        if ((ViewBindings.findChildViewById(view, 2131363040) as AppCompatTextView?) != null) {
                            // Reached only when all five lookups succeed; just the root, the first
                            // text view and the shapeable image are passed on.
                            return@run ActivityComponentBuilderImpl(view as ConstraintLayout, textView, imageView, 19)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root as ConstraintLayout)
        // Touches outside the sheet do not dismiss it.
        setCanceledOnTouchOutside(false)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val prefs = context.getSharedPreferences("SoftUpdates", Context.MODE_PRIVATE)
        // The index comes from the SoftUpdates preference file and defaults to 0; getThemeColor
        // turns it into a color resource for the tint.
        val selectedIndex = prefs.getInt("SET_COLOR", 0)
        val colorRes = activity.getThemeColor(selectedIndex)
        val textView = binding.textView as AppCompatTextView
        textView.setBackgroundTintList(activity.getColorStateList(colorRes))

        textView.setClickAction(DialogActionHandler(this, 0))

        (binding.imageView as ShapeableImageView).setClickAction(DialogActionHandler(this, 1))

        setOnDismissListener(DialogDismissListener(3))
        setOnShowListener(DialogShowListener(3))
    }
}
