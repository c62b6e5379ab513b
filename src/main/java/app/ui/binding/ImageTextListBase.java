/*
 * Abstract data-binding base holding seven public final view references: an image, a search field,
 * a list, a plain view and three text views. The constructor stores them once after passing the
 * root to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageTextListBase extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final EditText searchField;
    public final RecyclerView itemList;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    public final View divider;
    public final AppCompatTextView captionView;

    /**
     * Arguments arrive in a different order from the fields. view2 is stored as divider and
     * recyclerView as itemList, and the three AppCompatTextView parameters can be swapped without
     * a compile error.
     */
    public ImageTextListBase(final View view, final AppCompatImageView imageView, final AppCompatTextView titleView, final RecyclerView recyclerView, final View view2, final EditText searchField, final AppCompatTextView subtitleView, final AppCompatTextView captionView) {
        super(null, view, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.itemList = recyclerView;
        this.divider = view2;
        this.searchField = searchField;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }
}
