/*
 * Declares the ten references of a list screen as public final fields set once by the constructor,
 * and a subclass resolves them from the inflated layout. Two of them, toolbarBinding and
 * infoBinding, are bindings of included layouts rather than views. ListScreenBinding passes null
 * for them when it finds no view in their slot.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class ListBindingBase extends ViewDataBinding {
	public ListBindingBase( View view
	 , final m4.ToolbarBinding toolbarBinding
	 , final android.widget.ImageView logo
	 , final android.widget.TextView heading
	 , final android.widget.TextView description
	 , final androidx.appcompat.widget.AppCompatImageView arrow
	 , final android.widget.FrameLayout panelTop
	 , final android.widget.FrameLayout panelBottom
	 , final androidx.constraintlayout.widget.ConstraintLayout content
	 , final app.ui.binding.LayoutRowBinding infoBinding
	 , final androidx.recyclerview.widget.RecyclerView list
			) {
		// Zero observed local fields are registered, so nothing here tracks observable data.
		super( null, view, 0 );
		this.toolbarBinding = toolbarBinding;
		this.logo = logo;
		this.heading = heading;
		this.description = description;
		this.arrow = arrow;
		this.panelTop = panelTop;
		this.panelBottom = panelBottom;
		this.content = content;
		this.infoBinding = infoBinding;
		this.list = list;
	}

	public final m4.ToolbarBinding toolbarBinding;
	public final android.widget.ImageView logo;
	public final android.widget.TextView heading;
	public final android.widget.TextView description;
	public final androidx.appcompat.widget.AppCompatImageView arrow;
	public final android.widget.FrameLayout panelTop;
	public final android.widget.FrameLayout panelBottom;
	public final androidx.constraintlayout.widget.ConstraintLayout content;
	public final app.ui.binding.LayoutRowBinding infoBinding;
	public final androidx.recyclerview.widget.RecyclerView list;

	public static final int DEFAULT_FLAGS = 0;

}
