/*
 * Binds an inflated search screen. mapBindings fills eight slots, and the private constructor
 * casts five of them into the base class fields and type-checks the title and progress bar. The
 * binding then marks itself dirty and requests a rebind. executeBindings only resets the flag,
 * since the layout declares no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBinding extends SearchBindingBase {

	/**
	 * Maps seven view ids to slots 1 to 7; slot 0 is the root.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( 2131362041, 1 );
		sViewsWithIds.put( 2131362329, 2 );
		sViewsWithIds.put( 2131362797, 3 );
		sViewsWithIds.put( 2131362798, 4 );
		sViewsWithIds.put( 2131362417, 5 );
		sViewsWithIds.put( 2131363017, 6 );
		sViewsWithIds.put( 2131362703, 7 );
	}

	/**
	 * Stays -1 until the constructor sets it to 1, and remains nonzero until executeBindings
	 * clears it.
	 */
	public long mDirtyFlags = -1;

	public SearchBinding( View view ) {
		// Eight slots: the root plus the seven listed ids.
		this( view, mapBindings(null, view, 8, null, sViewsWithIds) );
	}

	private SearchBinding( View view, Object[] bindings ) {
		super( view
				,(AppCompatImageView) bindings[ 1 ]
				,(RecyclerView) bindings[ 5 ]
				,(View) bindings[ 3 ]
				,(EditText) bindings[ 4 ]
				,(AppCompatTextView) bindings[ 6 ]
		);
		// Views without fields are still type-checked.
		AppCompatTextView titleText = (AppCompatTextView) bindings[ 2 ];
		ProgressBar progressBar = (ProgressBar) bindings[ 7 ];
		((ConstraintLayout) bindings[ 0 ]).setTag( null );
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
