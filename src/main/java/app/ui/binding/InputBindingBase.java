/*
 * Holds the overlay, avatar, input field and action button of an input form as public final fields
 * set once by the constructor. A subclass finds these views in an inflated layout and passes them
 * in.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class InputBindingBase extends ViewDataBinding {
	public InputBindingBase( View view
	 , final android.view.View overlay
	 , final com.google.android.material.imageview.ShapeableImageView avatar
	 , final com.google.android.material.textfield.TextInputEditText input
	 , final com.google.android.material.button.MaterialButton actionButton
			) {
		// No binding component and zero observed local fields are passed, so this binding never
		// watches observable data.
		super( null, view, 0 );
		this.overlay = overlay;
		this.avatar = avatar;
		this.input = input;
		this.actionButton = actionButton;
	}

	public final android.view.View overlay;
	public final com.google.android.material.imageview.ShapeableImageView avatar;
	public final com.google.android.material.textfield.TextInputEditText input;
	public final com.google.android.material.button.MaterialButton actionButton;

	public static final int DEFAULT_FLAGS = 0;

}
