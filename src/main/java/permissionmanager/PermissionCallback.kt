package permissionmanager

import androidx.lifecycle.Observer
import com.brilaro.adssdk.advert.logItem
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.permissionManager.screens.PermissionManagerFragment

/**
 * The permission manager hub's callbacks, chosen by [kind]: 0 observes the permission group counts
 * (observing keeps the activity-scoped data loading while the hub shows, so the sub-screens find
 * it ready); 1 is the back icon; 2 (top card) opens the permission categories and 3 (bottom card)
 * the permission groups, each through the hub's navigateNext (interstitial first, unless
 * updateRequired is set).
 */
class PermissionCallback(val fragment: PermissionManagerFragment, val kind: Int) : Observer<Any?>, (Any?) -> Unit {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> Unit
            1 -> PermissionAction(fragment, 0).invoke()
            2 -> {
                logItem("permission_manager_screen_app_permission_click", "permission_manager_screen_app_permission_click")
                fragment.navigateNext(R.id.appPermissionFragment)
            }
            3 -> {
                logItem("permission_manager_screen_grouped_permission_click", "permission_manager_screen_grouped_permission_click")
                fragment.navigateNext(R.id.groupedPermissionFragment)
            }
        }
    }
}
