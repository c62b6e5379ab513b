package app.permissions.adapters

import android.view.View
import com.example.softupdate.ui.fragments.permissionManager.models.AppPermission

/** A permission group row's tap ([kind] 0): hands the row's permission group to the adapter's listener. */
class AppPermissionClickAction(val kind: Int, val adapter: AppPermissionAdapter, val item: AppPermission) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> adapter.listener?.invoke(item.permission)
        }
    }
}
