package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BaseSingleViewBinding extends R.g_2 {

  @NonNull
  public final View contentView;

  /**
   * contentView is typed View; StatusTextBinding casts it back to TextView.
   */
  public BaseSingleViewBinding(View _root, @NonNull View contentView) {
    super(null, _root, 0);
    this.contentView = contentView;
  }
}
