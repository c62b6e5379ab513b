/*
 * Declares the view references of an action-row layout: four image icons, five buttons, two
 * dividers, a message text and a spacer. A concrete binding resolves these and passes them in
 * once. The superclass receives no binding component and zero observed fields, so no observable
 * data is tracked.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class AbstractActionBinding extends ViewDataBinding {

    public final View firstDivider;

    public final AppCompatImageView endIcon;

    public final AppCompatButton endButton;

    public final AppCompatButton firstButton;

    public final AppCompatImageView iconView;

    public final View secondDivider;

    public final AppCompatButton secondButton;

    public final AppCompatImageView thirdIcon;

    public final AppCompatButton thirdButton;

    public final AppCompatImageView secondaryIcon;

    public final AppCompatButton primaryButton;

    public final AppCompatTextView messageView;

    public final View spacerView;

    public final AppCompatImageView tertiaryIcon;

    /**
     * Each parameter is stored in the field of the same name. The parameter order differs from the
     * field declaration order, so subclasses must pass views in this parameter order.
     */
    public AbstractActionBinding(View root, AppCompatImageView iconView, AppCompatButton primaryButton, AppCompatImageView secondaryIcon, AppCompatImageView tertiaryIcon, View firstDivider, View secondDivider, AppCompatButton firstButton, AppCompatButton secondButton, AppCompatImageView thirdIcon, AppCompatButton thirdButton, AppCompatTextView messageView, View spacerView, AppCompatImageView endIcon, AppCompatButton endButton) {
        super(null, root, 0);
        this.iconView = iconView;
        this.primaryButton = primaryButton;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdIcon = thirdIcon;
        this.thirdButton = thirdButton;
        this.messageView = messageView;
        this.spacerView = spacerView;
        this.endIcon = endIcon;
        this.endButton = endButton;
    }
}
