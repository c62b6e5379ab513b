/*
 * Binds a layout with three mapped slots to BaseRecyclerBinding2, putting slot 1 into the list and
 * slot 2 into the empty-state text. There are no data variables, so after construction the binding
 * only tracks whether a rebind is pending through mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class RecyclerItemBinding extends BaseRecyclerBinding2 {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Two ids map to slots 1 and 2, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362735, 1);
        sViewsWithIds.put(2131363016, 2);
    }

    public RecyclerItemBinding(View root) {
        // 3 slots: the root plus two mapped views; any view not found stays null.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private RecyclerItemBinding(View root,
            Object[] bindings) {
        // Slot 1 must be a RecyclerView and slot 2 an AppCompatTextView, or the cast throws
        // ClassCastException.
        super(root, (androidx.recyclerview.widget.RecyclerView) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        // initialize variables
        mDirtyFlags = -1;
        // initialize views
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // set the root
        setRootTag(root);
        // The flag goes from -1 to 1, and invalidateAll then requests the first rebind.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // finally invalidate
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag; nothing else needs binding.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
