package app.ui2

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem
import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.AppPrivacyListFragment

/**
 * Row taps of a risk list page ([kind] 0): opens the tapped app's permission detail, passing its
 * package name and risk band ("app_package_name", "risk_factor", the keys the detail screen reads).
 */
class PrivacyListCallback(val fragment: AppPrivacyListFragment, val kind: Int) : (PermissionManagerItem) -> Unit {
    override fun invoke(item: PermissionManagerItem) {
        when (kind) {
            0 -> {
                val args = Bundle().apply {
                    putString("app_package_name", item.packageName)
                    putString("risk_factor", item.riskFactor.name)
                }
                fragment.findNavController().navigate(R.id.action_navigateTo_appPermissionDetailFragment, args)
            }
        }
    }
}
