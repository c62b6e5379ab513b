/*
 * Turns an inflated risk list row into a holder of its three child views. inflate inflates the row
 * layout without attaching it to the parent and passes it to bind. bind looks up each child by id
 * and throws if any is absent, so every constructed binding holds non-null views.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.softupdate.R

/**
 * View binding of one risk list row (res/layout/item_permission_manager.xml): the app's icon, its
 * name and the risk badge tinted by the app's risk band.
 */
class PermissionItemBinding(
    val rootView: View,
    val iconView: ImageView,
    val titleView: TextView,
    val riskIconView: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): PermissionItemBinding =
            bind(inflater.inflate(R.layout.item_permission_manager, parent, false))

        @JvmStatic
        fun bind(view: View): PermissionItemBinding {
            val icon = view.findViewById<ImageView>(R.id.permissionItemIcon)
            val title = view.findViewById<TextView>(R.id.permissionItemTitle)
            val risk = view.findViewById<ImageView>(R.id.permissionItemRisk)
            // All three ids are checked at once, so the exception message does not say which view
            // was missing.
            if (icon == null || title == null || risk == null) {
                throw NullPointerException("Missing required view in item_permission_manager")
            }
            return PermissionItemBinding(view, icon, title, risk)
        }
    }
}
