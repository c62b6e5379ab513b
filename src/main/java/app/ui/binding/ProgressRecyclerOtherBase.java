package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressRecyclerOtherBase extends R.g_2 {
    public final RecyclerView itemList;
    public final ProgressBar progressBar;

    /**
     * Progress bar first, then the list. Both are final and set once.
     */
    public ProgressRecyclerOtherBase(final View view, final ProgressBar progressBar, final RecyclerView recyclerView) {
        super(null, view, 0);
        this.progressBar = progressBar;
        this.itemList = recyclerView;
    }
}
