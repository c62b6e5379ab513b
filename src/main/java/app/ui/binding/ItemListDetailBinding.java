/*
 * Resolves the views of a list-detail row and passes them to BaseItemDetailBinding, whose field
 * order differs from the slot order here. mapBindings fills a ten-slot array from viewIndexMap.
 * The private constructor casts each slot, wraps the included banner, tags the root and requests a
 * rebind. No variables are declared, so rebinding only sets and clears dirtyFlags under the
 * object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import v1.BannerContainer;

public final class ItemListDetailBinding extends BaseItemDetailBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(2131362044, 1);
        viewIndexMap.put(2131362498, 2);
        viewIndexMap.put(2131362355, 3);
        viewIndexMap.put(2131362499, 4);
        viewIndexMap.put(2131362882, 5);
        viewIndexMap.put(2131362014, 6);
        viewIndexMap.put(2131362015, 7);
        viewIndexMap.put(2131362769, 8);
        viewIndexMap.put(2131362301, 9);
    }


    public long dirtyFlags = -1L;

    public ItemListDetailBinding(View view) {
        // Ten slots: slot 0 for the root and slots 1 to 9 from viewIndexMap.
        this(view, mapBindings(null, view, 10, null, viewIndexMap));
    }

    private ItemListDetailBinding(View view, Object[] bindings) {
        // Slot 1 holds the root of an included layout, so it is wrapped with BannerContainer.bind
        // rather than cast. It is wrapped only when present, which leaves includedBinding null
        // otherwise. The other slots are cast directly; for example, labelView comes from slot 6
        // and valueView from slot 7.
        super(view, (TextView) bindings[6], (TextView) bindings[7],
                bindings[1] != null ? BannerContainer.bind((View) bindings[1]) : null,
                (FrameLayout) bindings[9],
                (ImageView) bindings[3],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4],
                (RecyclerView) bindings[8],
                (AppCompatTextView) bindings[5]);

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
