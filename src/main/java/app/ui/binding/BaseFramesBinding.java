/*
 * Abstract base holding two FrameLayouts and three other views of a screen, stored once by the
 * constructor for direct use by subclasses and callers.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BaseFramesBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final View middleView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View topView;

  /**
   * leftFrame and rightFrame share a type, so passing them in swapped order compiles without
   * error.
   */
  public BaseFramesBinding(View _root,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull View middleView,
      @NonNull View bottomView, @NonNull View topView) {
    super(null, _root, 0);
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.middleView = middleView;
    this.bottomView = bottomView;
    this.topView = topView;
  }
}
