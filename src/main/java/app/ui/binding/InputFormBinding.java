/*
 * Binds an already inflated input form layout. The public constructor has mapBindings collect the
 * layout's views into a seven-slot array, and the private constructor casts those slots into the
 * base class fields. It then marks the binding dirty and requests a rebind. Because the layout has
 * no variables or observed fields, executeBindings only clears the dirty flag, so a binding pass
 * changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class InputFormBinding extends InputBindingBase {

	/**
	 * Each key is a view id that mapBindings looks up, and each value is the bindings slot it
	 * fills; slot 0, the root, is not listed.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( 2131361983, 1 );
		sViewsWithIds.put( 2131362041, 2 );
		sViewsWithIds.put( 2131362954, 3 );
		sViewsWithIds.put( 2131362885, 4 );
		sViewsWithIds.put( 2131362532, 5 );
		sViewsWithIds.put( 2131362811, 6 );
	}

	/**
	 * Read and written only under this object's lock. Any nonzero value means a binding pass is
	 * pending: the constructor and invalidateAll set it to 1, and executeBindings resets it to 0.
	 */
	public long mDirtyFlags = -1;

	public InputFormBinding( View view ) {
		this( view, mapBindings(null, view, 7, null, sViewsWithIds) );
	}

	private InputFormBinding( View view, Object[] bindings ) {
		super( view
				,(View) bindings[ 1 ]
				,(ShapeableImageView) bindings[ 2 ]
				,(TextInputEditText) bindings[ 5 ]
				,(MaterialButton) bindings[ 6 ]
		);
		// Views without fields are still type-checked.
		MaterialTextView detailText = (MaterialTextView) bindings[ 4 ];
		MaterialTextView headerText = (MaterialTextView) bindings[ 3 ];
		((ConstraintLayout) bindings[ 0 ]).setTag( null );
		// Records this binding on the root view so it can later be looked up from that view.
		setRootTag(view);
		synchronized( this ) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized( this ) {
			if( mDirtyFlags != 0 ) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized( this ) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		// The flag is set before the rebind is requested, so hasPendingBindings reports true until
		// the scheduled pass runs.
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
