/*
 * RecyclerView row holder that keeps the creating adapter and the app row binding together; both
 * references are final.
 */
package app.installed.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
   public final AppListAdapter listener;
   public final AppRowBinding binding;

   /**
    * The binding's root becomes the item view.
    */
   public BindingViewHolder(AppListAdapter adapter, AppRowBinding binding) {
      super(binding.getRoot());
      this.listener = adapter;
      this.binding = binding;
   }
}
