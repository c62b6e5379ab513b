package app.ui.adapter2

import androidx.recyclerview.widget.RecyclerView
import usage.AppUsageItemBinding

/** One app row of AppUsageAdapter: its views. */
class AppUsageViewHolder(val binding: AppUsageItemBinding) : RecyclerView.ViewHolder(binding.root)
