/*
 * Holds typed, public final references to the child views of an item-detail layout, so a concrete
 * binding resolves them once and callers read them directly. A subclass passes the root view and
 * nine children. The constructor forwards the root to ViewDataBinding and stores the rest
 * unchanged, so a null argument, such as an absent included banner, stays null in its field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import v1.BannerContainer;

public abstract class BaseItemDetailBinding extends ViewDataBinding {

    public final TextView labelView;
    public final TextView valueView;
    public final BannerContainer includedBinding;
    public final FrameLayout frameContainer;
    public final ImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final RecyclerView listView;
    public final AppCompatTextView footerView;

    public BaseItemDetailBinding(View view, TextView labelView, TextView valueView, BannerContainer includedBinding, FrameLayout frameContainer, ImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView, RecyclerView listView, AppCompatTextView footerView) {
        // No binding component is passed, and zero observed local fields are registered.
        super(null, view, 0);
        this.labelView = labelView;
        this.valueView = valueView;
        this.includedBinding = includedBinding;
        this.frameContainer = frameContainer;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.listView = listView;
        this.footerView = footerView;
    }
}
