/*
 * Binds an extended detail layout to BaseDetailBinding. mapBindings fills 18 slots from the root
 * view tree using the static id map, and the private constructor casts each needed slot and hands
 * it to the superclass. The two included layouts at slots 2 and 1 are wrapped in their own
 * bindings, or passed as null when not found. executeBindings only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.IncludedBinding;

public final class ExtendedDetailBinding extends BaseDetailBinding {

    public long dirtyFlags;

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362582, 1);
        viewIdMap.put(2131361800, 2);
        viewIdMap.put(2131362042, 3);
        viewIdMap.put(2131361987, 4);
        viewIdMap.put(2131361990, 5);
        viewIdMap.put(2131361999, 6);
        viewIdMap.put(2131362004, 9);
        viewIdMap.put(2131362455, 12);
        viewIdMap.put(2131362934, 13);
        viewIdMap.put(2131362405, 14);
        viewIdMap.put(2131362410, 15);
        viewIdMap.put(2131362301, 16);
        viewIdMap.put(2131362303, 17);
        viewIdMap.put(2131362018, 8);
        viewIdMap.put(2131362484, 11);
        viewIdMap.put(2131363120, 7);
        viewIdMap.put(2131363121, 10);
    }

    public ExtendedDetailBinding(View root) {
        // 18 slots: the highest mapped slot, 17, plus slot 0 for the root.
        this(root, mapBindings(null, root, 18, null, viewIdMap));
    }

    private ExtendedDetailBinding(View root, Object[] objArr) {
        // Slot order differs from parameter order: slot 16 becomes leftContainer, slot 17
        // rightContainer and slot 13 dividerView, so any change to the map needs matching changes
        // here.
        super(root, objArr[2] != null ? IncludedBinding.bind((View)objArr[2]) : null, (ImageView)objArr[4], (TextView)objArr[5], (TextView)objArr[6], (TextView)objArr[9], (TextView)objArr[8], (ImageView)objArr[3], (FrameLayout)objArr[16], (FrameLayout)objArr[17], (TextView)objArr[14], (TextView)objArr[15], (TextView)objArr[12], (TextView)objArr[11], objArr[1] != null ? ShimmerBinding.bind((View)objArr[1]) : null, (View)objArr[13], (View)objArr[7], (View)objArr[10]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)objArr[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which clears the flag set just above.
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
