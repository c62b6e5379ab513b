/*
 * Lists apps for a permission as expandable rows. Each row shows the app name, a right icon chosen
 * by isPermissionAllowed, and a subtitle with permissionInfo that appears only while the item is
 * expanded. Clicks on the left icon go to UsageClickListener, which receives the item, the holder
 * and its container. Diffing uses the callback passed to the constructor.
 */
package app.permissions.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.AbstractTitleBinding
import ui.usage.callbacks.UsageClickListener
import com.example.softupdate.ui.fragments.permissionManager.models.GroupedPermission
import java.util.ArrayList

class GroupedPermissionAdapter(keepEqualValues: DiffUtil.ItemCallback<GroupedPermission>) :
    ListAdapter<GroupedPermission, PermissionViewHolder>(keepEqualValues) {

    @JvmField
    var items: ArrayList<GroupedPermission> = ArrayList()

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val binding = holder.binding

        val item = getItem(position)
        binding.titleView.text = item.appName

        val rightIconRes = if (item.isPermissionAllowed)
            2131231050
        else
            2131231106

        binding.rightIcon.setImageResource(rightIconRes)

        binding.subtitleView.run {
            text = item.permissionInfo
            // GONE rather than INVISIBLE, so a collapsed row keeps no space for the subtitle.
            visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        }

        // The left icon is picked from isExpanded, like the subtitle visibility, so both change
        // together whenever the row is rebound.
        val leftIconRes = if (item.isExpanded)
            2131231071
        else
            2131231069

        binding.leftIcon.run {
            setImageResource(leftIconRes)
            setOnClickListener(
                UsageClickListener(item, holder.container, holder, 2)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: AbstractTitleBinding = DataBindingUtil.inflate(
            inflater,
            2131558557,
            parent,
            false
        )
        return PermissionViewHolder(this, binding)
    }
}
