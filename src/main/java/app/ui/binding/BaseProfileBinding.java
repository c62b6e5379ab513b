/*
 * Abstract base for a profile layout that keeps an avatar image, seven MaterialTextViews and two
 * plain views in public final fields. The constructor fills them once from views a subclass
 * located. There is no logic beyond storing them, so every field is fixed for the life of the
 * binding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class BaseProfileBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView emailText;

  @NonNull
  public final MaterialTextView phoneText;

  @NonNull
  public final MaterialTextView addressText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView countText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View headerView;

  /**
   * headerView comes first here although it is declared last, and the seven MaterialTextViews are
   * consecutive, so their order in a subclass call alone decides which text ends up in which
   * field.
   */
  public BaseProfileBinding(View _root, @NonNull View headerView,
      @NonNull ShapeableImageView avatarImage, @NonNull MaterialTextView nameText,
      @NonNull MaterialTextView emailText, @NonNull MaterialTextView phoneText,
      @NonNull MaterialTextView addressText, @NonNull MaterialTextView statusText,
      @NonNull MaterialTextView dateText, @NonNull MaterialTextView countText,
      @NonNull View dividerView) {
    super(null, _root, 0);
    this.headerView = headerView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.countText = countText;
    this.dividerView = dividerView;
  }
}
