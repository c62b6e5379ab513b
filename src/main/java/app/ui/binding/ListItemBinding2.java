/*
 * Binds a small layout with four mapped slots to BaseListBinding2, and the layout has no data
 * variables. Slot 1 becomes the icon and slot 3 the list. Construction ends with invalidateAll, so
 * a rebind is pending at first, and executeBindings only clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class ListItemBinding2 extends BaseListBinding2 {

    /**
     * Three ids map to slots 1 to 3, and the root fills slot 0, which gives the array size 4 used
     * below.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362167, 1);
        sViewsWithIds.put(2131362159, 2);
        sViewsWithIds.put(2131362812, 3);
    }

    public ListItemBinding2(View root) {
        // Any id not found under root leaves its slot null.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ListItemBinding2(View root,
            Object[] bindings) {
        // The icon is taken from slot 1 and the list from slot 3. A view of another type at either
        // slot throws ClassCastException.
        super(root, (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        // initialize variables
        mDirtyFlags = -1;
        // a view of the layout that no field keeps
        AppCompatTextView unusedTitle = (AppCompatTextView) bindings[2];
        // initialize views
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // set the root
        setRootTag(root);
        // Setting 1 here and again in invalidateAll leaves the binding pending until
        // executeBindings runs.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // finally invalidate
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Non-zero, including the -1 of construction, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the entire binding pass for this layout.
        synchronized (this) {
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
