/*
 * Holds an icon, tab layout, divider and pager as public final fields. They are set by the
 * constructor from views a subclass resolves in an inflated layout.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class TabPagerBindingBase extends ViewDataBinding {
	public TabPagerBindingBase( View view
	 , final android.widget.ImageView icon
	 , final com.google.android.material.tabs.TabLayout tabs
	 , final android.view.View divider
	 , final androidx.viewpager2.widget.ViewPager2 pager
			) {
		// Zero observed local fields are passed, so no observable data is tracked.
		super( null, view, 0 );
		this.icon = icon;
		this.tabs = tabs;
		this.divider = divider;
		this.pager = pager;
	}

	public final android.widget.ImageView icon;
	public final com.google.android.material.tabs.TabLayout tabs;
	public final android.view.View divider;
	public final androidx.viewpager2.widget.ViewPager2 pager;

}
