/*
 * Holds the six views of one expandable permission row as they are passed to the constructor; the
 * class inflates and looks up nothing itself.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**
 * View binding of item_privacy_detail_rv: one expandable permission row.
 */
class ItemPrivacyDetailRvBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val card: MaterialCardView,
    @JvmField val descriptionText: TextView,
    @JvmField val arrowIcon: ImageView,
    @JvmField val riskIndicator: ImageView,
    @JvmField val labelText: TextView,
) : ViewBinding {
    /**
     * Callers reach the whole row through this ConstraintLayout.
     */
    override fun getRoot(): View = root
}
