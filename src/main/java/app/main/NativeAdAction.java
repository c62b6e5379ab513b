/*
 * Reacts to native-ad events for MainFragment using a Pair whose y is cast to the ad container
 * FrameLayout and whose z is cast to the shimmer placeholder binding. Kind 0 (loaded) sets a 20 s
 * cache timeout, records a first-seen time and hides the shimmer. Kind 1 (failed) sets a 60 s
 * timeout, records first-seen, and hides both shimmer and container when the container has no
 * children. Any other kind logs a validate event and does the same empty-container hiding without
 * touching the timeout or first-seen time.
 */
package app.main;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.Pair;

import app.ads.util.CacheTimeouts;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.hashes.KnownHashes;
import app.ui.binding.ShimmerBinding;

import com.brilaro.adssdk.advert.AnalyticsKt2;

public final class NativeAdAction implements Function0<Unit> {

    public final int kind;
    public final Pair adViews;

    public NativeAdAction(Pair adViews, int kind) {
        this.kind = kind;
        this.adViews = adViews;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {

            case 0: { // ad loaded
                // Values are milliseconds: a loaded ad gives 20000 (20 s), a failure 60000 (60 s).
                CacheTimeouts.timeoutMs = 20000L;

                // Zero means not yet recorded, so only the first loaded or failed event stamps the
                // time and later ones keep it.
                if (KnownHashes.lastSeen == 0L) {
                    KnownHashes.lastSeen = System.currentTimeMillis();
                }

                AnalyticsKt2.logItem("MainFragment_NativeAd_adLoaded", "MainFragment_NativeAd_adLoaded");

                Pair slot = adViews;
                ShimmerBinding shimmer = (ShimmerBinding) slot.z;

                if (shimmer != null) {
                    View root = shimmer.rootView;
                    if (root != null) {
                        // 8 is View.GONE, so the placeholder also stops taking layout space.
                        root.setVisibility(8);
                    }
                }

                return Unit.INSTANCE;
            }

            case 1: { // ad failed
                CacheTimeouts.timeoutMs = 60000L;

                if (KnownHashes.lastSeen == 0L) {
                    KnownHashes.lastSeen = System.currentTimeMillis();
                }

                AnalyticsKt2.logItem("MainFragment_NativeAd_adFailed", "MainFragment_NativeAd_adFailed");

                Pair slot = adViews;
                FrameLayout container = (FrameLayout) slot.y;

                // hide the placeholder only when no ad view was added
                if (container != null && container.getChildCount() == 0) {

                    ShimmerBinding shimmer =
                            (ShimmerBinding) slot.z;

                    if (shimmer != null) {
                        View root = shimmer.rootView;
                        if (root != null) {
                            root.setVisibility(8);
                        }
                    }

                    // Reads y again rather than reusing container; both refer to the same
                    // FrameLayout.
                    FrameLayout c2 = (FrameLayout) slot.y;
                    if (c2 != null) {
                        c2.setVisibility(8);
                    }
                }

                return Unit.INSTANCE;
            }

            default: { // ad validate
                AnalyticsKt2.logItem("MainFragment_NativeAd_adValidate",
                        "MainFragment_NativeAd_adValidate");

                Pair slot = adViews;
                FrameLayout container = (FrameLayout) slot.y;

                // Same guard as the failed branch: a container already holding an ad view stays
                // visible along with its shimmer.
                if (container != null && container.getChildCount() == 0) {

                    ShimmerBinding shimmer =
                            (ShimmerBinding) slot.z;

                    if (shimmer != null) {
                        View root = shimmer.rootView;
                        if (root != null) {
                            root.setVisibility(8);
                        }
                    }

                    FrameLayout c2 = (FrameLayout) slot.y;
                    if (c2 != null) {
                        c2.setVisibility(8);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
