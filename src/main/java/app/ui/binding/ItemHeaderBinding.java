/*
 * Resolves a header layout into an eleven-slot array and gives BaseHeaderBinding only the view at
 * slot 3, typed as a plain View. Construction tags the root with this binding and requests a first
 * rebind. Since the layout declares no variables, each later cycle just sets and clears dirtyFlags
 * under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemHeaderBinding extends BaseHeaderBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(2131362042, 1);
        viewIndexMap.put(2131362159, 2);
        viewIndexMap.put(2131362797, 3);
        viewIndexMap.put(2131362853, 4);
        viewIndexMap.put(2131362918, 5);
        viewIndexMap.put(2131362951, 6);
        viewIndexMap.put(2131362848, 7);
        viewIndexMap.put(2131362734, 8);
        viewIndexMap.put(2131362703, 9);
        viewIndexMap.put(2131362609, 10);
    }


    public long dirtyFlags = -1L;

    public ItemHeaderBinding(View view) {
        // Eleven slots: the root at 0 plus ids mapped to 1 through 10.
        this(view, mapBindings(null, view, 11, null, viewIndexMap));
    }

    private ItemHeaderBinding(View view, Object[] bindings) {
        super(view, (View) bindings[3]);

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
            // Zero only after executeBindings has run and before the next invalidateAll.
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
