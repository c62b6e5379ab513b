/*
 * Immutable holder that passes ten overlay collaborators around as one value. These include the
 * controller, the launch tracker and a scheduled cleanup future.
 */
package app.ads.overlay;

import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.e9;
import com.google.android.gms.internal.ads.g9;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.sb;

import client.AdInteractionListener;

import java.util.concurrent.ScheduledFuture;

/**
 * Holder for the components of an ad overlay.
 */
public final class AdOverlayComponents {
    public final AdInteractionListener adListener;
    public final AdOverlayController overlayController;
    public final oe adEventListener;
    public final e9 adLoader;
    public final g9 adRenderer;
    public final LaunchTracker adTracker;
    public final dh adConfig;
    public final ji adPresenter;
    public final sb adStatusTracker;
    /**
     * Future of a scheduled task; a holder can cancel it or check whether it is done through the
     * standard Future API.
     */
    public final ScheduledFuture cleanupFuture;

    /**
     * Stores each argument as given with no null checks, so any field may be null and readers must
     * check before use.
     */
    public AdOverlayComponents(
            AdInteractionListener adListener,
            AdOverlayController overlayController,
            oe adEventListener,
            e9 adLoader,
            g9 adRenderer,
            LaunchTracker adTracker,
            dh adConfig,
            ji adPresenter,
            sb adStatusTracker,
            ScheduledFuture cleanupFuture) {
        this.adListener = adListener;
        this.overlayController = overlayController;
        this.adEventListener = adEventListener;
        this.adLoader = adLoader;
        this.adRenderer = adRenderer;
        this.adTracker = adTracker;
        this.adConfig = adConfig;
        this.adPresenter = adPresenter;
        this.adStatusTracker = adStatusTracker;
        this.cleanupFuture = cleanupFuture;
    }
}
