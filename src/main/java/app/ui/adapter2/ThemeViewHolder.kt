package app.ui.adapter2

import androidx.recyclerview.widget.RecyclerView
import themes.ThemeItemBinding

/** One theme card of ThemeAdapter: its views. */
class ThemeViewHolder(val binding: ThemeItemBinding) : RecyclerView.ViewHolder(binding.root)
