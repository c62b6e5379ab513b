/*
 * Binds an inflated dashboard layout that includes a CircularGraphRisk view, a progress bar and a
 * RecyclerView. mapBindings fills twenty-two slots from the root. The private constructor casts
 * sixteen views, binds the included banner, and hands all seventeen values to the
 * BaseDashboardBinding constructor. The binding then marks itself dirty and requests a rebind. As
 * the layout has no variables, executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.softupdate.dialogs.CircularGraphRisk;

import v1.BannerContainer;

public final class RiskBinding extends BaseDashboardBinding {

	/**
	 * Keys are view ids and values are bindings slots. Each of slots 1 to 21 appears exactly once,
	 * and slot 0, the root, is not listed.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( 2131362044, 1 );
		sViewsWithIds.put( 2131362042, 2 );
		sViewsWithIds.put( 2131362159, 3 );
		sViewsWithIds.put( 2131362965, 4 );
		sViewsWithIds.put( 2131362197, 5 );
		sViewsWithIds.put( 2131362478, 6 );
		sViewsWithIds.put( 2131362950, 7 );
		sViewsWithIds.put( 2131362952, 8 );
		sViewsWithIds.put( 2131362853, 9 );
		sViewsWithIds.put( 2131362854, 10 );
		sViewsWithIds.put( 2131362918, 11 );
		sViewsWithIds.put( 2131362392, 12 );
		sViewsWithIds.put( 2131362482, 13 );
		sViewsWithIds.put( 2131362393, 14 );
		sViewsWithIds.put( 2131362037, 15 );
		sViewsWithIds.put( 2131362341, 16 );
		sViewsWithIds.put( 2131361995, 17 );
		sViewsWithIds.put( 2131362734, 18 );
		sViewsWithIds.put( 2131362301, 19 );
		sViewsWithIds.put( 2131362703, 20 );
		sViewsWithIds.put( 2131362609, 21 );
	}

	/**
	 * Any nonzero value, including the initial -1, makes hasPendingBindings return true until
	 * executeBindings sets it to 0.
	 */
	public long mDirtyFlags = -1;

	public RiskBinding( View view ) {
		// 22 slots cover the root plus slots 1 to 21.
		this( view, mapBindings(null, view, 22, null, sViewsWithIds) );
	}

	private RiskBinding( View view, Object[] bindings ) {
		// The arguments follow the superclass constructor's parameter order, not slot order: slot
		// 15 comes first and slot 4 last. Reordering these casts changes which view each
		// superclass parameter receives.
		super( view,
				(TextView) bindings[ 15 ],
				(ImageView) bindings[ 2 ],
				bindings[ 1 ] != null ? BannerContainer.bind( (View) bindings[ 1 ] ) : null,
				(CircularGraphRisk) bindings[ 5 ],
				(FrameLayout) bindings[ 19 ],
				(TextView) bindings[ 16 ],
				(ImageView) bindings[ 6 ],
				(TextView) bindings[ 13 ],
				(TextView) bindings[ 21 ],
				(ProgressBar) bindings[ 20 ],
				(RecyclerView) bindings[ 18 ],
				(AppCompatImageView) bindings[ 9 ],
				(AppCompatImageView) bindings[ 10 ],
				(TextView) bindings[ 11 ],
				(TextView) bindings[ 7 ],
				(TextView) bindings[ 8 ],
				(View) bindings[ 4 ]
		);
		// Views without fields are still type-checked.
		TextView firstLabel = (TextView) bindings[ 17 ];
		TextView secondLabel = (TextView) bindings[ 3 ];
		ImageView firstIcon = (ImageView) bindings[ 12 ];
		ImageView secondIcon = (ImageView) bindings[ 14 ];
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
