/*
 * Declares the views of a detail layout: eight texts, two images, two frame containers and three
 * dividers. It also holds two nested bindings for included layouts. A concrete binding resolves
 * all of these and passes them in once; either nested binding may arrive as null when its included
 * layout is absent.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import layouts.IncludedBinding;

public abstract class BaseDetailBinding extends ViewDataBinding {

    public final TextView countView;

    public final TextView dateView;

    public final TextView descriptionView;

    public final View dividerView;

    public final TextView footerView;

    public final ImageView iconView;

    public final ImageView imageView;

    public final IncludedBinding includedBinding;

    public final FrameLayout leftContainer;

    public final View bottomDivider;

    public final FrameLayout rightContainer;

    public final TextView priceView;

    public final ShimmerBinding actionBinding;

    public final TextView ratingView;

    public final View topDivider;

    public final TextView subtitleView;

    public final TextView titleView;

    public BaseDetailBinding(View root, IncludedBinding includedBinding, ImageView iconView, TextView titleView, TextView subtitleView, TextView descriptionView, TextView footerView, ImageView imageView, FrameLayout leftContainer, FrameLayout rightContainer, TextView priceView, TextView ratingView, TextView countView, TextView dateView, ShimmerBinding actionBinding, View dividerView, View topDivider, View bottomDivider) {
        // No binding component and zero observed fields are passed, so changes in data objects are
        // never observed.
        super(null, root, 0);
        this.includedBinding = includedBinding;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.imageView = imageView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.priceView = priceView;
        this.ratingView = ratingView;
        this.countView = countView;
        this.dateView = dateView;
        // actionBinding holds a ShimmerBinding rather than a view, so its views are reached
        // through that object.
        this.actionBinding = actionBinding;
        this.dividerView = dividerView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
