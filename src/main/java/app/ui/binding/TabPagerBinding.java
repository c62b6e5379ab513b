/*
 * Binds an inflated tab and pager layout. mapBindings fills seven slots, and the private
 * constructor passes the icon, tab layout, divider view and ViewPager2 to the base class and
 * type-checks two more views. It then marks the binding dirty and requests a rebind. With no
 * variables, executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding extends TabPagerBindingBase {

	/**
	 * Maps six view ids to slots 1 to 6; slot 0 is the root.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( 2131362041, 1 );
		sViewsWithIds.put( 2131362159, 2 );
		sViewsWithIds.put( 2131362089, 3 );
		sViewsWithIds.put( 2131362898, 4 );
		sViewsWithIds.put( 2131363078, 5 );
		sViewsWithIds.put( 2131363129, 6 );
	}

	/**
	 * Any nonzero value, including the initial -1, makes hasPendingBindings return true.
	 */
	public long mDirtyFlags = -1;

	public TabPagerBinding( View view ) {
		// Seven slots: the root plus the six listed ids.
		this( view, mapBindings(null, view, 7, null, sViewsWithIds) );
	}

	private TabPagerBinding( View view, Object[] bindings ) {
		super( view
				,(ImageView) bindings[ 1 ]
				,(TabLayout) bindings[ 4 ]
				,(View) bindings[ 5 ]
				,(ViewPager2) bindings[ 6 ]
		);
		// Views without fields are still type-checked.
		ImageView secondaryIcon = (ImageView) bindings[ 3 ];
		TextView titleText = (TextView) bindings[ 2 ];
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
