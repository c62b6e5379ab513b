/*
 * Holds typed references to the views of one card layout as public final fields, so that callers
 * reach them directly instead of looking them up. A subclass such as CardItemBinding finds and
 * casts the views and passes them in once; this class only stores them.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.grabner.circleprogress.CircleProgressView;

import com.google.android.material.card.MaterialCardView;


public abstract class BaseCardBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final TextView title;

    public final MaterialCardView card;

    public final CircleProgressView progress;

    public final FrameLayout frame;

    public final AppCompatTextView subtitle;

    public final View divider1;

    public final View divider2;

    /**
     * CardItemBinding passes null here when its slot 1 holds no view, so check this field before
     * using it.
     */
    public final ShimmerBinding helper;

    public final AppCompatTextView label1;

    public final AppCompatTextView label2;

    public final ConstraintLayout container;

    public BaseCardBinding(View _root,
            AppCompatImageView icon, TextView title, MaterialCardView card,
            CircleProgressView progress, FrameLayout frame, AppCompatTextView subtitle,
            View divider1, View divider2, ShimmerBinding helper,
            AppCompatTextView label1, AppCompatTextView label2,
            ConstraintLayout container) {
        // Passes no binding component and a local field count of zero, so the base binding watches
        // no observable fields for this layout.
        super(null, _root, 0);
        this.icon = icon;
        this.title = title;
        this.card = card;
        this.progress = progress;
        this.frame = frame;
        this.subtitle = subtitle;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.helper = helper;
        this.label1 = label1;
        this.label2 = label2;
        this.container = container;
    }
}
