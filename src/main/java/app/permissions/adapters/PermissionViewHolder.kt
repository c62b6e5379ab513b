package app.permissions.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AbstractTitleBinding

/**
 * One app row of a permission group's detail (item_grouped_permission_detail); [container] is the
 * adapter, which the row's expand tap notifies.
 */
class PermissionViewHolder(val container: GroupedPermissionAdapter, val binding: AbstractTitleBinding) :
    RecyclerView.ViewHolder(binding.root)
