/*
 * Binds a list item. mapBindings fills ten slots from the inflated tree using VIEW_IDS, and the
 * private constructor casts seven of them into the list base class fields. Since the layout has no
 * variables, the only runtime state is a dirty flag, set at construction and by invalidateAll and
 * cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding extends BaseListBinding {

  // view ids mapped to their slots in the bindings array
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131362042,1);
        VIEW_IDS.put(2131361987,2);
        VIEW_IDS.put(2131361990,3);
        VIEW_IDS.put(2131361999,4);
        VIEW_IDS.put(2131362178,5);
        VIEW_IDS.put(2131362130,6);
        VIEW_IDS.put(2131362131,7);
        VIEW_IDS.put(2131361992,8);
        VIEW_IDS.put(2131362734,9);
      }

  public long mDirtyFlags = -1L;
  public ListItemBinding(@NonNull View root) {
      this(root, mapBindings(null, root, 10, null, VIEW_IDS));
      }

  private ListItemBinding(View root, Object[] bindings) {
      // arrowImage comes from slot 1, iconImage from 2, titleText and subtitleText from 3 and 4,
      // valueText and unitText from 6 and 7, and itemList from 9. The cast fails at construction
      // if a slot holds another widget type.
      super(root, (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
          (ImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[7],
          (RecyclerView) bindings[9]);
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
