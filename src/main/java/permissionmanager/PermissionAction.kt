package permissionmanager

import android.view.View
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import com.brilaro.adssdk.advert.logItem
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.permissionManager.screens.PermissionManagerFragment

/**
 * Actions of the permission manager hub, chosen by [kind]: 0 leaves the screen (back); 1, 2 and 3
 * are the outcomes of its native ad (loaded, failed, impression): the shimmer placeholder goes away
 * on each, and the ad container too when no ad came.
 */
class PermissionAction(val fragment: PermissionManagerFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                logItem("permission_manager_screen_back_click", "permission_manager_screen_back_click")
                val navController = fragment.findNavController()
                if (navController.currentDestination?.id == R.id.permissionManagerFragment) navController.navigateUp()
            }
            1 -> {
                logItem("permission_manager_screen_NativeAd_adLoaded", "permission_manager_screen_NativeAd_adLoaded")
                fragment.binding?.shimmerBinding?.rootView?.isGone = true
                fragment.binding?.containerLayout?.visibility = View.VISIBLE
            }
            2 -> {
                logItem("permission_manager_screen_NativeAd_adFailed", "permission_manager_screen_NativeAd_adFailed")
                fragment.binding?.shimmerBinding?.rootView?.isGone = true
                fragment.binding?.containerLayout?.isGone = true
            }
            else -> {
                logItem("permission_manager_screen_NativeAd_adImpression", "permission_manager_screen_NativeAd_adImpression")
                fragment.binding?.shimmerBinding?.rootView?.isGone = true
            }
        }
    }
}
