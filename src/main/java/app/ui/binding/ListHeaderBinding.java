/*
 * Binds a list header layout to ListBinding. mapBindings fills 14 slots from the root view tree
 * using the static id map. The private constructor passes slots 6, 2, 13, 12, 7, 10 and 9, plus a
 * binding for the include at slot 1, or null when that include is absent. executeBindings only
 * clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListHeaderBinding extends ListBinding {

    public long dirtyFlags;

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362823, 1);
        viewIdMap.put(2131362041, 2);
        viewIdMap.put(2131362334, 3);
        viewIdMap.put(2131362784, 4);
        viewIdMap.put(2131362880, 5);
        viewIdMap.put(2131361987, 6);
        viewIdMap.put(2131363065, 9);
        viewIdMap.put(2131362763, 12);
        viewIdMap.put(2131362301, 13);
        viewIdMap.put(2131363057, 11);
        viewIdMap.put(2131363059, 10);
        viewIdMap.put(2131363064, 8);
        viewIdMap.put(2131363058, 7);
    }

    public ListHeaderBinding(View root) {
        // 14 slots: the highest mapped slot, 13, plus the root at slot 0.
        this(root, mapBindings(null, root, 14, null, viewIdMap));
    }

    private ListHeaderBinding(View root, Object[] objArr) {
        super(root, (ImageView)objArr[6], (AppCompatImageView)objArr[2], (FrameLayout)objArr[13], (RecyclerView)objArr[12], objArr[1] != null ? ShimmerBinding.bind((View)objArr[1]) : null, (TextView)objArr[7], (TextView)objArr[10], (TextView)objArr[9]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)objArr[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Construction leaves the value 2, while invalidateAll sets 1; either nonzero value
            // makes hasPendingBindings return true until executeBindings clears it.
            this.dirtyFlags = 2L;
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
