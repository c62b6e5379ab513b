/*
 * Inflates activity_update_detail and keeps its views as typed final fields for the update detail
 * screen. Both inflate overloads end in bind, which finds each required child in a fixed order and
 * throws with the resource name of the first one absent. The two ad placeholders come back as
 * nested bindings, ShimmerBinding and BannerContainer, rather than bare views, so their inner
 * views are reached through those objects. All fields are set once in the private constructor and
 * do not change afterwards.
 */
package detailbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ShimmerBinding;
import com.example.softupdate.R;
import androidx.viewbinding.ViewBindings;
import v1.BannerContainer;

/**
 * View binding of activity_update_detail, the version and update detail screen of one installed
 * app (UpdateAndDetailActivity).
 */
public final class DetailBinding implements ViewBinding {
    /**
     * This field is private and exposed through getRoot. It is typed ConstraintLayout because bind
     * casts the inflated root to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** Loading placeholder shown until the native ad loads. */
    @NonNull
    public final ShimmerBinding adLoadingLayout;

    /** Loading placeholder of the banner ad. */
    @NonNull
    public final BannerContainer bannerContainer;

    @NonNull
    public final FrameLayout nativeAdFrame;

    @NonNull
    public final FrameLayout frameLayoutCollapsable;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appNameText;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView appSizeText;

    @NonNull
    public final TextView installLabel;

    @NonNull
    public final TextView installDateText;

    @NonNull
    public final TextView updateLabel;

    @NonNull
    public final TextView lastUpdateText;

    /**
     * The constructor is private, so the only instances are those that bind builds after finding
     * every view.
     */
    private DetailBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerBinding adLoadingLayout,
            @NonNull BannerContainer bannerContainer, @NonNull FrameLayout nativeAdFrame,
            @NonNull FrameLayout frameLayoutCollapsable, @NonNull ImageView backButton,
            @NonNull TextView toolbarTitle, @NonNull ImageView appIcon, @NonNull TextView appNameText,
            @NonNull TextView versionText, @NonNull TextView appSizeText, @NonNull TextView installLabel,
            @NonNull TextView installDateText, @NonNull TextView updateLabel,
            @NonNull TextView lastUpdateText) {
        this.rootView = rootView;
        this.adLoadingLayout = adLoadingLayout;
        this.bannerContainer = bannerContainer;
        this.nativeAdFrame = nativeAdFrame;
        this.frameLayoutCollapsable = frameLayoutCollapsable;
        this.backButton = backButton;
        this.toolbarTitle = toolbarTitle;
        this.appIcon = appIcon;
        this.appNameText = appNameText;
        this.versionText = versionText;
        this.appSizeText = appSizeText;
        this.installLabel = installLabel;
        this.installDateText = installDateText;
        this.updateLabel = updateLabel;
        this.lastUpdateText = lastUpdateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind was given, not a new lookup.
        return rootView;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets default layout params and is left detached, so the caller
        // must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand afterwards lets parent
        // still supply layout params while bind works on the bare root.
        View root = inflater.inflate(R.layout.activity_update_detail, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches below rootView by id, in declaration order, and stops at the first
     * absent view.
     */
    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last, so the exception names the missing view.
        int id;
        // A break from anywhere in this labelled block skips the return and lands on the throw. A
        // DetailBinding is therefore built only when all fourteen child views are found.
        missingId: {
            id = R.id.adLoadingLayout;
            View adLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLoadingLayout == null) {
                break missingId;
            }
            // The placeholder include is wrapped in its own binding, so callers reach its inner
            // views through adLoadingLayout.
            ShimmerBinding adLoadingLayoutBinding = ShimmerBinding.bind(adLoadingLayout);

            id = R.id.bannerContainer;
            View bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }
            // This is wrapped the same way, so bannerContainer holds the placeholder's binding
            // rather than the raw view.
            BannerContainer bannerContainerBinding = BannerContainer.bind(bannerContainer);

            id = R.id.nativeAdFrame;
            // The cast trusts the layout. If a view of another type has this id, a
            // ClassCastException is thrown here instead of the missing-view error.
            FrameLayout nativeAdFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (nativeAdFrame == null) {
                break missingId;
            }

            id = R.id.frameLayoutCollapsable;
            FrameLayout frameLayoutCollapsable = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutCollapsable == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.appIcon;
            ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.appNameText;
            TextView appNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appNameText == null) {
                break missingId;
            }

            id = R.id.versionText;
            TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.appSizeText;
            TextView appSizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appSizeText == null) {
                break missingId;
            }

            id = R.id.installLabel;
            TextView installLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (installLabel == null) {
                break missingId;
            }

            id = R.id.installDateText;
            TextView installDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (installDateText == null) {
                break missingId;
            }

            id = R.id.updateLabel;
            TextView updateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (updateLabel == null) {
                break missingId;
            }

            id = R.id.lastUpdateText;
            TextView lastUpdateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lastUpdateText == null) {
                break missingId;
            }

            // This is reached only after all fourteen checks pass. The root cast likewise needs
            // the layout's top view to be a ConstraintLayout.
            return new DetailBinding((ConstraintLayout) rootView, adLoadingLayoutBinding,
                    bannerContainerBinding, nativeAdFrame, frameLayoutCollapsable, backButton,
                    toolbarTitle, appIcon, appNameText, versionText, appSizeText, installLabel,
                    installDateText, updateLabel, lastUpdateText);
        }
        // getResourceName gives a full name of the form package:id/versionText, so the message
        // points at the exact view that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
