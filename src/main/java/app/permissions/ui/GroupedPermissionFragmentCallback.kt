/*
 * Routes the grouped-permission list screen's callbacks by type. Type 0 logs and navigates up; 1
 * hides the title and submits loaded app permissions to the adapter. Any other value opens the
 * detail screen for the clicked Permissions. That path wraps the item in
 * GroupedPermissionToDetailAction and packs it under "permission", the key
 * GroupedPermissionDetailFragmentArgs.fromBundle requires.
 */
package app.permissions.ui

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import com.example.softupdate.utils.AppUtils
import app.ui.binding.AbstractListBinding
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.permissionManager.models.AppPermission
import com.example.softupdate.ui.fragments.permissionManager.models.Permissions
import com.example.softupdate.ui.fragments.permissionManager.screens.grouped_permissions.GroupedPermissionFragment
import com.brilaro.adssdk.advert.logItem
import java.io.Serializable

class GroupedPermissionFragmentCallback(val fragment: GroupedPermissionFragment, val type: Int) :
    Function1<Any?, Unit> {
    /**
     * The value is cast without checks, so each type needs its matching payload: a list for 1 and
     * a Permissions for any type other than 0 and 1; type 0 ignores it.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> onBackClick()
            1 -> @Suppress("UNCHECKED_CAST") onPermissionsLoaded(value as List<AppPermission>)
            else -> onPermissionClick(value as Permissions)
        }
    }

    private fun onBackClick() {
        logItem("grouped_permission_screen_back_click", "grouped_permission_screen_back_click")
        // Sets the shared AppUtils flag before leaving, the same way
        // GroupedPermissionFragmentLambda's back handler does.
        AppUtils.isPrivacyPolicyCheck = true
        fragment.findNavController().navigateUp()
    }

    private fun onPermissionsLoaded(list: List<AppPermission>) {
        (fragment.binding as AbstractListBinding?)?.titleView?.visibility = View.GONE
        fragment.adapter.submitList(list)
        Log.d(fragment.logTag, "onViewCreated: $list")
    }

    private fun onPermissionClick(permission: Permissions) {
        logItem("grouped_permission_screen_item_click", "grouped_permission_screen_item_click")
        val action = GroupedPermissionToDetailAction(permission)
        val navController = fragment.findNavController()
        // Arguments for the detail screen, packed the way it reads them back
        val bundle = Bundle()
        // Parcelable is tried first, so a type that is both goes in with putParcelable; a type
        // that is neither throws before any navigation.
        if (Parcelable::class.java.isAssignableFrom(Permissions::class.java)) {
            bundle.putParcelable("permission", action.permission as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Permissions::class.java)) {
                throw UnsupportedOperationException(Permissions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("permission", action.permission as Serializable)
        }
        // No NavOptions are passed; the action id alone picks the destination.
        navController.navigate(R.id.action_groupedPermissionFragment_to_groupedPermissionDetailFragment, bundle, null)
    }
}
