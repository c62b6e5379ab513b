package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_app_usage_new that code reads: the header view from slot 3.
 */
public abstract class BaseHeaderBinding extends ViewDataBinding {

    public final View headerView;

    public BaseHeaderBinding(View root, View headerView) {
        super(null, root, 0);
        this.headerView = headerView;
    }
}
