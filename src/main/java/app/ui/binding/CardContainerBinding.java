/*
 * Plain holder, not a data binding subclass, that keeps a root ConstraintLayout with its card and
 * divider views. It has no rebind or dirty-state logic and only stores what the constructor
 * receives.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardContainerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final View dividerView;

  public CardContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dividerView = dividerView;
  }
}
