package app.permissions.adapters

import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.PermissionItemBinding

/** One row of a risk list page, with the adapter that binds it. */
class PermissionItemViewHolder(val adapter: PermissionItemAdapter, val binding: PermissionItemBinding) :
    RecyclerView.ViewHolder(binding.rootView)
