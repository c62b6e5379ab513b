/*
 * Binds a header layout to AbstractHeaderBinding. The one-argument constructor lets mapBindings
 * fill 15 slots from the view tree using the static id map. The private constructor then picks
 * slots 1, 11, 3, 14, 6, 5, 4 and 7 for the superclass. The public eight-view constructor only
 * stores the given views, leaving the dirty flag at 0 and the root tag unset. executeBindings only
 * clears the pending flag.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class HeaderBinding extends AbstractHeaderBinding {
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

    public HeaderBinding(View root, AppCompatImageView leftIcon, TextView titleView, AppCompatImageView rightIcon, TextView subtitleView, TextView valueView, TextView labelView, TextView captionView, View dividerView) {
        super(root, leftIcon, titleView, rightIcon, subtitleView, valueView, labelView, captionView, dividerView);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362041, 1);
        viewIdMap.put(2131362329, 2);
        viewIdMap.put(2131362347, 10);
        viewIdMap.put(2131363108, 5);
        viewIdMap.put(2131363119, 7);
        viewIdMap.put(2131363111, 4);
        viewIdMap.put(2131362359, 3);
        viewIdMap.put(2131362740, 6);
        viewIdMap.put(2131362786, 8);
        viewIdMap.put(2131362653, 14);
        viewIdMap.put(2131362348, 9);
        viewIdMap.put(2131362654, 12);
        viewIdMap.put(2131362650, 13);
        viewIdMap.put(2131362346, 11);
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

    public HeaderBinding(View view) {
        // 15 slots: the highest mapped slot, 14, plus the root at slot 0.
        this(view, mapBindings(null, view, 15, null, viewIdMap));
    }

    private HeaderBinding(View view, Object[] views) {
        // Slot 11 becomes the title view and slot 14 the subtitle; the slot numbers follow the
        // static map, not parameter order.
        this(view, (AppCompatImageView) views[1],
                (TextView) views[11],
                (AppCompatImageView) views[3],
                (TextView) views[14],
                (TextView) views[6],
                (TextView) views[5],
                (TextView) views[4],
                (View) views[7]);
        dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Set to the invalidate bit before requestRebind, so hasPendingBindings returns true
            // until the rebind runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
