/*
 * Supplies DiffUtil comparisons for several list adapters, with the constructor's type choosing
 * the model class both items are cast to. areItemsTheSame decides whether two entries are the same
 * row, mostly by a key field. DiffUtil asks areContentsTheSame only for pairs that passed that
 * check, and its answer decides whether the row must be rebound. Every item in a list must be of
 * the class its type expects, or the cast throws ClassCastException; any type outside 0 to 8 means
 * AppModel.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import bot.box.appusage.model.AppData
import com.example.softupdate.models.UnInstallModel
import com.example.softupdate.ui.fragments.android_version.AndroidVersion
import com.example.softupdate.ui.fragments.available_updates.AppModel
import com.example.softupdate.ui.fragments.permissionManager.models.AppPermission
import com.example.softupdate.ui.fragments.permissionManager.models.GroupedPermission
import com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem
import app.riskcheck.RiskModel

/**
 * type stays fixed for the callback's lifetime; UninstallAdapter passes 0.
 */
class DiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            // Uses the model's equals, so the class decides which fields count as a content
            // change.
            0 -> (oldItem as UnInstallModel) == (newItem as UnInstallModel)
            1 -> (oldItem as UnInstallModel) == (newItem as UnInstallModel)
            2 -> (oldItem as GroupedPermission) == (newItem as GroupedPermission)
            // Contents are compared by permission name only, so a change to any other
            // AppPermission field never triggers a rebind.
            3 -> (oldItem as AppPermission).permission.permissionName ==
                    (newItem as AppPermission).permission.permissionName

            4 -> (oldItem as PermissionManagerItem) == (newItem as PermissionManagerItem)
            5 -> (oldItem as RiskModel) == (newItem as RiskModel)
            6 -> (oldItem as RiskModel) == (newItem as RiskModel)
            // Also compares only mPackageName, so an AppData whose other fields change keeps its
            // old binding.
            7 -> (oldItem as AppData).mPackageName == (newItem as AppData).mPackageName
            8 -> (oldItem as AndroidVersion) == (newItem as AndroidVersion)
            else -> (oldItem as AppModel) == (newItem as AppModel)
        }
    }

    /**
     * Compares identifying keys: package name or app name. Type 8 compares instance
     * identity, so an equal but newly created AndroidVersion counts as a different item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> (oldItem as UnInstallModel).packageName == (newItem as UnInstallModel).packageName
            1 -> (oldItem as UnInstallModel).packageName == (newItem as UnInstallModel).packageName
            2 -> (oldItem as GroupedPermission).appName == (newItem as GroupedPermission).appName
            // Type 3 keys on the permission name rather than on a package or app name.
            3 -> (oldItem as AppPermission).permission.permissionName ==
                    (newItem as AppPermission).permission.permissionName

            4 -> (oldItem as PermissionManagerItem).packageName == (newItem as PermissionManagerItem).packageName
            5 -> (oldItem as RiskModel).packageName == (newItem as RiskModel).packageName
            6 -> (oldItem as RiskModel).packageName == (newItem as RiskModel).packageName
            7 -> (oldItem as AppData).mPackageName == (newItem as AppData).mPackageName
            8 -> (oldItem as AndroidVersion) === (newItem as AndroidVersion)
            else -> (oldItem as AppModel).packageName == (newItem as AppModel).packageName
        }
    }
}
