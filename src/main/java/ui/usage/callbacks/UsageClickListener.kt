package ui.usage.callbacks

import android.view.View
import android.widget.PopupWindow
import app.permissions.adapters.GroupedPermissionAdapter
import app.permissions.adapters.PermissionViewHolder
import app.ui.binding.BaseProgressBinding
import com.example.softupdate.ui.fragments.permissionManager.models.GroupedPermission
import com.example.softupdate.ui.fragments.usages.ApplicationUsageFragment
import com.brilaro.adssdk.advert.AnalyticsKt2

/**
 * The fields are cast according to kind. Kinds 0 and 1 expect the fragment, a UsageScreenHandler
 * and a PopupWindow. Any other kind expects a GroupedPermission, its adapter and its view holder.
 */
class UsageClickListener(val target: Any, val callback: Any, val container: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                (target as ApplicationUsageFragment).requestAppUsageData(0)
                AnalyticsKt2.logItem("appUsage_fragment_today", "appUsage_fragment_today-->Click")
                (target.binding as BaseProgressBinding?)?.text?.text = (target.myList[0])
                (callback as UsageScreenHandler).invoke(0)
                (container as PopupWindow).dismiss()
            }
            // Uses myList[2] as its label, so myList must hold at least three entries.
            1 -> {
                (target as ApplicationUsageFragment).requestAppUsageData(3)
                AnalyticsKt2.logItem("appUsage_fragment_week", "appUsage_fragment_week-->Click")
                (target.binding as BaseProgressBinding?)?.text?.text = (target.myList[2])
                (callback as UsageScreenHandler).invoke(2)
                (container as PopupWindow).dismiss()
            }
            else -> {
                (target as GroupedPermission).isExpanded = !(target as GroupedPermission).isExpanded
                (callback as GroupedPermissionAdapter).notifyItemChanged((container as PermissionViewHolder).adapterPosition)
            }
        }
    }
}
