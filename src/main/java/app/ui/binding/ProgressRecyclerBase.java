/*
 * Abstract data-binding base with public final references to a progress bar and a list. The
 * recyclerView argument is stored as itemList, and the root goes to ViewDataBinding first with no
 * observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressRecyclerBase extends ViewDataBinding {
    public final RecyclerView itemList;
    public final ProgressBar progressBar;

    public ProgressRecyclerBase(final View view, final ProgressBar progressBar, final RecyclerView recyclerView) {
        super(null, view, 0);
        this.progressBar = progressBar;
        this.itemList = recyclerView;
    }
}
