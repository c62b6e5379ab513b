/*
 * Resolves a row layout for BaseItemSettingsBinding, mapping ten ids into an eleven-slot array and
 * passing seven child views plus an optional shimmer include to the superclass. The private
 * constructor casts each slot, binds the include at slot 1 only if it is found, tags the root and
 * requests the first rebind. No variables are declared, so rebinding reduces to setting and
 * clearing dirtyFlags under the object's lock.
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

public final class ItemLottieBinding extends BaseItemSettingsBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(2131362823, 1);
        viewIndexMap.put(2131362041, 2);
        viewIndexMap.put(2131362333, 3);
        viewIndexMap.put(2131362178, 4);
        viewIndexMap.put(2131363124, 5);
        viewIndexMap.put(2131362052, 6);
        viewIndexMap.put(2131362146, 7);
        viewIndexMap.put(2131362147, 8);
        viewIndexMap.put(2131362049, 9);
        viewIndexMap.put(2131362301, 10);
    }


    public long dirtyFlags = -1L;

    public ItemLottieBinding(View view) {
        // Eleven slots: slot 0 for the root plus the ten mapped ids.
        this(view, mapBindings(null, view, 11, null, viewIndexMap));
    }

    private ItemLottieBinding(View view, Object[] bindings) {
        // Arguments follow the superclass order: iconView from slot 2, listView from 9,
        // frameContainer from 10 and actionIcon from 5. A null slot 1 means the layout has no
        // shimmer include, so includedBinding is null rather than bind being called on null.
        super(view,
                (AppCompatImageView) bindings[2],
                (RecyclerView) bindings[9],
                (TextView) bindings[6],
                (ImageView) bindings[7],
                (TextView) bindings[8],
                (FrameLayout) bindings[10],
                bindings[1] != null ? ShimmerBinding.bind((View) bindings[1]) : null,
                (ImageView) bindings[5]);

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
