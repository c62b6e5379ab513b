/*
 * Declares the views of a header layout: two icons, five text views and a divider. A concrete
 * binding looks these up and hands them to this constructor, which keeps them as final fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class AbstractHeaderBinding extends ViewDataBinding {

    public final TextView captionView;

    public final View dividerView;

    public final AppCompatImageView leftIcon;

    public final TextView labelView;

    public final AppCompatImageView rightIcon;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;

    public AbstractHeaderBinding(View root, AppCompatImageView leftIcon, TextView titleView, AppCompatImageView rightIcon, TextView subtitleView, TextView valueView, TextView labelView, TextView captionView, View dividerView) {
        // No binding component and zero observed fields are passed, so observable data is never
        // tracked.
        super(null, root, 0);
        this.leftIcon = leftIcon;
        this.titleView = titleView;
        this.rightIcon = rightIcon;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.labelView = labelView;
        this.captionView = captionView;
        this.dividerView = dividerView;
    }
}
