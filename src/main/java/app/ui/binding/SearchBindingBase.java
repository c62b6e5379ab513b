/*
 * Holds a search screen's icon, results list, separator, query field and clear label as public
 * final fields. They are filled once by the constructor from views a subclass finds in an inflated
 * layout.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class SearchBindingBase extends ViewDataBinding {
	public SearchBindingBase( View view
	 , final androidx.appcompat.widget.AppCompatImageView searchIcon
	 , final androidx.recyclerview.widget.RecyclerView resultsList
	 , final android.view.View separator
	 , final android.widget.EditText queryField
	 , final androidx.appcompat.widget.AppCompatTextView clearLabel
			) {
		// Zero observed local fields are passed, so no observable data is watched.
		super( null, view, 0 );
		this.searchIcon = searchIcon;
		this.resultsList = resultsList;
		this.separator = separator;
		this.queryField = queryField;
		this.clearLabel = clearLabel;
	}

	public final androidx.appcompat.widget.AppCompatImageView searchIcon;
	public final androidx.recyclerview.widget.RecyclerView resultsList;
	public final android.view.View separator;
	public final android.widget.EditText queryField;
	public final androidx.appcompat.widget.AppCompatTextView clearLabel;

}
