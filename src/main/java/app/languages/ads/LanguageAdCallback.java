/*
 * Kotlin no-argument callback that LanguageFragment's ad and back-press hooks share, with kind
 * choosing what invoke does. Each branch logs an analytics event named with the fragment's TAG,
 * except kind 7, which only forwards to handleBackPress. Native-ad outcomes hide the shimmer
 * placeholder, and on failure or validation they also hide the ad frame. Interstitial outcomes
 * other than dismissal move on through navigateToIntro. Every branch returns Unit.INSTANCE.
 */
package app.languages.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.example.softupdate.ui.fragments.languages.LanguageFragment;
import com.brilaro.adssdk.advert.AnalyticsKt2;

import layouts.LanguageBinding;
import placeholders.AdPlaceholderBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Ad and back-press callbacks of LanguageFragment, selected by kind.
public final class LanguageAdCallback implements Function0<Unit> {
    public final LanguageFragment fragment;
    /**
     * Values 0 to 7 have their own branches; any other value, including a negative one, falls to
     * the default branch, which logs the interstitial as shown and navigates.
     */
    public final int kind;

    public LanguageAdCallback(LanguageFragment languageFragment, int i) {
        this.kind = i;
        this.fragment = languageFragment;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                LanguageFragment fragment = this.fragment;
                // Unlike kinds 4 and 5, this leaves the ad frame visible; only the placeholder
                // root is hidden.
                AnalyticsKt2.logEvent("nativeAd_loaded" + fragment.getTAG(), "nativeAd_loaded");
                LanguageBinding binding = fragment.getBinding();
                // Each link in binding, placeholder and root is null-checked, so when the fragment
                // has no binding the event is still logged but no view changes.
                if (binding != null) {
                    AdPlaceholderBinding shimmer = (AdPlaceholderBinding) binding.getAdPlaceholder();
                    if (shimmer != null) {
                        View shimmerRoot = shimmer.getRoot();
                        if (shimmerRoot != null) {
                            shimmerRoot.setVisibility(View.GONE);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Dismissal only logs; it does not navigate, unlike kinds 2, 3 and the default.
                AnalyticsKt2.logEvent("interstitial_dismiss_" + this.fragment.getTAG(), "dismissed");
                return Unit.INSTANCE;
            case 2: {
                LanguageFragment fragment = this.fragment;
                AnalyticsKt2.logEvent("interstitial_failed_" + fragment.getTAG(), "failed");
                // Failure still calls navigateToIntro, the same exit taken when the ad is shown
                // (default) or unavailable (kind 3).
                fragment.navigateToIntro();
                return Unit.INSTANCE;
            }
            case 3: {
                LanguageFragment fragment = this.fragment;
                AnalyticsKt2.logEvent("interstitial_not_available_" + fragment.getTAG(), "not_available");
                fragment.navigateToIntro();
                return Unit.INSTANCE;
            }
            case 4: {
                LanguageFragment fragment = this.fragment;
                AnalyticsKt2.logEvent("nativeAd_failed" + fragment.getTAG(), "nativeAd_failed");
                LanguageBinding binding = fragment.getBinding();
                if (binding != null) {
                    AdPlaceholderBinding shimmer = (AdPlaceholderBinding) binding.getAdPlaceholder();
                    if (shimmer != null) {
                        View shimmerRoot = shimmer.getRoot();
                        if (shimmerRoot != null) {
                            shimmerRoot.setVisibility(View.GONE);
                        }
                    }
                }
                // getBinding is read again rather than reusing binding; the frame is hidden only
                // if this second read is non-null.
                LanguageBinding holder = fragment.getBinding();
                if (holder != null) {
                    View container = (FrameLayout) holder.getAdFrame();
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                LanguageFragment fragment = this.fragment;
                // Kind 5 does the same as kind 4 under a different event name, hiding both the
                // placeholder and the ad frame.
                AnalyticsKt2.logEvent("nativeAd_validate" + fragment.getTAG(), "nativeAd_validate");
                LanguageBinding binding = fragment.getBinding();
                if (binding != null) {
                    AdPlaceholderBinding shimmer = (AdPlaceholderBinding) binding.getAdPlaceholder();
                    if (shimmer != null) {
                        View shimmerRoot = shimmer.getRoot();
                        if (shimmerRoot != null) {
                            shimmerRoot.setVisibility(View.GONE);
                        }
                    }
                }
                LanguageBinding holder = fragment.getBinding();
                if (holder != null) {
                    View container = (FrameLayout) holder.getAdFrame();
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6:
                // Clicks are only logged; layout and navigation stay unchanged.
                AnalyticsKt2.logEvent("nativeAd_clicked_" + this.fragment.getTAG(), "nativeAd_clicked");
                return Unit.INSTANCE;
            case 7:
                // Back press skips analytics and hands control to the fragment.
                this.fragment.handleBackPress();
                return Unit.INSTANCE;
            default: {
                LanguageFragment fragment = this.fragment;
                AnalyticsKt2.logEvent("interstitial_show_" + fragment.getTAG(), "shown");
                fragment.navigateToIntro();
                return Unit.INSTANCE;
            }
        }
    }
}
