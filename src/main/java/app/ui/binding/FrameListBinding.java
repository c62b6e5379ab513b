/*
 * Binds a layout with a frame container and a constraint-layout content view. mapBindings fills an
 * 8-slot array, and two of its slots go to FrameListBase. A view in slot 2, if present, is handed
 * to BannerContainer.attach. The root and content tags are cleared before the binding registers
 * itself on the root. A lock-guarded dirty flag marks the one scheduled rebind as pending until
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.banner.BannerContainer;

public final class FrameListBinding extends FrameListBase {
    public long dirtyFlags;
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(2131361800, 2);
        viewIndexMap.put(2131362042, 3);
        viewIndexMap.put(2131362328, 4);
        viewIndexMap.put(2131362734, 5);
        viewIndexMap.put(2131362303, 6);
        viewIndexMap.put(2131362703, 7);
    }

    public FrameListBinding(final View view) {
        this(view, mapBindings(null, view, 8, null, viewIndexMap));
    }

    // Receives the views mapped from the layout in a single pass.
    private FrameListBinding(final View view, final Object[] bindings) {
        // Slot 1 has no entry in viewIndexMap, so mapBindings can fill it only from a view tagged
        // with that index in the layout. Casting it to ConstraintLayout selects the FrameListBase
        // constructor that takes the content view first.
        super(view, (ConstraintLayout) bindings[1], (FrameLayout) bindings[6]);
        this.dirtyFlags = -1L;
        // mapBindings leaves unmatched slots null, so this check covers a layout where that view
        // is absent.
        if (bindings[2] != null) {
            BannerContainer.attach((View) bindings[2]);
        }
        ((ConstraintLayout) super.contentView).setTag((Object)null);
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Nothing is bound from variables, so the pass just drops the pending mark set by the
     * constructor or by invalidateAll.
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
