/*
 * Binds an extended profile layout. mapBindings fills twenty-four slots from the inflated tree
 * with the ids in VIEW_IDS, and the private constructor picks ten of them for the profile base
 * class. Like the other bindings with no variables, it keeps one dirty flag that construction and
 * invalidateAll set and executeBindings resets to zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ExtendedProfileBinding extends BaseProfileBinding {

  // view ids mapped to their slots in the bindings array
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131362658,1);
        VIEW_IDS.put(2131362112,2);
        VIEW_IDS.put(2131362968,3);
        VIEW_IDS.put(2131362954,4);
        VIEW_IDS.put(2131362701,5);
        VIEW_IDS.put(2131362885,6);
        VIEW_IDS.put(2131363095,7);
        VIEW_IDS.put(2131362179,8);
        VIEW_IDS.put(2131362381,9);
        VIEW_IDS.put(2131362935,10);
        VIEW_IDS.put(2131362926,11);
        VIEW_IDS.put(2131362383,12);
        VIEW_IDS.put(2131362924,13);
        VIEW_IDS.put(2131362928,14);
        VIEW_IDS.put(2131362384,15);
        VIEW_IDS.put(2131362925,16);
        VIEW_IDS.put(2131362929,17);
        VIEW_IDS.put(2131362691,18);
        VIEW_IDS.put(2131362109,19);
        VIEW_IDS.put(2131362180,20);
        VIEW_IDS.put(2131362697,21);
        VIEW_IDS.put(2131363120,22);
        VIEW_IDS.put(2131362914,23);
      }

  public long mDirtyFlags = -1L;
  public ExtendedProfileBinding(@NonNull View root) {
      // Twenty-four slots cover index 0 for the root plus indices 1 to 23 named in VIEW_IDS.
      this(root, mapBindings(null, root, 24, null, VIEW_IDS));
      }

  private ExtendedProfileBinding(View root, Object[] bindings) {
      // The slot number in the static map decides the field. The id put at 18 makes bindings[18]
      // nameText; likewise 21 gives emailText, 23 phoneText, 11 addressText, 14 statusText, 17
      // dateText, 10 countText, 19 headerView and 22 dividerView. Renumbering an entry moves a
      // different view into that field, and a mismatched type fails its cast at construction.
      super(root, (View) bindings[19], (ShapeableImageView) bindings[2],
          (MaterialTextView) bindings[18], (MaterialTextView) bindings[21],
          (MaterialTextView) bindings[23], (MaterialTextView) bindings[11],
          (MaterialTextView) bindings[14], (MaterialTextView) bindings[17],
          (MaterialTextView) bindings[10], (View) bindings[22]);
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
