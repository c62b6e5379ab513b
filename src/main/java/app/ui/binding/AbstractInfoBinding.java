/*
 * Declares the views of an info layout, an icon and four text views, which a concrete binding sets
 * once.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class AbstractInfoBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final AppCompatTextView footerView;

    public final AppCompatImageView iconView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView valueView;

    public AbstractInfoBinding(View root, AppCompatTextView titleView, AppCompatImageView iconView, AppCompatTextView infoLabelView, AppCompatTextView subtitleView, AppCompatTextView footerView) {
        super(null, root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        // The view passed as infoLabelView is stored as valueView, so callers reach it under that
        // name.
        this.valueView = infoLabelView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }
}
