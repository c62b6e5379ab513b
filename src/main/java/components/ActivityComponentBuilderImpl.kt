package components

import android.view.View

/**
 * Views of the exit bottom sheet (bottom_sheet_exit): root, the confirm text and the cancel
 * image. kind names the layout the views were bound from.
 */
class ActivityComponentBuilderImpl(
    val root: View,
    val textView: View,
    val imageView: View,
    val kind: Int
)
