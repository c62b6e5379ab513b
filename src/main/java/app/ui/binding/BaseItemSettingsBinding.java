/*
 * Holds typed references to a settings-style row: icon, list, title, image, subtitle, frame, an
 * included ShimmerBinding and an action icon. A concrete binding resolves them and passes them in,
 * and the constructor forwards the root to ViewDataBinding and stores each one unchanged.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemSettingsBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final RecyclerView listView;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final FrameLayout frameContainer;
    /**
     * Null when the layout variant has no shimmer include; ItemLottieBinding passes null in that
     * case.
     */
    public final ShimmerBinding includedBinding;
    public final ImageView actionIcon;

    public BaseItemSettingsBinding(View view, AppCompatImageView iconView, RecyclerView listView, TextView titleView, ImageView imageView, TextView subtitleView, FrameLayout frameContainer, ShimmerBinding includedBinding, ImageView actionIcon) {
        super(null, view, 0);
        this.iconView = iconView;
        this.listView = listView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.frameContainer = frameContainer;
        this.includedBinding = includedBinding;
        this.actionIcon = actionIcon;
    }
}
