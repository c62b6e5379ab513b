/*
 * Abstract base for a list row layout that keeps two images, three text views and a RecyclerView
 * in public final fields, set once from views a subclass supplies.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Arguments are matched by position only. The three TextViews run in a row, and so do the two
   * ImageViews, so an ordering slip in a subclass goes unnoticed by the compiler.
   */
  public BaseListBinding(View _root,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView arrowImage, @NonNull TextView valueText, @NonNull TextView unitText,
      @NonNull RecyclerView itemList) {
    super(null, _root, 0);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.arrowImage = arrowImage;
    this.valueText = valueText;
    this.unitText = unitText;
    this.itemList = itemList;
  }
}
