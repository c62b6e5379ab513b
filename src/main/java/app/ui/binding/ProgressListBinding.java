/*
 * Binds an inflated list screen that has a toolbar, a progress bar and status texts. mapBindings
 * fills eighteen slots, and the private constructor passes fourteen cast views plus one row
 * binding to the base class and binds the included banner. The binding then marks itself dirty and
 * requests a rebind. executeBindings changes no views; it only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import v1.BannerContainer;

public final class ProgressListBinding extends ProgressListBindingBase {

	/**
	 * Keys are view ids and values are the slots mapBindings fills. Slot 0 (the root) and slot 1
	 * (the toolbar layout) have no entry.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( 2131362823, 2 );
		sViewsWithIds.put( 2131361800, 3 );
		sViewsWithIds.put( 2131362041, 4 );
		sViewsWithIds.put( 2131362338, 5 );
		sViewsWithIds.put( 2131362973, 6 );
		sViewsWithIds.put( 2131362133, 7 );
		sViewsWithIds.put( 2131363066, 8 );
		sViewsWithIds.put( 2131362530, 9 );
		sViewsWithIds.put( 2131362398, 10 );
		sViewsWithIds.put( 2131362605, 11 );
		sViewsWithIds.put( 2131362734, 12 );
		sViewsWithIds.put( 2131362810, 13 );
		sViewsWithIds.put( 2131362745, 14 );
		sViewsWithIds.put( 2131362703, 15 );
		sViewsWithIds.put( 2131362301, 16 );
		sViewsWithIds.put( 2131362303, 17 );
	}

	public long mDirtyFlags = -1;

	public ProgressListBinding( View view ) {
		// Eighteen slots: the root, the toolbar layout and the sixteen listed ids, which run from
		// slot 2 to 17.
		this( view, mapBindings(null, view, 18, null, sViewsWithIds) );
	}

	private ProgressListBinding( View view, Object[] bindings ) {
		super( view
				,(AppCompatImageView) bindings[ 4 ]
				,(AppCompatImageView) bindings[ 7 ]
				,(ConstraintLayout) bindings[ 1 ]
				,(FrameLayout) bindings[ 16 ]
				,(FrameLayout) bindings[ 17 ]
				,(AppCompatTextView) bindings[ 5 ]
				,(AppCompatImageView) bindings[ 10 ]
				,(AppCompatImageView) bindings[ 9 ]
				,(TextView) bindings[ 11 ]
				,(ProgressBar) bindings[ 15 ]
				,(RecyclerView) bindings[ 12 ]
				,(TextView) bindings[ 14 ]
				,(ConstraintLayout) bindings[ 13 ]
				,bindings[ 2 ] != null ? LayoutRowBinding.bind( (View) bindings[ 2 ] ) : null
				,(TextView) bindings[ 6 ]
		);
		// The included banner is bound but not kept as a field.
		if( bindings[ 3 ] != null ) {
			// Reached only when slot 3 holds a view, so bind is never handed null when the include
			// is absent.
			BannerContainer.bind( (View) bindings[ 3 ] );
		}
		// Views without fields are still type-checked.
		TextView secondaryText = (TextView) bindings[ 8 ];
		// The toolbar layout is found without an id entry, and its tag is cleared here like the
		// root's.
		toolbar.setTag( null );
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
