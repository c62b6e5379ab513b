package app.ui.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderRowBinding

/** A device-information row of InfoListAdapter (mode 0): its adapter and its views. */
class InfoViewHolder(val adapter: InfoListAdapter, val binding: HeaderRowBinding) :
    RecyclerView.ViewHolder(binding.rootView)
