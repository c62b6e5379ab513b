/*
 * Handles two callbacks of the grouped-permission detail screen, chosen by type. Type 0 moves to
 * the next screen. Any other value takes a loaded list of grouped permissions, hides the title
 * view, stores a copy as the adapter's items and submits it. Those stored items are the full list
 * that SearchTextWatcher filters from.
 */
package app.permissions.ui

import android.util.Log
import android.view.View
import app.ui.binding.ImageTextListBase
import com.example.softupdate.ui.fragments.permissionManager.models.GroupedPermission
import com.example.softupdate.ui.fragments.permissionManager.screens.grouped_permissions.GroupedPermissionDetailFragment

class GroupedPermissionDetailCallback(val fragment: GroupedPermissionDetailFragment, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> onClick()
            else -> onPermissionsLoaded(value as List<GroupedPermission>?)
        }
    }

    private fun onClick() {
        fragment.navigateNext()
    }

    private fun onPermissionsLoaded(list: List<GroupedPermission>?) {
        (fragment.binding as ImageTextListBase?)?.titleView?.visibility = View.GONE
        fragment.adapter.run {
            // list!! throws NullPointerException when null is delivered; the new ArrayList keeps
            // items separate from the list passed in.
            items = ArrayList(list!!)
            submitList(items)
        }
        Log.d(fragment.logTag, "onViewCreated: $list")
    }
}
