/*
 * Binds a profile card. mapBindings fills twenty-seven slots from the inflated tree with the ids
 * in VIEW_IDS, and the private constructor passes four of them, as plain views, to the frame base
 * class. There are no variables to bind, so a single dirty flag is the whole binding state, set at
 * construction and by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileCardBinding extends BaseFrameBinding {

  // view ids mapped to their slots in the bindings array
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131362112,1);
        VIEW_IDS.put(2131362954,2);
        VIEW_IDS.put(2131362179,3);
        VIEW_IDS.put(2131362381,4);
        VIEW_IDS.put(2131362935,5);
        VIEW_IDS.put(2131362926,6);
        VIEW_IDS.put(2131362382,7);
        VIEW_IDS.put(2131362923,8);
        VIEW_IDS.put(2131362927,9);
        VIEW_IDS.put(2131362383,10);
        VIEW_IDS.put(2131362924,11);
        VIEW_IDS.put(2131362928,12);
        VIEW_IDS.put(2131362384,13);
        VIEW_IDS.put(2131362925,14);
        VIEW_IDS.put(2131362929,15);
        VIEW_IDS.put(2131363126,16);
        VIEW_IDS.put(2131362386,17);
        VIEW_IDS.put(2131362692,18);
        VIEW_IDS.put(2131362385,19);
        VIEW_IDS.put(2131362690,20);
        VIEW_IDS.put(2131362932,21);
        VIEW_IDS.put(2131362109,22);
        VIEW_IDS.put(2131362187,23);
        VIEW_IDS.put(2131362913,24);
        VIEW_IDS.put(2131363102,25);
        VIEW_IDS.put(2131362697,26);
      }

  public long mDirtyFlags = -1L;
  public ProfileCardBinding(@NonNull View root) {
      this(root, mapBindings(null, root, 27, null, VIEW_IDS));
      }

  private ProfileCardBinding(View root, Object[] bindings) {
      // Every argument is cast to View, so the call resolves to the all-View constructor of
      // BaseFrameBinding, which assigns in parameter order: slot 22 becomes firstView, 18
      // secondView, 25 thirdView and 16 fourthView. Casting them to the narrower types would
      // switch to the other constructor and change that mapping.
      super(root, (View) bindings[22], (View) bindings[18], (View) bindings[25],
          (View) bindings[16]);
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
		// Returns false because zero local fields were registered with the base class, so no
		// observable can report a change.
		return false;
	}
}
