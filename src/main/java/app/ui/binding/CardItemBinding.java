/*
 * Binds a card layout that has no data variables. The public constructor finds the layout's views
 * in one mapBindings pass, casts them into the shape BaseCardBinding expects, and then marks the
 * binding dirty and requests a rebind. The only mutable state is mDirtyFlags, which is guarded by
 * the object's lock. executeBindings just clears that flag, because there are no expressions to
 * push into views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.grabner.circleprogress.CircleProgressView;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding extends BaseCardBinding {

    /**
     * mapBindings searches the root for each key and puts a found view into the slot given by its
     * value. Slot 0 is left for the root, so the values run from 1 to 17.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * A non-zero value means a rebind is pending. It is -1 during construction, 1 after
     * invalidation and 0 once executeBindings has run.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362582, 1);
        sViewsWithIds.put(2131362113, 2);
        sViewsWithIds.put(2131362779, 3);
        sViewsWithIds.put(2131362197, 4);
        sViewsWithIds.put(2131363143, 5);
        sViewsWithIds.put(2131362873, 6);
        sViewsWithIds.put(2131362408, 7);
        sViewsWithIds.put(2131362409, 8);
        sViewsWithIds.put(2131362407, 9);
        sViewsWithIds.put(2131362467, 10);
        sViewsWithIds.put(2131363090, 11);
        sViewsWithIds.put(2131363094, 12);
        sViewsWithIds.put(2131363089, 13);
        sViewsWithIds.put(2131362468, 14);
        sViewsWithIds.put(2131362152, 15);
        sViewsWithIds.put(2131362151, 16);
        sViewsWithIds.put(2131362301, 17);
    }

    public CardItemBinding(View root, AppCompatImageView icon, TextView title, MaterialCardView card,
            CircleProgressView progress, FrameLayout frame, AppCompatTextView subtitle, View divider1,
            View divider2, ShimmerBinding helper, AppCompatTextView label1, AppCompatTextView label2,
            ConstraintLayout container) {
        super(root, icon, title, card, progress, frame, subtitle, divider1, divider2, helper, label1, label2,
                container);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings and invalidateAll use to write
        // it. It reports true from construction until the first executeBindings call.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole binding step; nothing is written to any view.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag is set before requestRebind, so a hasPendingBindings check made before the
        // rebind runs already sees pending work.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    /**
     * No local fields were registered in the base constructor, so this is never given a change
     * worth a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public CardItemBinding(View view) {
        // 18 is the array size: slot 0 plus the seventeen slots named in sViewsWithIds. A view
        // that is not found leaves its slot null.
        this(view, mapBindings(null, view, 18, null, sViewsWithIds));
    }

    private CardItemBinding(View view, Object[] views) {
        // Only slot 1 is checked for null, and helper becomes null when it is empty. Every other
        // slot is cast directly, so a view of another type there throws ClassCastException.
        this(view, (AppCompatImageView) views[2],
                (TextView) views[16],
                (MaterialCardView) views[15],
                (CircleProgressView) views[4],
                (FrameLayout) views[17],
                (AppCompatTextView) views[9],
                (View) views[10],
                (View) views[14],
                views[1] != null ? ShimmerBinding.bind((View) views[1]) : null,
                (AppCompatTextView) views[3],
                (AppCompatTextView) views[13],
                (ConstraintLayout) views[0]);
        mDirtyFlags = -1L;
        // The container at slot 0 has its tag cleared once mapping is done, which leaves the tag
        // free for other code.
        container.setTag(null);
        // tag the root view with its binding
        setRootTag(view);
        synchronized (this) {
            // Replaces the -1 set above with 1, the same value invalidateAll uses. requestRebind
            // then asks the framework to schedule executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
