package binding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.softupdate.R
import androidx.viewbinding.ViewBindings

/**
 * One holder shared by the bindings of several dialog layouts (R8 merged their generated binding
 * classes): the root and five child views in the order each layout's binding lists them. kind names
 * the layout the views were bound from.
 */
class AdHolderBinding(
    val root: View?,
    val primaryView: Any?,
    val actionView: Any?,
    val secondaryView: Any?,
    val messageView: Any?,
    val titleView: Any?,
    val kind: Int
) {
    companion object {
        /**
         * Inflates the default prompt (lay_dialog_prompt). Its holder keeps the root in primaryView,
         * the button in secondaryView and the icon in actionView, as PromptDialog reads them.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdHolderBinding {
            val view = inflater.inflate(R.layout.lay_dialog_prompt, null, false)
            var missingId = R.id.icon
            val icon: View? = ViewBindings.findChildViewById<View>(view, R.id.icon)
            if (icon != null) {
                missingId = R.id.button
                val button: View? = ViewBindings.findChildViewById<View>(view, R.id.button)
                if (button != null) {
                    missingId = R.id.message
                    val message: View? = ViewBindings.findChildViewById<View>(view, R.id.message)
                    if (message != null) {
                        missingId = R.id.title
                        val title: View? = ViewBindings.findChildViewById<View>(view, R.id.title)
                        if (title != null) {
                            val root = view as ConstraintLayout
                            return AdHolderBinding(root, root, icon, button, message, title, 24)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
