/*
 * Carries the Permissions chosen on the list screen to the detail screen; toString names the
 * navigation action.
 */
package app.permissions.ui

import com.example.softupdate.ui.fragments.permissionManager.models.Permissions

data class GroupedPermissionToDetailAction(val permission: Permissions) {
    override fun toString() = "ActionGroupedPermissionFragmentToGroupedPermissionDetailFragment(permission=$permission)"
}
