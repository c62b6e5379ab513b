/*
 * Binds a frame layout with seven mapped slots and no data variables. Slots 6 and 2 go to
 * FrameListBase, and an included layout found at slot 1 is bound without its binding being kept.
 * The constructor ends by calling invalidateAll, so the object starts with a rebind pending. After
 * that, executeBindings only clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameItemBinding extends FrameListBase {

    /**
     * Maps six ids to slots 1 to 6; the root takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362582, 1);
        sViewsWithIds.put(2131362970, 2);
        sViewsWithIds.put(2131362167, 3);
        sViewsWithIds.put(2131362159, 4);
        sViewsWithIds.put(2131362812, 5);
        sViewsWithIds.put(2131362301, 6);
    }

    public FrameItemBinding(View root) {
        // 7 is slot 0 for the root plus the six mapped slots.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private FrameItemBinding(View root,
            Object[] bindings) {
        // Slot 6 is cast to FrameLayout and slot 2 to View. A missing view passes null to the base
        // constructor instead of failing here.
        super(root, (android.widget.FrameLayout) bindings[6], (android.view.View) bindings[2]);
        // initialize variables
        mDirtyFlags = -1;
        // views of the layout that no field keeps
        TextView unusedTitle = (TextView) bindings[4];
        AppCompatImageView unusedIcon = (AppCompatImageView) bindings[3];
        // the included layout is bound, its binding is not kept
        Object included = bindings[1];
        // Without this check, a layout lacking the included view would throw NullPointerException
        // at the cast below.
        if (included != null) {
            ShimmerBinding.bind((View) included);
        }
        RecyclerView unusedList = (RecyclerView) bindings[5];
        // initialize views
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // set the root
        setRootTag(root);
        // Setting 1 and then calling invalidateAll sets 1 again and adds requestRebind, so the
        // rebind request comes from invalidateAll.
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
        // Clears the flag only; the layout has no expressions to evaluate.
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
