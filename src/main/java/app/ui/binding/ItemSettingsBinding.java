/*
 * Resolves a settings layout into a seventeen-slot array and passes two frame containers, a
 * ConstraintLayout and a plain View to BaseSettingsBinding. Ids fill slots 2 to 16, and the two
 * shimmer includes at slots 2 and 3 are bound when present. The root and the superclass's
 * containerView both have their tags cleared before this binding is stored on the root and a
 * rebind is requested. No variables are declared, so rebinding only sets and clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemSettingsBinding extends BaseSettingsBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Slots 0 and 1 have no id entry here; numbering starts at 2.
        viewIndexMap.put(2131362823, 2);
        viewIndexMap.put(2131362824, 3);
        viewIndexMap.put(2131362042, 4);
        viewIndexMap.put(2131362159, 5);
        viewIndexMap.put(2131362973, 6);
        viewIndexMap.put(2131362803, 7);
        viewIndexMap.put(2131362734, 8);
        viewIndexMap.put(2131362810, 9);
        viewIndexMap.put(2131363081, 10);
        viewIndexMap.put(2131363083, 11);
        viewIndexMap.put(2131362529, 12);
        viewIndexMap.put(2131362043, 13);
        viewIndexMap.put(2131362301, 14);
        viewIndexMap.put(2131362302, 15);
        viewIndexMap.put(2131362703, 16);
    }

    public long dirtyFlags = -1L;


    public ItemSettingsBinding(View view) {
        // 17 is one above the highest mapped slot, 16.
        this(view, mapBindings(null, view, 17, null, viewIndexMap));
    }

    private ItemSettingsBinding(View view, Object[] bindings) {
        // The frames come from slots 14 and 15, the ConstraintLayout from slot 1 and the View from
        // slot 10.
        super(view,
                (FrameLayout) bindings[14],
                (FrameLayout) bindings[15],
                (ConstraintLayout) bindings[1],
                (View) bindings[10]);

        // bind the included layouts
        if (bindings[2] != null) {
            // A null slot means the include is absent, so bind is skipped instead of being given
            // null.
            ShimmerBinding.bind((View) bindings[2]);
        }
        if (bindings[3] != null) {
            ShimmerBinding.bind((View) bindings[3]);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) containerView).setTag(null);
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
