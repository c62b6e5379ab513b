/*
 * Abstract base for a row that pairs a RecyclerView with three images, two text views and a
 * divider, kept in public final fields set once by the constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final View dividerView;

  /**
   * badgeImage and actionImage sit next to each other with the same type, so a subclass that
   * passes them reversed still compiles; iconImage is the only ImageView before the text views.
   */
  public BaseRecyclerBinding(View _root,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView badgeImage, @NonNull ImageView actionImage,
      @NonNull RecyclerView itemList, @NonNull View dividerView) {
    super(null, _root, 0);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeImage = badgeImage;
    this.actionImage = actionImage;
    this.itemList = itemList;
    this.dividerView = dividerView;
  }
}
