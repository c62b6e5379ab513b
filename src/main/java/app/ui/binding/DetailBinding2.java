/*
 * Binds one detail layout onto DetailBase. A static map pairs eleven view ids with slots 1 to 11,
 * and mapBindings fills a 12-slot array in one walk of the view tree. The private constructor then
 * casts each slot to its type and passes it up. A single dirty flag, guarded by the object lock,
 * records whether a rebind is pending. Since the layout has no variables or observed fields, a
 * rebind only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class DetailBinding2 extends DetailBase {
    public long dirtyFlags;
    /**
     * Keys are view ids and values are slots in the array mapBindings returns; slot 0 is left for
     * the tagged root, which is why the array size is 12 rather than 11.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(2131362041, 1);
        viewIndexMap.put(2131362335, 2);
        viewIndexMap.put(2131362741, 3);
        viewIndexMap.put(2131362176, 4);
        viewIndexMap.put(2131362268, 5);
        viewIndexMap.put(2131363060, 6);
        viewIndexMap.put(2131362399, 7);
        viewIndexMap.put(2131362734, 8);
        viewIndexMap.put(2131363066, 9);
        viewIndexMap.put(2131362703, 10);
        viewIndexMap.put(2131363016, 11);
    }

    public DetailBinding2(final View view) {
        this(view, mapBindings(null, view, 12, null, viewIndexMap));
    }

    // Receives the views mapped from the layout in a single pass.
    private DetailBinding2(final View view, final Object[] bindings) {
        // Slot numbers decide which view lands in which field. For example, the view keyed to slot
        // 4 is cast to ConstraintLayout and becomes rootLayout, while slot 8 becomes itemList. A
        // view of another type in any slot throws ClassCastException here.
        super(view, (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[4], (EditText) bindings[5], (AppCompatTextView) bindings[2], (ImageView) bindings[7], (ProgressBar) bindings[10], (RecyclerView) bindings[8], (LottieAnimationView) bindings[3], (AppCompatTextView) bindings[11], (TextView) bindings[6], (TextView) bindings[9]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        // Stores this binding on the root view so the data-binding runtime can find it from that
        // view later.
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Called when the scheduled rebind runs; there are no expressions to evaluate, so it only
     * resets the flag that hasPendingBindings reads.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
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
