/*
 * Shows one row per permission group, with its name, icon and two app counts, and sends row clicks
 * to AppPermissionClickAction. onCreateViewHolder inflates a data-bound row and wraps it in
 * AppPermissionViewHolder together with this adapter. onBindViewHolder reads that adapter back
 * from the holder to reach the host activity and preferences used for tinting.
 */
package app.permissions.adapters

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.DiffCallback
import app.ui.binding.AbstractInfoBinding
import com.example.softupdate.core.funtions.setClickAction
import com.example.softupdate.ui.fragments.permissionManager.models.AppPermission
import com.example.softupdate.utils.AppUtils
import app.permissions.ui.GroupedPermissionFragmentCallback

class AppPermissionAdapter(
    @JvmField val host: FragmentActivity?,
    @JvmField val preferences: SharedPreferences?,
    @JvmField val listener: GroupedPermissionFragmentCallback?
) : ListAdapter<AppPermission, RecyclerView.ViewHolder>(
    @Suppress("UNCHECKED_CAST") (DiffCallback(3) as DiffUtil.ItemCallback<AppPermission>)
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as AppPermissionViewHolder).run {
            binding.titleView.run {
                text = binding.root.context.getString(item.permission.nameRes)
                isSelected = true
            }
            binding.iconView.setImageResource(item.permission.iconRes)

            binding.footerView.text = item.appsForPermissionRequest.toString()
            binding.valueView.text = item.appsWithPermission.toString()

            // A new action is attached on each bind, so a recycled row reports the item it now
            // shows and not the one it held before.
            binding.root.setClickAction(AppPermissionClickAction(0, adapter, item))

            // Tints the counters, divider and icon with the chosen theme color.
            adapter.host?.let { hostActivity ->
                val themeColor = AppUtils.getThemeColor(hostActivity, adapter.preferences?.getInt("SET_COLOR", 0) ?: 0)
                // Without preferences or a stored SET_COLOR, getThemeColor receives 0. Its result
                // is used both as a ColorStateList for the icon tint and as a single color for the
                // three text views.
                val color = ContextCompat.getColorStateList(hostActivity, themeColor)
                val textColor = hostActivity.getColor(themeColor)
                binding.footerView.setTextColor(textColor)
                binding.valueView.setTextColor(textColor)
                binding.subtitleView.setTextColor(textColor)
                binding.iconView.imageTintList = color
            }
        }
    }

    /**
     * viewType is ignored, so every row uses the one layout, inflated without attaching because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: AbstractInfoBinding = DataBindingUtil.inflate(
            inflater,
            2131558556,
            parent,
            false
        )
        return AppPermissionViewHolder(this, binding)
    }
}
