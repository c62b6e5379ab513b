/*
 * Holds typed references to a header layout's icon, title, message, progress bar, list and action
 * button, which a concrete binding such as ItemListHeaderBinding resolves. The constructor
 * forwards the root to ViewDataBinding without a binding component and stores each child as given,
 * null included.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class BaseItemHeaderBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final RecyclerView listView;
    public final MaterialButton actionButton;

    public BaseItemHeaderBinding(View view, AppCompatImageView iconView, AppCompatTextView titleView, TextView messageView, ProgressBar progressBar, RecyclerView listView, MaterialButton actionButton) {
        // A local field count of zero means no Observable objects are tracked.
        super(null, view, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.listView = listView;
        this.actionButton = actionButton;
    }

}
