/*
 * RecyclerView holder whose item view is the HeaderRowBinding root. It keeps that binding and the
 * owning InfoListAdapter so row code can reach both.
 */
package app.batteryinfo;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter2.InfoListAdapter;
import app.ui.binding.HeaderRowBinding;

public final class BatteryViewHolder extends RecyclerView.ViewHolder {
    public final InfoListAdapter adapter;
    public final HeaderRowBinding binding;

    public BatteryViewHolder(final InfoListAdapter eachAppInfoAdapter,
                             final HeaderRowBinding binding) {
        super(binding.rootView);
        this.adapter = eachAppInfoAdapter;
        this.binding = binding;
    }}
