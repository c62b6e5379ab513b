package app.languages.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.example.softupdate.ui.fragments.languages.LanguageFragment;
import com.brilaro.adssdk.advert.AnalyticsKt2;

import adholder.AdHolderBinding;
import core.Unit;
import app.ui.binding.ShimmerBinding;
import functions.Function0;

// Ad and back-press callbacks of LanguageFragment, selected by kind.
public final class LanguageAdCallback implements Function0 {
    /**
     * Callback target; every branch reads fields or calls methods on this fragment.
     */
    public final LanguageFragment fragment;
    public final int kind;

    /**
     * kind picks the branch in invoke(); kinds 0 to 7 have their own branches and any other value
     * takes the default branch.
     */
    public LanguageAdCallback(LanguageFragment languageFragment, int i) {
        this.kind = i;
        this.fragment = languageFragment;
    }

    @Override
    public final Object invoke() {
        // Kinds: 0 native loaded, 1 interstitial dismissed, 2 interstitial failed, 3 interstitial
        // not available, 4 native failed, 5 native validate, 6 native clicked, 7 back press,
        // default interstitial shown.
        switch (this.kind) {
            case 0: {
                LanguageFragment fragment = this.fragment;
                AnalyticsKt2.logEvent("nativeAd_loaded" + fragment.screenName, "nativeAd_loaded");
                AdHolderBinding binding = fragment.binding;
                // binding and each view below it may be null; every link is checked, so a late
                // callback only logs.
                if (binding != null) {
                    ShimmerBinding shimmer = (ShimmerBinding) binding.shimmerLayout;
                    if (shimmer != null) {
                        View shimmerRoot = shimmer.root;
                        if (shimmerRoot != null) {
                            shimmerRoot.setVisibility(View.GONE);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Dismissal only logs and does not call proceed().
                AnalyticsKt2.logEvent("interstitial_dismiss_" + this.fragment.screenName, "dismissed");
                return Unit.INSTANCE;
            case 2: {
                LanguageFragment fragment = this.fragment;
                AnalyticsKt2.logEvent("interstitial_failed_" + fragment.screenName, "failed");
                // A failed interstitial still proceeds, so an ad failure never stalls the screen
                // flow.
                fragment.proceed();
                return Unit.INSTANCE;
            }
            case 3: {
                LanguageFragment fragment = this.fragment;
                AnalyticsKt2.logEvent("interstitial_not_available_" + fragment.screenName, "not_available");
                fragment.proceed();
                return Unit.INSTANCE;
            }
            case 4: {
                LanguageFragment fragment = this.fragment;
                AnalyticsKt2.logEvent("nativeAd_failed" + fragment.screenName, "nativeAd_failed");
                AdHolderBinding binding = fragment.binding;
                if (binding != null) {
                    ShimmerBinding shimmer = (ShimmerBinding) binding.shimmerLayout;
                    if (shimmer != null) {
                        View shimmerRoot = shimmer.root;
                        if (shimmerRoot != null) {
                            shimmerRoot.setVisibility(View.GONE);
                        }
                    }
                }
                // On failure both the shimmer and the ad container are hidden, so no empty ad slot
                // stays on screen.
                AdHolderBinding holder = fragment.binding;
                if (holder != null) {
                    View container = (FrameLayout) holder.adContainer;
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                LanguageFragment fragment = this.fragment;
                // Same view handling as kind 4; only the logged event differs.
                AnalyticsKt2.logEvent("nativeAd_validate" + fragment.screenName, "nativeAd_validate");
                AdHolderBinding binding = fragment.binding;
                if (binding != null) {
                    ShimmerBinding shimmer = (ShimmerBinding) binding.shimmerLayout;
                    if (shimmer != null) {
                        View shimmerRoot = shimmer.root;
                        if (shimmerRoot != null) {
                            shimmerRoot.setVisibility(View.GONE);
                        }
                    }
                }
                AdHolderBinding holder = fragment.binding;
                if (holder != null) {
                    View container = (FrameLayout) holder.adContainer;
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6:
                AnalyticsKt2.logEvent("nativeAd_clicked_" + this.fragment.screenName, "nativeAd_clicked");
                return Unit.INSTANCE;
            case 7:
                // The back press does not log an event.
                this.fragment.performBack();
                return Unit.INSTANCE;
            // Also reached by negative kinds and by any kind above 7.
            default: {
                LanguageFragment fragment = this.fragment;
                AnalyticsKt2.logEvent("interstitial_show_" + fragment.screenName, "shown");
                fragment.proceed();
                return Unit.INSTANCE;
            }
        }
    }
}
