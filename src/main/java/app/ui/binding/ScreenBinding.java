/*
 * Holds the views of one large screen as public final fields, including two nested ShimmerBinding
 * objects and a TaggedWrapper. All of them are assigned once in a single constructor and not
 * changed afterwards. Unlike the data-binding classes in this package, it extends nothing and has
 * no dirty flag or bind method. Whatever creates it must look up every view itself and pass each
 * one in the exact parameter order. Callers then read views straight from the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.wrap.TaggedWrapper;

/**
 * Every field is final and set only in the constructor, so an instance keeps exactly the views it
 * was built with.
 */
public final class ScreenBinding {
    /**
     * Root of the screen layout; like ButtonAvatarBinding, the constructor takes and stores it
     * first.
     */
    public final ConstraintLayout rootView;
    public final MaterialButton actionButton;
    public final View bottomDivider;
    public final AppCompatImageView chevronImage;
    public final LottieAnimationView animationView;
    public final TextView countText;
    public final ImageView statusImage;
    public final ImageView favoriteImage;
    public final AppCompatImageView shareImage;
    public final LinearLayoutCompat actionBar;
    public final View placeholderView;
    public final AppCompatImageView selectImage;
    public final FrameLayout containerB;
    public final ImageView badgeImage;
    public final AppCompatTextView priceText;
    /**
     * Holds the binding of an included shimmer layout, not a view; its root is reached through
     * getRoot().
     */
    public final ShimmerBinding shimmerBinding;
    public final ImageView thumbImage;
    public final AppCompatImageView moreImage;
    public final ImageView logoImage;
    public final ConstraintLayout footerLayout;
    public final ImageView helpImage;
    public final TextView likeCountText;
    public final TextView viewCountText;
    public final ConstraintLayout contentLayout;
    public final View footerDivider;
    public final FrameLayout containerC;
    public final ShapeableImageView profileImage;
    public final AppCompatImageView menuImage;
    public final View separatorB;
    public final AppCompatTextView dateText;
    public final MaterialTextView bodyText;
    public final View shadowView;
    public final AppCompatImageView closeImage;
    /**
     * photoA to photoD are ShapeableImageView fields that the constructor receives consecutively,
     * right after flagImage.
     */
    public final ShapeableImageView photoA;
    public final AppCompatImageView flagImage;
    public final View separatorD;
    public final TextView headerText;
    public final AppCompatImageView backImage;
    public final ShapeableImageView photoC;
    public final View overlayC;
    /**
     * A second ShimmerBinding field of the same type as shimmerBinding. The constructor receives
     * it two positions later, with contentBinding between them.
     */
    public final ShimmerBinding loadingBinding;
    public final AppCompatImageView playImage;
    public final TextView ratingText;
    public final ShapeableImageView coverImage;
    public final View progressOverlay;
    public final View overlayB;
    public final AppCompatImageView starImage;
    public final AppCompatTextView subtitleText;
    public final ShapeableImageView photoB;
    public final ShapeableImageView photoD;
    public final AppCompatImageView leftIcon;
    public final TextView durationText;
    public final ImageView iconImage;
    public final View separatorC;
    public final LottieAnimationView loadingAnimation;
    public final View emptyView;
    public final ImageView brandImage;
    public final View separatorA;
    public final View errorView;
    public final TextView titleText;
    public final View overlayD;
    public final AppCompatImageView avatarImage;
    public final ShapeableImageView avatarPhoto;
    public final AppCompatImageView arrowImage;
    public final View topDivider;
    public final AppCompatImageView rightIcon;
    public final View overlayA;
    /**
     * containerA to containerC are FrameLayout fields passed next to each other in the
     * constructor, right after countText.
     */
    public final FrameLayout containerA;
    /**
     * A TaggedWrapper holding the banner shimmer layout, held as an object rather than a View.
     */
    public final TaggedWrapper contentBinding;

    /**
     * Takes every view by position, in an order unrelated to the field declarations. Many
     * parameters share a type, such as the plain View separators and overlays or the
     * AppCompatImageView icons. Passing two of those in the wrong order compiles and puts the
     * wrong view in a field. Nothing is checked for null here, so a null argument is stored as is.
     */
    public ScreenBinding(final ConstraintLayout rootView, final MaterialButton actionButton, final View topDivider, final AppCompatImageView avatarImage, final ImageView iconImage, final TextView titleText, final View separatorA, final View separatorB, final View separatorC, final View separatorD, final ImageView badgeImage, final View overlayA, final View overlayB, final View overlayC, final View overlayD, final ShapeableImageView coverImage, final AppCompatTextView subtitleText, final View placeholderView, final AppCompatImageView chevronImage, final ImageView thumbImage, final TextView countText, final FrameLayout containerA, final FrameLayout containerB, final FrameLayout containerC, final AppCompatImageView arrowImage, final AppCompatImageView closeImage, final AppCompatImageView shareImage, final ImageView favoriteImage, final AppCompatImageView menuImage, final AppCompatImageView moreImage, final AppCompatImageView playImage, final View progressOverlay, final AppCompatImageView starImage, final AppCompatImageView flagImage, final ShapeableImageView photoA, final ShapeableImageView photoB, final ShapeableImageView photoC, final ShapeableImageView photoD, final AppCompatImageView selectImage, final ImageView statusImage, final ShapeableImageView profileImage, final LinearLayoutCompat actionBar, final ConstraintLayout contentLayout, final ConstraintLayout footerLayout, final ImageView logoImage, final ImageView imageView, final AppCompatImageView leftIcon, final AppCompatImageView rightIcon, final View bottomDivider, final AppCompatImageView backImage, final ImageView helpImage, final TextView headerText, final View footerDivider, final LottieAnimationView animationView, final View shadowView, final ShapeableImageView avatarPhoto, final ShimmerBinding shimmerBinding, final TaggedWrapper contentBinding, final ShimmerBinding loadingBinding, final LottieAnimationView loadingAnimation, final View emptyView, final View errorView, final MaterialTextView bodyText, final AppCompatTextView priceText, final AppCompatTextView dateText, final TextView ratingText, final TextView durationText, final TextView viewCountText, final TextView likeCountText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.topDivider = topDivider;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.separatorA = separatorA;
        this.separatorB = separatorB;
        this.separatorC = separatorC;
        this.separatorD = separatorD;
        this.badgeImage = badgeImage;
        this.overlayA = overlayA;
        this.overlayB = overlayB;
        this.overlayC = overlayC;
        this.overlayD = overlayD;
        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
        this.placeholderView = placeholderView;
        this.chevronImage = chevronImage;
        this.thumbImage = thumbImage;
        this.countText = countText;
        this.containerA = containerA;
        this.containerB = containerB;
        this.containerC = containerC;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.shareImage = shareImage;
        this.favoriteImage = favoriteImage;
        this.menuImage = menuImage;
        this.moreImage = moreImage;
        this.playImage = playImage;
        this.progressOverlay = progressOverlay;
        this.starImage = starImage;
        this.flagImage = flagImage;
        this.photoA = photoA;
        this.photoB = photoB;
        this.photoC = photoC;
        this.photoD = photoD;
        this.selectImage = selectImage;
        this.statusImage = statusImage;
        this.profileImage = profileImage;
        this.actionBar = actionBar;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.logoImage = logoImage;
        // The parameter named imageView is stored in brandImage, not in a field of that name. Code
        // building this binding must pass that view at this position, between logoImage and
        // leftIcon.
        this.brandImage = imageView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bottomDivider = bottomDivider;
        this.backImage = backImage;
        this.helpImage = helpImage;
        this.headerText = headerText;
        this.footerDivider = footerDivider;
        this.animationView = animationView;
        this.shadowView = shadowView;
        this.avatarPhoto = avatarPhoto;
        // Nested bindings are stored by reference, so their own fields stay reachable through
        // shimmerBinding and loadingBinding.
        this.shimmerBinding = shimmerBinding;
        this.loadingBinding = loadingBinding;
        this.loadingAnimation = loadingAnimation;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.bodyText = bodyText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.ratingText = ratingText;
        this.durationText = durationText;
        this.viewCountText = viewCountText;
        this.likeCountText = likeCountText;
        // Assigned last, although its parameter sits between shimmerBinding and loadingBinding.
        // The order of assignment has no effect, since every field is set before the constructor
        // returns.
        this.contentBinding = contentBinding;
    }

}
