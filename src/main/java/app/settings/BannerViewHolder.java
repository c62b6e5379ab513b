/*
 * Wraps a SupportItemBinding as a RecyclerView row, using its root as the item view and keeping
 * the binding for access to its views.
 */
package app.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SupportItemBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final SupportItemBinding binding;

    public BannerViewHolder(SupportItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
