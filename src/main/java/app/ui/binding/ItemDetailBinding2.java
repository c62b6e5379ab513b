/*
 * Resolves the views of a detail layout once, through a static map from view id to array slot, and
 * hands them to BaseDetailBinding2. The public constructor runs mapBindings over the root into a
 * 25-slot array. The private constructor casts the slots to view types, tags the root and requests
 * the first rebind. The layout has no variables or expressions, so the rebind cycle only flips
 * dirtyFlags: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it,
 * all under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemDetailBinding2 extends BaseDetailBinding2 {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slot 0 is kept for the root layout, so ids start at slot 1.
        viewIndexMap.put(2131362167, 1);
        viewIndexMap.put(2131362090, 2);
        viewIndexMap.put(2131362425, 3);
        viewIndexMap.put(2131362997, 4);
        viewIndexMap.put(2131362999, 5);
        viewIndexMap.put(2131362998, 6);
        viewIndexMap.put(2131362104, 7);
        viewIndexMap.put(2131363130, 8);
        viewIndexMap.put(2131363024, 9);
        viewIndexMap.put(2131363047, 10);
        viewIndexMap.put(2131362094, 11);
        viewIndexMap.put(2131363023, 12);
        viewIndexMap.put(2131363128, 13);
        viewIndexMap.put(2131362105, 14);
        viewIndexMap.put(2131363025, 15);
        viewIndexMap.put(2131363131, 16);
        viewIndexMap.put(2131363049, 17);
        viewIndexMap.put(2131363022, 18);
        viewIndexMap.put(2131362991, 19);
        viewIndexMap.put(2131362097, 20);
        viewIndexMap.put(2131362490, 21);
        viewIndexMap.put(2131362101, 22);
        viewIndexMap.put(2131362096, 23);
        viewIndexMap.put(2131362099, 24);
    }


    /**
     * Nonzero means a rebind is pending; the constructor replaces the starting -1 with 1 before
     * the first rebind is requested.
     */
    public long dirtyFlags = -1L;

    public ItemDetailBinding2(View view) {
        // The array size must be one more than the highest slot in viewIndexMap, here 24 + 1 = 25.
        this(view, mapBindings(null, view, 25, null, viewIndexMap));
    }

    private ItemDetailBinding2(View view, Object[] bindings) {
        // Each cast must match the view type found at that slot, or construction fails with
        // ClassCastException; a slot whose view is missing gives null.
        super(view, (AppCompatTextView) bindings[2],
                (ConstraintLayout) bindings[11],
                (AppCompatTextView) bindings[23],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[22],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[14],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[16]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings; with nothing to bind, that pass just clears the flag.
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
