/*
 * Holds typed references to a row that mixes a Lottie animation with icon, text, progress, list
 * and thumbnail views; a concrete binding such as ItemLottieDetailBinding fills them in. The
 * constructor hands the root and DEFAULT_FLAG to ViewDataBinding, then stores the eleven children
 * exactly as passed, so a child absent from the layout stays null.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseLottieItemBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final ProgressBar progressBar;

    public final RecyclerView listView;

    public final LottieAnimationView animationView;

    public final AppCompatImageView thumbnailView;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView captionView;

    public final View dividerView;

    public final AppCompatTextView footerView;
    /**
     * Used as the local field count given to ViewDataBinding; zero means this binding observes no
     * Observable fields, so subclasses have nothing to track in onFieldChange.
     */
    public static final int DEFAULT_FLAG = 0;

    public BaseLottieItemBinding(View view, AppCompatImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView, ProgressBar progressBar, RecyclerView listView, LottieAnimationView animationView, AppCompatImageView thumbnailView, ConstraintLayout rootLayout, AppCompatTextView captionView, View dividerView, AppCompatTextView footerView) {
        super(null, view, DEFAULT_FLAG);

        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
        this.listView = listView;
        this.animationView = animationView;
        this.thumbnailView = thumbnailView;
        this.rootLayout = rootLayout;
        this.captionView = captionView;
        this.dividerView = dividerView;
        this.footerView = footerView;
    }

}
