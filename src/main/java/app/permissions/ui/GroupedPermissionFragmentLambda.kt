/*
 * Supplies two no-argument actions to the grouped-permission list screen, chosen by type: 0 logs
 * and navigates up, and any other value builds the AppPermissionAdapter. The adapter's item
 * callback is a GroupedPermissionFragmentCallback with type 2, which sends clicked Permissions to
 * the detail screen.
 */
package app.permissions.ui

import androidx.navigation.fragment.findNavController
import com.example.softupdate.utils.AppUtils
import app.permissions.adapters.AppPermissionAdapter
import com.example.softupdate.ui.fragments.permissionManager.screens.grouped_permissions.GroupedPermissionFragment
import com.brilaro.adssdk.advert.logItem

class GroupedPermissionFragmentLambda(val fragment: GroupedPermissionFragment, val type: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            // The back path yields Unit, which satisfies the Any return type.
            0 -> onBackClick()
            else -> createAdapter()
        }
    }

    private fun onBackClick() {
        logItem("grouped_permission_screen_back_click", "grouped_permission_screen_back_click")
        AppUtils.isPrivacyPolicyCheck = true
        fragment.findNavController().navigateUp()
    }

    private fun createAdapter(): AppPermissionAdapter {
        val activity = fragment.activity
        val preferences = fragment.preferences
        return AppPermissionAdapter(activity, preferences, GroupedPermissionFragmentCallback(fragment, 2))
    }
}
