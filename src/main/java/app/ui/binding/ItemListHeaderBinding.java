/*
 * Resolves a list-header row into a seven-slot array and passes six typed children to
 * BaseItemHeaderBinding. Construction casts each slot, clears the root's tag, stores this binding
 * on the root and requests a first rebind. The layout declares no variables, so each rebind cycle
 * only sets and clears dirtyFlags, and setVariable and onFieldChange always return false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ItemListHeaderBinding extends BaseItemHeaderBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(2131362041, 1);
        viewIndexMap.put(2131362332, 2);
        viewIndexMap.put(2131363093, 3);
        viewIndexMap.put(2131362734, 4);
        viewIndexMap.put(2131362703, 5);
        viewIndexMap.put(2131362606, 6);
    }

    public long dirtyFlags = -1L;


    public ItemListHeaderBinding(View view) {
        // Seven slots: the root at 0 and ids at 1 to 6.
        this(view, mapBindings(null, view, 7, null, viewIndexMap));
    }

    private ItemListHeaderBinding(View view, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: messageView comes from slot 6,
        // progressBar from 5, listView from 4 and actionButton from 3.
        super(view, (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2],
                (TextView) bindings[6],
                (ProgressBar) bindings[5],
                (RecyclerView) bindings[4],
                (MaterialButton) bindings[3]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; clearing the flag makes hasPendingBindings false
            // until the next invalidateAll.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
