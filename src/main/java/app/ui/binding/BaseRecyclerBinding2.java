/*
 * Keeps final references to a RecyclerView and a text view, set once by RecyclerItemBinding and
 * read as public fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;


public abstract class BaseRecyclerBinding2 extends ViewDataBinding {

    public final RecyclerView list;

    public final AppCompatTextView emptyText;

    public BaseRecyclerBinding2(View _root,
            RecyclerView list, AppCompatTextView emptyText) {
        super(null, _root, 0);
        this.list = list;
        this.emptyText = emptyText;
    }
}
