package placeholders

import android.view.View

/**
 * The loading placeholder included where an ad is shown; it is shown or hidden as a whole.
 */
class AdPlaceholderBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): AdPlaceholderBinding = AdPlaceholderBinding(view)
    }
}
