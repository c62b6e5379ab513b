package ui.usage.callbacks

import android.view.View
import android.widget.PopupWindow
import app.permissions.adapters.GroupedPermissionAdapter
import app.permissions.adapters.PermissionViewHolder
import app.ui.binding.BaseProgressBinding
import com.example.softupdate.ui.fragments.permissionManager.models.GroupedPermission
import com.example.softupdate.R
import com.example.softupdate.ui.fragments.usages.ApplicationUsageFragment
import com.example.softupdate.ui.fragments.usages.UsageDataCallback
import com.brilaro.adssdk.advert.AnalyticsKt2

/**
 * The fields are cast according to kind. Kinds 0 and 1 expect the fragment, a (Any?) -> Unit
 * callback (the sort-mode setter) and a PopupWindow. Any other kind expects a GroupedPermission, its adapter and its view holder.
 */
class UsageClickListener(val target: Any, val callback: Any, val container: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                (target as ApplicationUsageFragment).viewModel.fetchAppUsageData(0, UsageDataCallback(target))
                AnalyticsKt2.logItem("appUsage_fragment_today", "appUsage_fragment_today-->Click")
                (target.binding as BaseProgressBinding?)?.text?.text = target.getString(R.string.usage_today)
                (callback as (Any?) -> Unit).invoke(0)
                (container as PopupWindow).dismiss()
            }
            // Requests period 3 (last week) and stores 2 through the callback.
            1 -> {
                (target as ApplicationUsageFragment).viewModel.fetchAppUsageData(3, UsageDataCallback(target))
                AnalyticsKt2.logItem("appUsage_fragment_week", "appUsage_fragment_week-->Click")
                (target.binding as BaseProgressBinding?)?.text?.text = target.getString(R.string.usage_last_week)
                (callback as (Any?) -> Unit).invoke(2)
                (container as PopupWindow).dismiss()
            }
            else -> {
                (target as GroupedPermission).isExpanded = !(target as GroupedPermission).isExpanded
                (callback as GroupedPermissionAdapter).notifyItemChanged((container as PermissionViewHolder).adapterPosition)
            }
        }
    }
}
