/*
 * Abstract base that keeps four views of a layout in public final fields typed as plain View,
 * filled by either of two constructors.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseFrameBinding extends ViewDataBinding {

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View fourthView;

  /**
   * Takes narrower layout types and lists firstView last; a call whose four arguments all have
   * static type View can only match the other constructor.
   */
  public BaseFrameBinding(View _root, @NonNull FrameLayout secondView,
      @NonNull FrameLayout thirdView, @NonNull ConstraintLayout fourthView,
      @NonNull View firstView) {
    super(null, _root, 0);
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.firstView = firstView;
  }

  public BaseFrameBinding(View _root,
      @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView,
      @NonNull View fourthView) {
    super(null, _root, 0);
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }
}
