/*
 * Plain holder, outside data binding, that keeps a root ConstraintLayout, a FrameLayout and the
 * ShimmerBinding of an included layout, all supplied ready-made to the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootFrameBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ShimmerBinding includedBinding;

  public RootFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ShimmerBinding includedBinding) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.includedBinding = includedBinding;
  }
}
