/*
 * Declares an icon, a title text and a RecyclerView for a list layout. A concrete binding finds
 * these views and passes them in once, with no binding component and no observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleView;

    public AbstractListBinding(View root, AppCompatImageView iconView, AppCompatTextView titleView, RecyclerView recyclerView) {
        super(null, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
