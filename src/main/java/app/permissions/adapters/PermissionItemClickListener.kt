package app.permissions.adapters

import android.view.View
import com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem

/** A risk list row's tap ([kind] 0): hands the row's [item] to the adapter's listener. */
class PermissionItemClickListener(val kind: Int, val adapter: PermissionItemAdapter, val item: PermissionManagerItem) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> adapter.listener?.invoke(item)
        }
    }
}
