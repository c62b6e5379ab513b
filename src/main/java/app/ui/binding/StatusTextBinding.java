/*
 * Binds a single status text view and, unlike its siblings, does work in executeBindings: it
 * clears the text whenever either of its two dirty bits is set. mapBindings fills four slots, and
 * slot 1, absent from VIEW_IDS, becomes the content view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusTextBinding extends BaseSingleViewBinding {

  // view ids mapped to their slots in the bindings array
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131362115,2);
        VIEW_IDS.put(2131362376,3);
      }

  public long mDirtyFlags = -1L;
  public StatusTextBinding(@NonNull View root) {
      this(root, mapBindings(null, root, 4, null, VIEW_IDS));
      }

  private StatusTextBinding(View root, Object[] bindings) {
      super(root, (TextView) bindings[1]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      ((TextView) contentView).setTag(null);
      setRootTag(root);
      synchronized(this) {
            // Starts with bit 2 rather than 1, while invalidateAll sets bit 1. The 0x3 mask in
            // executeBindings accepts either, so the first pass after construction clears the text
            // just as a full invalidation does.
            mDirtyFlags = 2L;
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
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    // For example, flags 2 give 2 & 3 = 2, which is nonzero, so the text is cleared; flags 0 skip
    // the block.
    if ((dirtyFlags & 0x3L) != 0) {
        TextView textView = (TextView) this.contentView;
        CharSequence oldText = textView.getText();
        // clear the text only when there is some
        if (oldText != null && oldText.length() != 0) {
            textView.setText(null);
        }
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
