/*
 * Binds an item detail layout with 47 mapped slots to BaseItemBinding, and the layout has no data
 * variables. The constructor finds views through sViewsWithIds and casts 37 of them into the base
 * fields in the base constructor's parameter order. It then clears the root's tag, tags the root
 * with this binding and calls invalidateAll. After construction, the only state is mDirtyFlags,
 * which invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class ItemDetailBinding extends BaseItemBinding {

    /**
     * Sends each id to a slot from 1 to 46, with slot 0 kept for the root. Changing a value moves
     * a view to another slot, and the matching index in the private constructor's casts must
     * change with it.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Holds -1 while constructing, 1 when a rebind is pending and 0 after executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362041, 1);
        sViewsWithIds.put(2131362955, 2);
        sViewsWithIds.put(2131362116, 3);
        sViewsWithIds.put(2131363012, 4);
        sViewsWithIds.put(2131362117, 5);
        sViewsWithIds.put(2131362021, 6);
        sViewsWithIds.put(2131362705, 7);
        sViewsWithIds.put(2131361984, 8);
        sViewsWithIds.put(2131363008, 9);
        sViewsWithIds.put(2131362119, 10);
        sViewsWithIds.put(2131362022, 11);
        sViewsWithIds.put(2131362709, 12);
        sViewsWithIds.put(2131363010, 13);
        sViewsWithIds.put(2131363006, 14);
        sViewsWithIds.put(2131362118, 15);
        sViewsWithIds.put(2131362023, 16);
        sViewsWithIds.put(2131362707, 17);
        sViewsWithIds.put(2131363009, 18);
        sViewsWithIds.put(2131363005, 19);
        sViewsWithIds.put(2131362120, 20);
        sViewsWithIds.put(2131362024, 21);
        sViewsWithIds.put(2131362711, 22);
        sViewsWithIds.put(2131363011, 23);
        sViewsWithIds.put(2131363007, 24);
        sViewsWithIds.put(2131362123, 25);
        sViewsWithIds.put(2131363039, 26);
        sViewsWithIds.put(2131362124, 27);
        sViewsWithIds.put(2131362025, 28);
        sViewsWithIds.put(2131362706, 29);
        sViewsWithIds.put(2131361985, 30);
        sViewsWithIds.put(2131363038, 31);
        sViewsWithIds.put(2131362126, 32);
        sViewsWithIds.put(2131362026, 33);
        sViewsWithIds.put(2131362710, 34);
        sViewsWithIds.put(2131363035, 35);
        sViewsWithIds.put(2131363032, 36);
        sViewsWithIds.put(2131362125, 37);
        sViewsWithIds.put(2131362027, 38);
        sViewsWithIds.put(2131362708, 39);
        sViewsWithIds.put(2131363033, 40);
        sViewsWithIds.put(2131363034, 41);
        sViewsWithIds.put(2131362127, 42);
        sViewsWithIds.put(2131362028, 43);
        sViewsWithIds.put(2131362712, 44);
        sViewsWithIds.put(2131363036, 45);
        sViewsWithIds.put(2131363037, 46);
    }

    public ItemDetailBinding(View root) {
        // 47 is the root's slot 0 plus the 46 mapped slots; any slot whose view is not found stays
        // null.
        this(root, mapBindings(null, root, 47, null, sViewsWithIds));
    }

    private ItemDetailBinding(View root,
            Object[] bindings) {
        // The arguments follow the base parameter order, not slot order. For example, separator
        // comes from slot 3, divider from slot 25, and containers 5 to 8 from slots 27, 37, 32 and
        // 42. A missing view stores null in its field, while a view of the wrong type at a slot
        // throws ClassCastException during construction.
        super(root, (androidx.appcompat.widget.AppCompatImageView) bindings[6],
                (androidx.appcompat.widget.AppCompatImageView) bindings[11],
                (androidx.appcompat.widget.AppCompatImageView) bindings[16],
                (androidx.appcompat.widget.AppCompatImageView) bindings[21],
                (androidx.appcompat.widget.AppCompatImageView) bindings[28],
                (androidx.appcompat.widget.AppCompatImageView) bindings[33],
                (androidx.appcompat.widget.AppCompatImageView) bindings[38],
                (androidx.appcompat.widget.AppCompatImageView) bindings[43],
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (android.view.View) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[20],
                (android.view.View) bindings[25],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[27],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[37],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[32],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[42],
                (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[7],
                (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[29],
                (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[17],
                (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[39],
                (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[12],
                (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[34],
                (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[22],
                (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[44],
                (androidx.appcompat.widget.AppCompatTextView) bindings[19],
                (androidx.appcompat.widget.AppCompatTextView) bindings[14],
                (androidx.appcompat.widget.AppCompatTextView) bindings[24],
                (androidx.appcompat.widget.AppCompatTextView) bindings[9],
                (androidx.appcompat.widget.AppCompatTextView) bindings[13],
                (androidx.appcompat.widget.AppCompatTextView) bindings[36],
                (androidx.appcompat.widget.AppCompatTextView) bindings[41],
                (androidx.appcompat.widget.AppCompatTextView) bindings[35],
                (androidx.appcompat.widget.AppCompatTextView) bindings[46],
                (androidx.appcompat.widget.AppCompatTextView) bindings[31]);
        // initialize variables
        mDirtyFlags = -1;
        // views of the layout that no field keeps
        AppCompatTextView unusedLabel1 = (AppCompatTextView) bindings[8];
        AppCompatTextView unusedLabel2 = (AppCompatTextView) bindings[30];
        AppCompatTextView unusedLabel3 = (AppCompatTextView) bindings[2];
        AppCompatTextView unusedLabel4 = (AppCompatTextView) bindings[18];
        AppCompatTextView unusedLabel5 = (AppCompatTextView) bindings[23];
        AppCompatTextView unusedLabel6 = (AppCompatTextView) bindings[4];
        AppCompatTextView unusedLabel7 = (AppCompatTextView) bindings[40];
        AppCompatTextView unusedLabel8 = (AppCompatTextView) bindings[45];
        AppCompatTextView unusedLabel9 = (AppCompatTextView) bindings[26];
        // initialize views
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // set the root
        setRootTag(root);
        // Sets the flag to 1 ahead of invalidateAll, which sets it to 1 again and requests the
        // rebind.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // finally invalidate
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true whenever the flag is non-zero; no other binding is asked.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only the flag changes, because no variable or field feeds any view.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        // The write happens under the lock so that it cannot interleave with the reset in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so there is no field whose change could need a
        // rebind.
        return false;
    }
}
