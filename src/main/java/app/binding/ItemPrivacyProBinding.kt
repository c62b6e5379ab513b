/*
 * Binds one privacy-risk app row: inflate builds the layout and looks up its icon, name and risk
 * views once, so the adapter can set them directly.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.example.softupdate.R

/**
 * View binding of item_privacy_pro: one app row of a privacy risk tab.
 */
class ItemPrivacyProBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val appIcon: ImageView,
    @JvmField val appNameText: TextView,
    @JvmField val riskIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /** Inflates the row for [parent] without attaching it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemPrivacyProBinding {
            // With attachToRoot false, parent only supplies the layout params, and the list adds
            // the row itself.
            val view = inflater.inflate(R.layout.item_privacy_pro, parent, false)
            // A root that is not a ConstraintLayout, or a missing id, fails here rather than later
            // at bind time.
            return ItemPrivacyProBinding(
                view as ConstraintLayout,
                view.findViewById<ImageView>(R.id.appIcon)!!,
                view.findViewById<TextView>(R.id.appNameText)!!,
                view.findViewById<ImageView>(R.id.riskIcon)!!,
            )
        }
    }
}
