/*
 * Binds a layout with a list in slot 1 and a progress bar in slot 2 of the array mapBindings
 * builds. It keeps a lock-guarded dirty flag that is 1 after construction and 0 once the scheduled
 * rebind has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressRecyclerOtherBinding extends ProgressRecyclerOtherBase {
    public long dirtyFlags;
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(2131362768, 1);
        viewIndexMap.put(2131362702, 2);
    }

    public ProgressRecyclerOtherBinding(final View view) {
        this(view, mapBindings(null, view, 3, null, viewIndexMap));
    }

    // Receives the views mapped from the layout in a single pass.
    private ProgressRecyclerOtherBinding(final View view, final Object[] bindings) {
        super(view, (ProgressBar) bindings[2], (RecyclerView) bindings[1]);
        // Written outside the lock and then replaced by 1 inside it, so the value left by
        // construction is 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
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

    /**
     * Always false: with zero local fields passed to ViewDataBinding, no observable is registered
     * that could report a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
