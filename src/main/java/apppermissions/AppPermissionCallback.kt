package apppermissions

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.binding.BaseItemBinding
import com.brilaro.adssdk.advert.logItem
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.permissionManager.models.AppPermission
import com.example.softupdate.ui.fragments.permissionManager.models.Permissions
import com.example.softupdate.ui.fragments.permissionManager.screens.app_permissions.AppPermissionFragment

/**
 * The permission category screen's callbacks, chosen by [kind]:
 * 0 observes the permission group counts and fills the eight tiles (tile n shows Permissions entry
 * n-1: its name, and how many of the apps that request it hold it); 2 is the back icon; the other
 * kinds are tile taps, each opening the apps of that tile's permission group.
 */
class AppPermissionCallback(val fragment: AppPermissionFragment, val kind: Int) : Observer<Any?>, (Any?) -> Unit {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                showCounts(value as? List<AppPermission> ?: return)
            }
            2 -> {
                logItem("app_permission_screen_back_click", "app_permission_screen_back_click")
                fragment.findNavController().navigateUp()
            }
            else -> openTile(TILE_OF_KIND[kind] ?: return)
        }
    }

    private fun showCounts(groups: List<AppPermission>) {
        val binding = fragment.binding as BaseItemBinding? ?: return
        val context = fragment.context ?: return
        val labels = listOf(binding.label1, binding.label2, binding.label3, binding.label4,
            binding.label5, binding.label6, binding.label7, binding.label8)
        val progress = listOf(binding.progress1, binding.progress2, binding.progress3, binding.progress4,
            binding.progress5, binding.progress6, binding.progress7, binding.progress8)
        Permissions.entries.take(TILES).forEachIndexed { index, permission ->
            val group = groups.firstOrNull { it.permission == permission }
            val requesting = group?.appsForPermissionRequest ?: 0
            val granted = group?.appsWithPermission ?: 0
            labels[index].text = context.getString(permission.nameRes)
            progress[index].max = 100
            progress[index].progress = if (requesting > 0) granted * 100 / requesting else 0
        }
    }

    /** Opens the apps of tile [tile]'s permission group (1-based tile number). */
    private fun openTile(tile: Int) {
        val permission = Permissions.entries.getOrNull(tile - 1) ?: return
        logItem("app_permission_screen_item_click", "app_permission_screen_item_click")
        val args = Bundle().apply { putSerializable("permission", permission) }
        fragment.findNavController().navigate(R.id.groupedPermissionDetailFragment, args)
    }

    companion object {
        private const val TILES = 8

        /** Tap kinds to tile numbers: AppPermissionFragment gives container n these kinds. */
        private val TILE_OF_KIND = mapOf(7 to 1, 9 to 2, 8 to 3, 1 to 4, 3 to 5, 5 to 6, 4 to 7, 6 to 8)
    }
}
