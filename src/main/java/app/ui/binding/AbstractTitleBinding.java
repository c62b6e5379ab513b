/*
 * Declares left and right icons plus title and subtitle texts for a title layout, stored once by a
 * concrete binding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class AbstractTitleBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final AppCompatImageView leftIcon;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    public final AppCompatImageView rightIcon;

    /**
     * The parameter order is left icon, right icon, title, subtitle, which differs from the field
     * order, so subclasses must follow the parameters.
     */
    public AbstractTitleBinding(View root, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(null, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
