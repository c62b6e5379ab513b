/*
 * Binds a layout with two images and two texts on top of AbstractTitleBinding. The public
 * single-argument constructor maps a 5-slot array. The private constructor casts the slots and
 * chains to the public five-view constructor, then clears the root tag, registers on the root and
 * schedules a rebind. The flag methods share the object lock, so the flag set during construction
 * and cleared in executeBindings is read consistently by hasPendingBindings.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class TwoImageTwoTextBinding extends AbstractTitleBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(2131362088, 1);
        viewIndexMap.put(2131362988, 2);
        viewIndexMap.put(2131362436, 3);
        viewIndexMap.put(2131363020, 4);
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

    /**
     * Only forwards to the super constructor. Setting the dirty flag, clearing the root tag and
     * requesting the first rebind happen only on the mapping path below.
     */
    public TwoImageTwoTextBinding(final View view, final AppCompatImageView appCompatImageView, final AppCompatImageView appCompatImageView2, final AppCompatTextView appCompatTextView, final AppCompatTextView appCompatTextView2) {
        super(view, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView2);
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

    public TwoImageTwoTextBinding(View view) {
        this(view, mapBindings(null, view, 5, null, viewIndexMap));
    }

    private TwoImageTwoTextBinding(View view, Object[] views) {
        // Slots 1 and 3 hold the images and slots 2 and 4 the texts, so the pairs interleave: slot
        // 3 is passed second and slot 2 third.
        this(view, (AppCompatImageView) views[1],
                (AppCompatImageView) views[3],
                (AppCompatTextView) views[2],
                (AppCompatTextView) views[4]);
        dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
