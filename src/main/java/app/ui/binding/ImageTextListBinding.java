/*
 * Binds a layout through AbstractListBinding. mapBindings fills a 5-slot array from four
 * id-to-slot entries plus the tagged root at slot 0. The constructor passes three of the views
 * upward, clears the root tag, registers on the root and schedules a first rebind. With no
 * variables and no observed fields, each rebind only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextListBinding extends AbstractListBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(2131362041, 1);
        viewIndexMap.put(2131362957, 2);
        viewIndexMap.put(2131362734, 3);
        viewIndexMap.put(2131362703, 4);
    }

    public ImageTextListBinding(final View view) {
        this(view, mapBindings(null, view, 5, null, viewIndexMap));
    }

    // Receives the views mapped from the layout in a single pass.
    private ImageTextListBinding(final View view, final Object[] bindings) {
        // Slot 1 is cast to AppCompatImageView, slot 4 to AppCompatTextView and slot 3 to
        // RecyclerView, in the order the super constructor expects; a view of another type fails
        // its cast here.
        super(view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], (RecyclerView) bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Runs when the scheduled rebind fires and sets the flag to 0, so hasPendingBindings turns
     * false.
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
