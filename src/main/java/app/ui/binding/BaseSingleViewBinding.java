/*
 * Abstract base whose only state is one content view, stored by the constructor for a subclass
 * that binds a single widget.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BaseSingleViewBinding extends ViewDataBinding {

  @NonNull
  public final View contentView;

  public BaseSingleViewBinding(View _root, @NonNull View contentView) {
    super(null, _root, 0);
    this.contentView = contentView;
  }
}
