package app.ui.adapter

import android.view.View
import app.permissions.PermissionsAdapter
import com.example.softupdate.ui.fragments.privacy_manager.PermissionsModel

/**
 * Row click listener shared by several adapters; [kind] selects what a click does on [first] and
 * [second] at [position].
 * - 2: PermissionsAdapter row (first = PermissionsModel?, second = the adapter): expands or
 *   collapses the permission's description.
 */
class PermissionClickAction(
    val position: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                val item = first as PermissionsModel? ?: return
                item.isExpanded = !item.isExpanded
                (second as PermissionsAdapter).notifyItemChanged(position)
            }
        }
    }
}
