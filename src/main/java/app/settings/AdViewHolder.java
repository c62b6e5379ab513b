package app.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RootFrameBinding;

/**
 * Holder for the ad row. It keeps the binding so callbacks can reach its frame and included view.
 */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final SettingsAdapter nativeAds;
    public final RootFrameBinding binding;

    public AdViewHolder(SettingsAdapter nativeAds, RootFrameBinding binding) {
        super(binding.rootLayout);
        this.nativeAds = nativeAds;
        this.binding = binding;
    }
}
