/*
 * Binds a compact list row. The public constructor lets mapBindings collect views from the
 * inflated tree into a twelve-slot array using VIEW_IDS, and the private constructor hands
 * selected slots to the list base class. A single dirty flag tracks pending work: construction and
 * invalidateAll set it and ask for a rebind, and executeBindings only clears it because the layout
 * has no variables or expressions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CompactListItemBinding extends BaseRecyclerBinding {

  // view ids mapped to their slots in the bindings array
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131362041,1);
        VIEW_IDS.put(2131362438,2);
        VIEW_IDS.put(2131361987,3);
        VIEW_IDS.put(2131361990,4);
        VIEW_IDS.put(2131361999,5);
        VIEW_IDS.put(2131363078,6);
        VIEW_IDS.put(2131362178,7);
        VIEW_IDS.put(2131362130,8);
        VIEW_IDS.put(2131362131,9);
        VIEW_IDS.put(2131361992,10);
        VIEW_IDS.put(2131362734,11);
      }

  public long mDirtyFlags = -1L;
  public CompactListItemBinding(@NonNull View root) {
      this(root, mapBindings(null, root, 12, null, VIEW_IDS));
      }

  private CompactListItemBinding(View root, Object[] bindings) {
      // Slot 3 becomes iconImage, 4 and 5 the texts, 1 badgeImage, 2 actionImage, 11 the list and
      // 6 the divider. A slot that holds a different view type fails its cast when the binding is
      // built.
      super(root, (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
          (ImageView) bindings[1], (ImageView) bindings[2], (RecyclerView) bindings[11],
          (View) bindings[6]);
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
