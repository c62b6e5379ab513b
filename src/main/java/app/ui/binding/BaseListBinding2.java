/*
 * Keeps final references to an image view and a RecyclerView of one layout; ListItemBinding2 sets
 * them once, and callers read them directly.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


public abstract class BaseListBinding2 extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final RecyclerView list;

    public BaseListBinding2(View _root,
            AppCompatImageView icon, RecyclerView list) {
        super(null, _root, 0);
        this.icon = icon;
        this.list = list;
    }
}
