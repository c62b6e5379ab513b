package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import viewbinding.UninstallItemBinding

/** Row holder of UninstallAdapter; the row's views come from its binding. */
class UninstallViewHolder(val binding: UninstallItemBinding) : RecyclerView.ViewHolder(binding.root)
