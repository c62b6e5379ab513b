package app.installed.ui;

import androidx.appcompat.widget.s1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.z0_2;

public final class BindingViewHolder extends z0_2 {
   public final AppListAdapter listener;
   public final s1_2 binding;

   /**
    * The cast requires binding.y to be a ConstraintLayout; it becomes the item view.
    */
   public BindingViewHolder(AppListAdapter adapter, s1_2 binding) {
      super((ConstraintLayout)binding.y);
      this.listener = adapter;
      this.binding = binding;
   }
}
