/*
 * Groups the fourteen views of a list item layout, one of them a nested LayoutRowBinding, into
 * public final fields for direct access. It is a plain holder: it does not extend the data binding
 * base class and schedules no binding passes. The constructor only copies each argument into its
 * field.
 */
package app.ui.binding;

public final class ItemBinding {

	public final androidx.appcompat.widget.AppCompatTextView caption;
	public final androidx.appcompat.widget.AppCompatImageView icon;
	public final com.google.android.material.imageview.ShapeableImageView thumbnail;
	public final app.ui.binding.LayoutRowBinding extras;
	public final androidx.appcompat.widget.AppCompatTextView subtitle;
	public final androidx.appcompat.widget.AppCompatTextView footer;
	public final androidx.appcompat.widget.AppCompatTextView title;
	public final com.google.android.material.imageview.ShapeableImageView avatar;
	public final com.google.android.material.imageview.ShapeableImageView banner;
	public final com.google.android.material.imageview.ShapeableImageView badge;
	public final androidx.appcompat.widget.AppCompatTextView note;
	public final android.widget.FrameLayout container;
	public final androidx.appcompat.widget.AppCompatTextView label;
	public final androidx.constraintlayout.widget.ConstraintLayout root;

	/**
	 * The parameter order differs from the field declaration order: root, icon, title and
	 * container come first, then the four image views, the nested row binding and the five text
	 * views. Callers must therefore match arguments by position in this list, and no argument is
	 * checked for null.
	 */
	public ItemBinding(
				final androidx.constraintlayout.widget.ConstraintLayout rootView
				,final androidx.appcompat.widget.AppCompatImageView icon
				,final androidx.appcompat.widget.AppCompatTextView title
				,final android.widget.FrameLayout container
				,final com.google.android.material.imageview.ShapeableImageView thumbnail
				,final com.google.android.material.imageview.ShapeableImageView banner
				,final com.google.android.material.imageview.ShapeableImageView avatar
				,final com.google.android.material.imageview.ShapeableImageView badge
				,final app.ui.binding.LayoutRowBinding extras
				,final androidx.appcompat.widget.AppCompatTextView subtitle
				,final androidx.appcompat.widget.AppCompatTextView caption
				,final androidx.appcompat.widget.AppCompatTextView label
				,final androidx.appcompat.widget.AppCompatTextView footer
				,final androidx.appcompat.widget.AppCompatTextView note
	) {
		// The root layout arrives as rootView but is stored in the field named root.
		this.root = rootView;
		this.icon = icon;
		this.title = title;
		this.container = container;
		this.thumbnail = thumbnail;
		this.banner = banner;
		this.avatar = avatar;
		this.badge = badge;
		this.extras = extras;
		this.subtitle = subtitle;
		this.caption = caption;
		this.label = label;
		this.footer = footer;
		this.note = note;
	}

}
