/*
 * Binds an info layout to AbstractInfoBinding. Built from a root view, mapBindings fills 7 slots
 * using the static id map. The private constructor passes slots 4, 1, 3, 6 and 5 on as title,
 * icon, value label, subtitle and footer. The five-view constructor stores the given views without
 * setting the root tag or the dirty flag, and executeBindings only clears that flag.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class InfoBinding extends AbstractInfoBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public InfoBinding(View root, AppCompatTextView titleView, AppCompatImageView iconView, AppCompatTextView infoLabelView, AppCompatTextView subtitleView, AppCompatTextView footerView) {
        super(root, titleView, iconView, infoLabelView, subtitleView, footerView);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362435, 1);
        viewIdMap.put(2131362162, 2);
        viewIdMap.put(2131362987, 3);
        viewIdMap.put(2131362250, 4);
        viewIdMap.put(2131363042, 5);
        viewIdMap.put(2131363021, 6);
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

    public InfoBinding(View view) {
        // 7 slots: the highest mapped slot, 6, plus root slot 0.
        this(view, mapBindings(null, view, 7, null, viewIdMap));
    }

    private InfoBinding(View view, Object[] views) {
        // Slot 4, not slot 1, becomes the title; slot 1 is the icon.
        this(view, (AppCompatTextView) views[4],
                (AppCompatImageView) views[1],
                (AppCompatTextView) views[3],
                (AppCompatTextView) views[6],
                (AppCompatTextView) views[5]);
        dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Sets the invalidate bit so the first rebind after construction is reported as
            // pending and then runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
