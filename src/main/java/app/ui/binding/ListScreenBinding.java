/*
 * Binds an inflated list screen layout. mapBindings fills a fourteen-slot array from the root, and
 * the private constructor casts the slots into the base class fields, wrapping the two included
 * layouts in their own bindings. The binding then marks itself dirty and requests a rebind. With
 * no variables or observed fields, executeBindings only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import m4.ToolbarBinding;

public final class ListScreenBinding extends ListBindingBase {

	/**
	 * Each key is a view id and each value the slot mapBindings stores that view in. Slot 0 (the
	 * root) and slot 1 (the content layout) are absent from the table.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( 2131362582, 2 );
		sViewsWithIds.put( 2131361800, 3 );
		sViewsWithIds.put( 2131362041, 4 );
		sViewsWithIds.put( 2131362330, 5 );
		sViewsWithIds.put( 2131362594, 6 );
		sViewsWithIds.put( 2131362880, 7 );
		sViewsWithIds.put( 2131361987, 8 );
		sViewsWithIds.put( 2131361990, 9 );
		sViewsWithIds.put( 2131362004, 10 );
		sViewsWithIds.put( 2131362765, 11 );
		sViewsWithIds.put( 2131362301, 12 );
		sViewsWithIds.put( 2131362303, 13 );
	}

	/**
	 * Starts at -1, is set to 1 in the constructor and cleared to 0 by executeBindings; any
	 * nonzero value makes hasPendingBindings return true.
	 */
	public long mDirtyFlags = -1;

	public ListScreenBinding( View view ) {
		// 14 is the slot count: the root, the content layout and the twelve ids listed above,
		// which fill slots 2 to 13.
		this( view, mapBindings(null, view, 14, null, sViewsWithIds) );
	}

	private ListScreenBinding( View view, Object[] bindings ) {
		super( view
				,bindings[ 3 ] != null ? ToolbarBinding.bind( (View) bindings[ 3 ] ) : null
				,(ImageView) bindings[ 8 ]
				,(TextView) bindings[ 9 ]
				,(TextView) bindings[ 10 ]
				,(AppCompatImageView) bindings[ 4 ]
				,(FrameLayout) bindings[ 12 ]
				,(FrameLayout) bindings[ 13 ]
				,(ConstraintLayout) bindings[ 1 ]
				,bindings[ 2 ] != null ? LayoutRowBinding.bind( (View) bindings[ 2 ] ) : null
				,(RecyclerView) bindings[ 11 ]
		);
		// Views without fields are still type-checked.
		AppCompatTextView titleText = (AppCompatTextView) bindings[ 5 ];
		NestedScrollView scrollView = (NestedScrollView) bindings[ 6 ];
		ConstraintLayout innerLayout = (ConstraintLayout) bindings[ 7 ];
		// The content layout has no id entry, and its tag is cleared here together with the
		// root's.
		content.setTag( null );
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
