package app.ui.android

import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.ItemAndroidAdapterBinding

/** One Android release row, with the adapter that binds it. */
class VersionViewHolder(val adapter: AndroidVersionAdapter, val binding: ItemAndroidAdapterBinding) :
    RecyclerView.ViewHolder(binding.rootView)
