/*
 * Binds an inflated tab screen layout holding an image, a Lottie animation, tabs and a ViewPager2.
 * mapBindings fills six slots, and the private constructor casts them into the base class fields.
 * The binding then marks itself dirty and requests a rebind. Since there are no variables, a
 * rebind only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public final class LottieTabBinding extends LottieTabBindingBase {

	/**
	 * Maps five view ids to slots 1 to 5; slot 0 is the root.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( 2131362041, 1 );
		sViewsWithIds.put( 2131362955, 2 );
		sViewsWithIds.put( 2131362741, 3 );
		sViewsWithIds.put( 2131362898, 4 );
		sViewsWithIds.put( 2131363129, 5 );
	}

	/**
	 * Stays -1 until the constructor sets it to 1; executeBindings resets it to 0 and
	 * invalidateAll sets it back to 1.
	 */
	public long mDirtyFlags = -1;

	public LottieTabBinding( View view ) {
		// The slot count of 6 covers the highest slot in sViewsWithIds, here 5, plus the root at
		// 0.
		this( view, mapBindings(null, view, 6, null, sViewsWithIds) );
	}

	private LottieTabBinding( View view, Object[] bindings ) {
		super( view
				,(AppCompatImageView) bindings[ 1 ]
				,(LottieAnimationView) bindings[ 3 ]
				,(TabLayout) bindings[ 4 ]
				,(ViewPager2) bindings[ 5 ]
		);
		// Views without fields are still type-checked.
		AppCompatTextView titleText = (AppCompatTextView) bindings[ 2 ];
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
