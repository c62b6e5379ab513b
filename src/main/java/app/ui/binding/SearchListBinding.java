/*
 * Binds a layout onto ImageTextListBase. A seven-entry map gives slots 1 to 7 of an 8-slot array.
 * The constructor passes all seven views up in the base's parameter order, clears the root tag and
 * schedules a first rebind. Because the layout has no variables, the rebind only clears the
 * lock-guarded dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchListBinding extends ImageTextListBase {
    public long dirtyFlags;
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(2131362041, 1);
        viewIndexMap.put(2131362957, 2);
        viewIndexMap.put(2131363017, 3);
        viewIndexMap.put(2131362797, 4);
        viewIndexMap.put(2131362798, 5);
        viewIndexMap.put(2131362734, 6);
        viewIndexMap.put(2131362703, 7);
    }

    public SearchListBinding(final View view) {
        this(view, mapBindings(null, view, 8, null, viewIndexMap));
    }

    // Receives the views mapped from the layout in a single pass.
    private SearchListBinding(final View view, final Object[] bindings) {
        // Slots are not passed in order: slot 7 becomes titleView, slot 6 itemList, slot 4 the
        // divider and slot 5 the EditText. Slot 4 is cast only to View, so any view type fits
        // there.
        super(view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[7], (RecyclerView) bindings[6], (View) bindings[4], (EditText) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll
     * until the next pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
