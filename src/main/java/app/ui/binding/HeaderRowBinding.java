/*
 * Plain holder, outside data binding, for a header row's root, divider, icon and two text views,
 * filled by either of two constructors.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderRowBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  public HeaderRowBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.iconImage = iconImage;
  }

  /**
   * Differs from the constructor above only in the order of iconImage and valueText. Java chooses
   * between the two by argument types, and both set the same five fields.
   */
  public HeaderRowBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull TextView labelText, @NonNull ImageView iconImage, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.valueText = valueText;
  }
}
