/*
 * Holds one ad row of SettingsAdapter. The binding's rootView becomes the item view, and the
 * binding and owning adapter stay as public fields.
 */
package app.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RootFrameBinding;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final SettingsAdapter owner;
    public final RootFrameBinding binding;

    public AdViewHolder(SettingsAdapter owner, RootFrameBinding binding) {
        super(binding.rootView);
        this.owner = owner;
        this.binding = binding;
    }
}
