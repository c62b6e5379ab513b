/*
 * Binds an action-row layout. The static map assigns view ids to slots, mapBindings walks the root
 * view tree to fill a slot array, and the private constructor picks the needed slots and passes
 * them to the superclass. The dirty flag records whether a rebind is pending; with nothing to
 * bind, executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionBinding extends AbstractActionBinding {

    public long dirtyFlags;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root
     * layout and is not in this map.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362964, 1);
        viewIdMap.put(2131362041, 2);
        viewIdMap.put(2131362781, 3);
        viewIdMap.put(2131363154, 4);
        viewIdMap.put(2131362071, 5);
        viewIdMap.put(2131362777, 6);
        viewIdMap.put(2131362775, 7);
        viewIdMap.put(2131362776, 8);
        viewIdMap.put(2131362073, 9);
        viewIdMap.put(2131362072, 10);
        viewIdMap.put(2131363082, 15);
        viewIdMap.put(2131362669, 19);
        viewIdMap.put(2131362107, 14);
        viewIdMap.put(2131362000, 12);
        viewIdMap.put(2131362017, 18);
        viewIdMap.put(2131362003, 16);
        viewIdMap.put(2131362002, 17);
        viewIdMap.put(2131362016, 13);
        viewIdMap.put(2131362106, 20);
        viewIdMap.put(2131363080, 11);
    }

    public ActionBinding(View root) {
        // The 21 slots cover the highest mapped slot, 20, plus slot 0 for the root.
        this(root, mapBindings(null, root, 21, null, viewIdMap));
    }

    private ActionBinding(View root, Object[] objArr) {
        // Slot numbers follow the static map, not parameter order: for example, slot 12 becomes
        // iconView and slot 17 primaryButton.
        super(root, (AppCompatImageView)objArr[12], (AppCompatButton)objArr[17], (AppCompatImageView)objArr[13], (AppCompatImageView)objArr[2], (View)objArr[5], (View)objArr[9], (AppCompatButton)objArr[20], (AppCompatButton)objArr[19], (AppCompatImageView)objArr[7], (AppCompatButton)objArr[8], (AppCompatTextView)objArr[6], (View)objArr[1], (AppCompatImageView)objArr[11], (AppCompatButton)objArr[15]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)objArr[0]).setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        synchronized (this) {
            // The final value is 1, the invalidate bit, which hasPendingBindings reports as
            // pending until executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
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
