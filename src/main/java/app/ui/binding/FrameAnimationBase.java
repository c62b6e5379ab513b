/*
 * Abstract data-binding base holding twelve public final references: images, plain views, a frame
 * container, a Lottie animation, a title and a nested ShimmerBinding. A subclass passes them in
 * constructor order, and the constructor hands the root to ViewDataBinding before storing each
 * reference once.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FrameAnimationBase extends ViewDataBinding {
    public final AppCompatImageView backImage;
    public final AppCompatImageView iconA;
    public final AppCompatImageView iconB;
    public final AppCompatImageView iconC;
    public final AppCompatImageView iconD;
    public final LottieAnimationView animationView;
    public final View bottomView;
    public final FrameLayout containerLayout;
    /**
     * Holds the binding of an included layout rather than a view; the included root is reached
     * through its rootView.
     */
    public final ShimmerBinding shimmerBinding;
    public final View topView;
    public final AppCompatTextView titleText;
    public final View centerView;

    /**
     * Parameter order differs from field order. Five parameters are AppCompatImageView and three
     * more after the root are plain View, so swapped arguments compile without error and land in
     * the wrong fields.
     */
    public FrameAnimationBase(final View view, final AppCompatImageView backImage, final View topView, final View bottomView, final View centerView, final FrameLayout containerLayout, final AppCompatImageView iconA, final AppCompatImageView iconB, final ShimmerBinding shimmerBinding, final AppCompatImageView iconC, final AppCompatImageView iconD, final LottieAnimationView animationView, final AppCompatTextView titleText) {
        super(null, view, 0);
        this.backImage = backImage;
        this.topView = topView;
        this.bottomView = bottomView;
        this.centerView = centerView;
        this.containerLayout = containerLayout;
        this.iconA = iconA;
        this.iconB = iconB;
        this.shimmerBinding = shimmerBinding;
        this.iconC = iconC;
        this.iconD = iconD;
        this.animationView = animationView;
        this.titleText = titleText;
    }
}
