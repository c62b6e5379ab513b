package app.adholder

import android.view.View

/**
 * Views of the native-ad holder card (dialog_ad_holder): root card, close button, the frame that
 * receives the ad, the shimmer placeholder binding and the text button. kind names the layout the
 * views were bound from.
 */
class AdHolderBinding(
    val root: View,
    val closeButton: View,
    val adContainer: View,
    val shimmer: Any,
    val textButton: View,
    val kind: Int
)
