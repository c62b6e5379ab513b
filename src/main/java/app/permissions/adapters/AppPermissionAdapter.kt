package app.permissions.adapters

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.compat.ThemeColors
import app.databinding.AppPermissionItemBinding
import app.diff.ItemDiffCallback
import app.inflation.DataBindingInflater
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.ui.fragments.permissionManager.models.AppPermission
import com.example.softupdate.utils.AppUtils
import app.permissions.ui.GroupedPermissionFragmentCallback

class AppPermissionAdapter(
    @JvmField val host: FragmentActivity?,
    @JvmField val preferences: SharedPreferences?,
    @JvmField val listener: GroupedPermissionFragmentCallback?
) : ListAdapter<AppPermission, RecyclerView.ViewHolder>(
    ItemDiffCallback(3)
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as AppPermissionViewHolder).run {
            binding.nameView.run {
                text = binding.rootView.context.getString(item.permission.nameRes)
                // A marquee-ellipsized TextView scrolls only while selected, so this is set again
                // on each bind.
                isSelected = true
            }
            binding.iconView.setImageResource(item.permission.iconRes)

            // Both counts are shown through toString, with no locale formatting.
            binding.footerView.text = item.appsForPermissionRequest.toString()
            binding.valueView.text = item.appsWithPermission.toString()

            // The action is set on every bind so it holds the current item, not one left over from
            // a recycled row.
            setClickAction(binding.rootView, AppPermissionClickAction(0, adapter, item))

            // Tints the counters, divider and icon with the chosen theme color.
            adapter.host?.let { hostActivity ->
                val themeColor = AppUtils.getThemeColor(hostActivity, adapter.preferences?.getInt("SET_COLOR", 0) ?: 0)
                val color = ThemeColors.getTintList(hostActivity, themeColor)
                // The same resolved colour drives the text, the divider and the icon tint list.
                val textColor = hostActivity.getColor(themeColor)
                binding.footerView.setTextColor(textColor)
                binding.valueView.setTextColor(textColor)
                binding.divider.setTextColor(textColor)
                binding.iconView.imageTintList = color
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: AppPermissionItemBinding = DataBindingInflater.inflate(
            parent,
            inflater,
            2131558556
        )
        return AppPermissionViewHolder(this, binding)
    }
}
