/*
 * Binds a layout with a Lottie animation. mapBindings fills sixteen slots from the inflated tree
 * through VIEW_IDS, and the private constructor passes images, views, a frame, the animation view,
 * a text view and an included shimmer binding up to FrameAnimationBase. A dirty flag is the only
 * binding state: construction and invalidateAll set it and request a rebind, and executeBindings
 * resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieLayoutBinding extends FrameAnimationBase {

  // view ids mapped to their slots in the bindings array
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131362582,1);
        VIEW_IDS.put(2131362041,2);
        VIEW_IDS.put(2131362337,3);
        VIEW_IDS.put(2131362741,4);
        VIEW_IDS.put(2131362122,5);
        VIEW_IDS.put(2131362434,6);
        VIEW_IDS.put(2131363029,7);
        VIEW_IDS.put(2131363028,8);
        VIEW_IDS.put(2131362080,9);
        VIEW_IDS.put(2131362420,10);
        VIEW_IDS.put(2131362602,11);
        VIEW_IDS.put(2131362091,12);
        VIEW_IDS.put(2131362424,13);
        VIEW_IDS.put(2131362603,14);
        VIEW_IDS.put(2131362301,15);
      }

  public long mDirtyFlags = -1L;
  public LottieLayoutBinding(@NonNull View root) {
      this(root, mapBindings(null, root, 16, null, VIEW_IDS));
      }

  private LottieLayoutBinding(View root, Object[] bindings) {
      // The include in slot 1 is bound with ShimmerBinding.bind only when mapBindings found it;
      // otherwise null goes to the base class, so code reading that binding must allow for its
      // absence.
      super(root, (AppCompatImageView) bindings[2], (View) bindings[9], (View) bindings[12],
          (View) bindings[5], (FrameLayout) bindings[15], (AppCompatImageView) bindings[10],
          (AppCompatImageView) bindings[13],
          bindings[1] != null ? ShimmerBinding.bind((View) bindings[1]) : null,
          (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[14],
          (LottieAnimationView) bindings[4], (AppCompatTextView) bindings[7]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      setRootTag(root);
      synchronized(this) {
            mDirtyFlags = 1L;
      }
      requestRebind();
      }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
          // Any nonzero flag counts as pending, including the initial -1 before the constructor
          // body sets 1.
          if (mDirtyFlags == 0L) {
              return false;
          }
    }
      return true;
  }


  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

	@Override
	public void invalidateAll() {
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

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
