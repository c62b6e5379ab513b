/*
 * Binds a details screen. mapBindings gathers views from the inflated tree into eighteen slots, a
 * static helper binds the two included layouts, and the private constructor passes five slots to
 * the frames base class. Pending work is a single dirty flag that construction and invalidateAll
 * set and executeBindings clears without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import v1.BannerContainer;

public final class DetailsScreenBinding extends BaseFramesBinding {

  // view ids mapped to their slots in the bindings array
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131362582,2);
        VIEW_IDS.put(2131361800,3);
        VIEW_IDS.put(2131362042,4);
        VIEW_IDS.put(2131361987,5);
        VIEW_IDS.put(2131361990,6);
        VIEW_IDS.put(2131361999,7);
        VIEW_IDS.put(2131363120,8);
        VIEW_IDS.put(2131362018,9);
        VIEW_IDS.put(2131362004,10);
        VIEW_IDS.put(2131363121,11);
        VIEW_IDS.put(2131362484,12);
        VIEW_IDS.put(2131362455,13);
        VIEW_IDS.put(2131362934,14);
        VIEW_IDS.put(2131362405,15);
        VIEW_IDS.put(2131362410,16);
        VIEW_IDS.put(2131362303,17);
      }

  public long mDirtyFlags = -1L;
  public DetailsScreenBinding(@NonNull View root) {
      // The include binding runs in a static call nested in the this(...) arguments because Java
      // allows no statements before delegating to another constructor.
      this(root, bindIncludes(mapBindings(null, root, 18, null, VIEW_IDS)));
      }

  // binds the included layouts; the resulting bindings are not kept
  private static Object[] bindIncludes(Object[] bindings) {
      // A slot stays null when the tree has no matching view, so each include is bound only if it
      // was found.
      if (bindings[3] != null) {
          BannerContainer.bind((View) bindings[3]);
      }
      if (bindings[2] != null) {
          ShimmerBinding.bind((View) bindings[2]);
      }
      return bindings;
  }

  private DetailsScreenBinding(View root, Object[] bindings) {
      super(root, (FrameLayout) bindings[1], (FrameLayout) bindings[17], (View) bindings[14],
          (View) bindings[8], (View) bindings[11]);
      // Slot 1 has no VIEW_IDS entry, so mapBindings could fill it only from the view's binding
      // tag; that tag is cleared once the view is captured.
      leftFrame.setTag(null);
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
		return false;
	}
}
