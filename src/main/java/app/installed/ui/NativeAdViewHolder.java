package app.installed.ui;

import androidx.recyclerview.widget.z0_2;

import app.ui.binding.RootFrameBinding;

/**
 * The item view is rootLayout, which AdLoadCallback hides when an ad fails.
 */
public final class NativeAdViewHolder extends z0_2 {
   public final RootFrameBinding binding;
   public final AppListAdapter2 listener;

   public NativeAdViewHolder(AppListAdapter2 listener, RootFrameBinding binding) {
      super(binding.rootLayout);
      this.listener = listener;
      this.binding = binding;
   }
}
