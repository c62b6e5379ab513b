/*
 * Resolves a detail row with a Lottie animation into a thirteen-slot array and passes eleven typed
 * children to BaseLottieItemBinding. The public constructor runs mapBindings with viewIndexMap.
 * The private constructor casts each slot in superclass order, clears the root's tag, stores this
 * binding on the root and requests a rebind. With no declared variables, executeBindings,
 * invalidateAll and hasPendingBindings only clear, set and test dirtyFlags under the object's
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemLottieDetailBinding extends BaseLottieItemBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Twelve ids fill slots 1 to 12; slot 0 is the root.
        viewIndexMap.put(2131362041, 1);
        viewIndexMap.put(2131362339, 2);
        viewIndexMap.put(2131362803, 3);
        viewIndexMap.put(2131362741, 4);
        viewIndexMap.put(2131362734, 5);
        viewIndexMap.put(2131362810, 6);
        viewIndexMap.put(2131363081, 7);
        viewIndexMap.put(2131363083, 8);
        viewIndexMap.put(2131362043, 9);
        viewIndexMap.put(2131362529, 10);
        viewIndexMap.put(2131362703, 11);
        viewIndexMap.put(2131363016, 12);

    }


    public long dirtyFlags = -1L;

    public ItemLottieDetailBinding(View view) {
        // 13 must stay one above the highest slot in viewIndexMap, which is 12.
        this(view, mapBindings(null, view, 13, null, viewIndexMap));
    }

    private ItemLottieDetailBinding(View view, Object[] bindings) {
        // Slot order and argument order differ; for example, listView comes from slot 5,
        // animationView from 4 and rootLayout from 6. dividerView is typed as a plain View.
        super(view,
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[10],
                (ProgressBar) bindings[11],
                (RecyclerView) bindings[5],
                (LottieAnimationView) bindings[4],
                (AppCompatImageView) bindings[3],
                (ConstraintLayout) bindings[6],
                (AppCompatTextView) bindings[12],
                (View) bindings[7],
                (AppCompatTextView) bindings[8]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The first pass clears dirtyFlags, leaving hasPendingBindings false until invalidateAll.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
