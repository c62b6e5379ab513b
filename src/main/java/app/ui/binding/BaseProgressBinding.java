/*
 * Stores seven typed view references for a progress layout: four image views, a progress bar, a
 * list and a text view. ProgressBinding sets them once through the constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


public abstract class BaseProgressBinding extends ViewDataBinding {

    public final AppCompatImageView icon1;

    public final ProgressBar progressBar;

    public final RecyclerView list;

    public final AppCompatImageView icon2;

    public final AppCompatImageView icon3;

    public final AppCompatImageView icon4;

    public final TextView text;

    /**
     * ProgressBinding fills icon1 from slot 1, progressBar from slot 19, list from slot 18, icon2
     * to icon4 from slots 3, 9 and 10, and text from slot 11.
     */
    public BaseProgressBinding(View _root,
            AppCompatImageView icon1, ProgressBar progressBar, RecyclerView list,
            AppCompatImageView icon2, AppCompatImageView icon3, AppCompatImageView icon4,
            TextView text) {
        super(null, _root, 0);
        this.icon1 = icon1;
        this.progressBar = progressBar;
        this.list = list;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.text = text;
    }
}
