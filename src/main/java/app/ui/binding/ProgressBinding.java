/*
 * Binds a progress layout with 23 mapped slots to BaseProgressBinding, and the layout has no data
 * variables. The private constructor casts seven of the mapped views into the base fields and also
 * casts further slots to their expected types. It then clears the root's tag, tags the root with
 * this binding and calls invalidateAll. Afterwards, mDirtyFlags is the only state: invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.softupdate.dialogs.CircullerGraphUsage;

public final class ProgressBinding extends BaseProgressBinding {

    /**
     * Twenty-two ids map to slots 1 to 22, and slot 0 is the root. Renumbering a value here means
     * updating every index that reads that slot below.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Pending while non-zero: -1 during construction, 1 after invalidation and 0 after
     * executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362041, 1);
        sViewsWithIds.put(2131362331, 2);
        sViewsWithIds.put(2131362848, 3);
        sViewsWithIds.put(2131362965, 4);
        sViewsWithIds.put(2131362197, 5);
        sViewsWithIds.put(2131362950, 6);
        sViewsWithIds.put(2131362952, 7);
        sViewsWithIds.put(2131362852, 8);
        sViewsWithIds.put(2131362853, 9);
        sViewsWithIds.put(2131362854, 10);
        sViewsWithIds.put(2131362918, 11);
        sViewsWithIds.put(2131362392, 12);
        sViewsWithIds.put(2131362482, 13);
        sViewsWithIds.put(2131362393, 14);
        sViewsWithIds.put(2131362037, 15);
        sViewsWithIds.put(2131362341, 16);
        sViewsWithIds.put(2131361995, 17);
        sViewsWithIds.put(2131362734, 18);
        sViewsWithIds.put(2131362703, 19);
        sViewsWithIds.put(2131362609, 20);
        sViewsWithIds.put(2131362810, 21);
        sViewsWithIds.put(2131362668, 22);
    }

    public ProgressBinding(View root) {
        // 23 is the root slot plus the 22 mapped slots.
        this(root, mapBindings(null, root, 23, null, sViewsWithIds));
    }

    private ProgressBinding(View root,
            Object[] bindings) {
        // The base receives slot 1 as icon1, 19 as the progress bar, 18 as the list, 3, 9 and 10
        // as icon2 to icon4, and 11 as the text. A missing view gives null, and a view of another
        // type throws ClassCastException here.
        super(root, (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (android.widget.ProgressBar) bindings[19],
                (androidx.recyclerview.widget.RecyclerView) bindings[18],
                (androidx.appcompat.widget.AppCompatImageView) bindings[3],
                (androidx.appcompat.widget.AppCompatImageView) bindings[9],
                (androidx.appcompat.widget.AppCompatImageView) bindings[10],
                (android.widget.TextView) bindings[11]);
        // initialize variables
        mDirtyFlags = -1;
        // views of the layout that no field keeps
        TextView unusedText1 = (TextView) bindings[17];
        TextView unusedText2 = (TextView) bindings[15];
        CircullerGraphUsage unusedGraph = (CircullerGraphUsage) bindings[5];
        AppCompatTextView unusedLabel = (AppCompatTextView) bindings[2];
        TextView unusedText3 = (TextView) bindings[16];
        AppCompatImageView unusedImage1 = (AppCompatImageView) bindings[12];
        AppCompatImageView unusedImage2 = (AppCompatImageView) bindings[14];
        TextView unusedText4 = (TextView) bindings[13];
        TextView unusedText5 = (TextView) bindings[20];
        TextView unusedText6 = (TextView) bindings[22];
        ConstraintLayout unusedLayout = (ConstraintLayout) bindings[21];
        Spinner unusedSpinner = (Spinner) bindings[8];
        TextView unusedText7 = (TextView) bindings[6];
        TextView unusedText8 = (TextView) bindings[7];
        AppCompatImageView unusedImage3 = (AppCompatImageView) bindings[4];
        // initialize views
        ((ConstraintLayout) bindings[0]).setTag(null);
        // set the root
        setRootTag(root);
        // Marks the binding dirty, and invalidateAll then sets the same value and asks for the
        // rebind.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // finally invalidate
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own flag is consulted.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resets the flag and writes nothing to views, because the layout has no expressions.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Takes the lock so the write cannot race with the reset in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor registered zero local fields, so no change is ever tracked.
        return false;
    }
}
