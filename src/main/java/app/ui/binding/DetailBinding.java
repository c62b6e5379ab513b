/*
 * Binds a detail layout on a base binding that takes one frame container and six views. The
 * constructor maps 38 slots through the view tree and passes slot 37 and slots 6, 11, 16, 21, 26
 * and 31 to the superclass. It also binds the included layout at slot 1 when present. The dirty
 * flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailBinding extends BaseItemFrameBinding {

    public long dirtyFlags;

    /**
     * Maps view ids to slots; slot 0 is the root and is absent, and the highest mapped slot is 37.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362823, 1);
        viewIdMap.put(2131362042, 2);
        viewIdMap.put(2131362159, 3);
        viewIdMap.put(2131361987, 4);
        viewIdMap.put(2131361960, 5);
        viewIdMap.put(2131362580, 7);
        viewIdMap.put(2131362579, 8);
        viewIdMap.put(2131362018, 9);
        viewIdMap.put(2131362231, 10);
        viewIdMap.put(2131362537, 12);
        viewIdMap.put(2131362536, 13);
        viewIdMap.put(2131362484, 14);
        viewIdMap.put(2131362230, 15);
        viewIdMap.put(2131362721, 17);
        viewIdMap.put(2131362722, 18);
        viewIdMap.put(2131362724, 19);
        viewIdMap.put(2131362723, 20);
        viewIdMap.put(2131362875, 27);
        viewIdMap.put(2131362877, 28);
        viewIdMap.put(2131362878, 29);
        viewIdMap.put(2131362876, 30);
        viewIdMap.put(2131362224, 32);
        viewIdMap.put(2131362223, 33);
        viewIdMap.put(2131362222, 34);
        viewIdMap.put(2131362221, 35);
        viewIdMap.put(2131362220, 36);
        viewIdMap.put(2131362301, 37);
        viewIdMap.put(2131363120, 6);
        viewIdMap.put(2131363121, 11);
        viewIdMap.put(2131363122, 16);
        viewIdMap.put(2131363123, 21);
        viewIdMap.put(2131363124, 26);
        viewIdMap.put(2131363125, 31);
        viewIdMap.put(2131363106, 22);
        viewIdMap.put(2131363105, 23);
        viewIdMap.put(2131363071, 24);
        viewIdMap.put(2131363072, 25);
    }

    public DetailBinding(View root) {
        // 38 slots: the highest mapped slot, 37, plus root slot 0.
        this(root, mapBindings(null, root, 38, null, viewIdMap));
    }

    private DetailBinding(View root, Object[] objArr) {
        super(root, (FrameLayout)objArr[37], (View)objArr[6], (View)objArr[11], (View)objArr[16], (View)objArr[21], (View)objArr[26], (View)objArr[31]);
        this.dirtyFlags = -1L;
        // The include at slot 1 is bound only when mapBindings found it, since a missing view
        // leaves that slot null.
        if (objArr[1] != null) {
            ShimmerBinding.bind((View)objArr[1]);
        }
        ((ConstraintLayout)objArr[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Set to the invalidate bit so the first rebind after construction runs;
            // executeBindings then resets it to 0.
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
