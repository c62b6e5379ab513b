/*
 * Holds the icon, animation, tab layout and pager of a tab screen as public final fields. They are
 * set by the constructor from views a subclass finds in an inflated layout.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class LottieTabBindingBase extends ViewDataBinding {
	public LottieTabBindingBase( View view
	 , final androidx.appcompat.widget.AppCompatImageView icon
	 , final com.airbnb.lottie.LottieAnimationView animation
	 , final com.google.android.material.tabs.TabLayout tabs
	 , final androidx.viewpager2.widget.ViewPager2 pager
			) {
		// Zero observed local fields are passed, so no observable data is tracked.
		super( null, view, 0 );
		this.icon = icon;
		this.animation = animation;
		this.tabs = tabs;
		this.pager = pager;
	}

	public final androidx.appcompat.widget.AppCompatImageView icon;
	public final com.airbnb.lottie.LottieAnimationView animation;
	public final com.google.android.material.tabs.TabLayout tabs;
	public final androidx.viewpager2.widget.ViewPager2 pager;

}
