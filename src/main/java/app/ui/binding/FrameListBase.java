/*
 * Abstract data-binding base holding a frame container and a content view, with two constructors
 * that take the same two views in opposite order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class FrameListBase extends ViewDataBinding {
    public final FrameLayout containerLayout;
    public final View contentView;

    /**
     * Overload resolution picks a constructor by argument types, so passing a ConstraintLayout
     * second selects this one. contentView is kept only as View, so callers cast it back when they
     * need the layout.
     */
    public FrameListBase(final View view, final ConstraintLayout contentView, final FrameLayout containerLayout) {
        super(null, view, 0);
        this.contentView = contentView;
        this.containerLayout = containerLayout;
    }

    public FrameListBase(final View view, final FrameLayout containerLayout, final View contentView) {
        super(null, view, 0);
        this.containerLayout = containerLayout;
        this.contentView = contentView;
    }
}
