/*
 * Declares the views of a list layout: an image, a badge icon, a frame container, a RecyclerView
 * and three texts. It also holds a nested binding for an included layout, which may be null. A
 * concrete binding resolves these and stores them once, passing no binding component or observed
 * fields to the superclass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final AppCompatImageView badgeView;

    public final FrameLayout container;

    public final ShimmerBinding actionBinding;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView countView;

    public ListBinding(View root, ImageView imageView, AppCompatImageView badgeView, FrameLayout container, RecyclerView recyclerView, ShimmerBinding actionBinding, TextView titleView, TextView subtitleView, TextView countView) {
        super(null, root, 0);
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.actionBinding = actionBinding;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }
}
