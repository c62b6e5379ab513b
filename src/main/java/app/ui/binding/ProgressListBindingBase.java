/*
 * Holds the fifteen references of a progress list screen as public final fields. They are toolbar
 * buttons, two frames, title and status texts, a progress bar, a RecyclerView, a footer layout and
 * one nested LayoutRowBinding. The constructor copies each argument into its field. Subclasses
 * find the views in an inflated layout and must pass them in this parameter order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class ProgressListBindingBase extends ViewDataBinding {
	public ProgressListBindingBase( View view
	 , final androidx.appcompat.widget.AppCompatImageView backButton
	 , final androidx.appcompat.widget.AppCompatImageView closeButton
	 , final androidx.constraintlayout.widget.ConstraintLayout toolbar
	 , final android.widget.FrameLayout photoFrame
	 , final android.widget.FrameLayout overlayFrame
	 , final androidx.appcompat.widget.AppCompatTextView titleView
	 , final androidx.appcompat.widget.AppCompatImageView starButton
	 , final androidx.appcompat.widget.AppCompatImageView shareButton
	 , final android.widget.TextView statusText
	 , final android.widget.ProgressBar progress
	 , final androidx.recyclerview.widget.RecyclerView itemList
	 , final android.widget.TextView emptyText
	 , final androidx.constraintlayout.widget.ConstraintLayout footer
	 , final app.ui.binding.LayoutRowBinding infoBinding
	 , final android.widget.TextView errorText
			) {
		// Zero observed local fields are registered, which matches subclasses whose onFieldChange
		// returns false.
		super( null, view, 0 );
		// The fields are final, so these references cannot be swapped after construction; a
		// different view needs a new binding.
		this.backButton = backButton;
		this.closeButton = closeButton;
		this.toolbar = toolbar;
		this.photoFrame = photoFrame;
		this.overlayFrame = overlayFrame;
		this.titleView = titleView;
		this.starButton = starButton;
		this.shareButton = shareButton;
		this.statusText = statusText;
		this.progress = progress;
		this.itemList = itemList;
		this.emptyText = emptyText;
		this.footer = footer;
		// infoBinding is a binding of an included layout, not a view, and ProgressListBinding
		// passes null when that include is absent.
		this.infoBinding = infoBinding;
		this.errorText = errorText;
	}

	public final androidx.appcompat.widget.AppCompatImageView backButton;
	public final androidx.appcompat.widget.AppCompatImageView closeButton;
	public final androidx.constraintlayout.widget.ConstraintLayout toolbar;
	public final android.widget.FrameLayout photoFrame;
	public final android.widget.FrameLayout overlayFrame;
	public final androidx.appcompat.widget.AppCompatTextView titleView;
	public final androidx.appcompat.widget.AppCompatImageView starButton;
	public final androidx.appcompat.widget.AppCompatImageView shareButton;
	public final android.widget.TextView statusText;
	public final android.widget.ProgressBar progress;
	public final androidx.recyclerview.widget.RecyclerView itemList;
	public final android.widget.TextView emptyText;
	public final androidx.constraintlayout.widget.ConstraintLayout footer;
	public final app.ui.binding.LayoutRowBinding infoBinding;
	public final android.widget.TextView errorText;

}
