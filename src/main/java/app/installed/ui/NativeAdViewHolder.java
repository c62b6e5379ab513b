package app.installed.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RootFrameBinding;

/**
 * The item view is rootView, which AdLoadCallback hides when an ad fails.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
   public final RootFrameBinding binding;
   public final AppListAdapter2 listener;

   public NativeAdViewHolder(AppListAdapter2 listener, RootFrameBinding binding) {
      super(binding.rootView);
      this.listener = listener;
      this.binding = binding;
   }
}
