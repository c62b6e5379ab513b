package app.permissions.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AbstractInfoBinding

/** One permission group row (item_grouped_permission), with the adapter that binds it. */
class AppPermissionViewHolder(val adapter: AppPermissionAdapter, val binding: AbstractInfoBinding) :
    RecyclerView.ViewHolder(binding.root)
