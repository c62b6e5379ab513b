package themes

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**
 * View binding of one theme card (theme_item) of the theme selection list: the outer card whose
 * stroke marks the selection, the inner card, and the five swatches tinted in the theme's colour.
 */
class ThemeItemBinding(
    val rootView: ConstraintLayout,
    val constraintLayoutContainer: MaterialCardView,
    val materialCardView: MaterialCardView,
    val colorViewB: ImageView,
    val colorViewC: ImageView,
    val colorViewD: ImageView,
    val colorViewE: ImageView,
    val colorViewF: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
