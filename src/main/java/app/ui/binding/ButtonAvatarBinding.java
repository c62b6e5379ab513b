/*
 * Holds three view references, a ConstraintLayout root, a MaterialButton and a ShapeableImageView,
 * each set once in the constructor. Unlike ShimmerBinding, it does not implement ViewBinding and
 * has no bind method.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ButtonAvatarBinding {

    public final ConstraintLayout rootView;
    public final MaterialButton actionButton;
    public final ShapeableImageView avatarImage;

    public ButtonAvatarBinding(final ConstraintLayout rootView, final MaterialButton actionButton, final ShapeableImageView avatarImage) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
    }

}
