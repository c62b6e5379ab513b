/*
 * Wraps a LanguageItemBinding as a RecyclerView row, passing its root as the item view and keeping
 * the binding as a public field.
 */
package app.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LanguageItemBinding;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final LanguageItemBinding binding;

    public TemplateViewHolder(LanguageItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
