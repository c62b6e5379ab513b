/*
 * Receives banner ad events and routes each one by the kind fixed at construction. Going by the
 * log text, 0 is the default banner, 1 inline adaptive, 2 large, 3 medium, and any other value
 * collapsible. Load and failure events clear that kind's loading flag in AdsUtils and update the
 * container and loading view reached through AdsUtils's static references; a load also moves that
 * kind's static ad view into the container. Click, open, impression and close events log and then
 * forward to the optional BannerCallback. The AdsUtils state is static, so every listener of the
 * same kind reads and writes the same slots.
 */
package app.ads.banner;

import app.ads.callback.BannerCallback;
import app.settings.SettingsActionCallback;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ads.util.AdsUtils;

import com.google.android.gms.internal.measurement.z1_2;
import com.brilaro.adssdk.logger.Category;
import com.brilaro.adssdk.logger.Level;
import com.brilaro.adssdk.logger.Logger;

import java.lang.ref.Reference;

import r3.i;

/**
 * One instance serves one banner kind; every override below switches on kind, so any kind outside
 * 0 to 3 falls into the collapsible branches, except in the close handler, which matches only 4.
 */
public final class BannerListener extends r3.a_2 {
    /**
     * Selects the branch in every handler. It is never reassigned, so one instance keeps one kind
     * for all its events.
     */
    public final int kind;
    /**
     * May be null; each handler checks it before forwarding, so a listener built without a
     * callback still does its logging and view updates.
     */
    public final BannerCallback listener;
    /**
     * Passed with the banner id to z1_2 on both load and failure, so it must be the time the
     * request began, in the same unit z1_2 expects.
     */
    public final long startTime;
    /**
     * Only bannerId is read here for every kind; pendingQueue is also read, but only on the medium
     * failure path.
     */
    public final AdRequest request;
    /**
     * Stores the arguments and does no other work. Nothing is validated, and a null request causes
     * a NullPointerException only when a load or failure event reads bannerId.
     */
    public BannerListener(BannerCallback callback, long startTime, AdRequest request, int kind) {
        super();
        this.kind = kind;
        this.listener = callback;
        this.startTime = startTime;
        this.request = request;
    }


    /**
     * Click handler: every kind logs its own label and then calls onAdClicked if a callback is
     * set. Unlike the load and failure handlers, it changes no AdsUtils state.
     */
    @Override
    public final void k() {
        switch (this.kind) {
            case 0: {
                Logger.log(Level.DEBUG, Category.BannerAd, "Default banner ad clicked", null);
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdClicked();
                    return;
                }
                return;
            }

            case 1: {
                Logger.log(Level.DEBUG, Category.BannerAd, "Inline Adaptive banner ad clicked", null);
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdClicked();
                    return;
                }
                return;
            }

            case 2: {
                Logger.log(Level.DEBUG, Category.BannerAd, "large banner ad clicked", null);
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdClicked();
                    return;
                }
                return;
            }

            case 3: {
                Logger.log(Level.DEBUG, Category.BannerAd, "medium banner ad clicked", null);
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdClicked();
                    return;
                }
                return;
            }

            // Catches kind 4 and any other value not matched above, so an unexpected kind is
            // logged as collapsible.
            default: {
                Logger.log(Level.DEBUG, Category.BannerAd, "collapsible banner ad clicked", null);
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdClicked();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Close handler: only kind 4 logs and forwards onAdClosed. For example, kind 0 returns at once
     * and the callback never sees the close.
     */
    @Override
    public void a() {
        switch (this.kind) {
            case 4:
                Logger.log(Level.DEBUG, Category.BannerAd, "collapsible banner ad closed", null);
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdClosed();
                    return;
                }
                return;

            // Kinds 0 to 3 and any other value ignore the close event without logging it.
            default:
                return;
        }
    }

    /**
     * Open handler: it has the same shape as the click handler and forwards onAdOpened, with no
     * change to view or flag state.
     */
    @Override
    public final void j() {
        switch (this.kind) {
            case 0: {
                Logger.log(Level.DEBUG, Category.BannerAd, "Default banner ad opened", null);
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdOpened();
                    return;
                }
                return;
            }

            case 1: {
                Logger.log(Level.DEBUG, Category.BannerAd, "Inline Adaptive banner ad opened", null);
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdOpened();
                    return;
                }
                return;
            }

            case 2: {
                Logger.log(Level.DEBUG, Category.BannerAd, "large banner ad opened", null);
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdOpened();
                    return;
                }
                return;
            }

            case 3: {
                Logger.log(Level.DEBUG, Category.BannerAd, "medium banner ad opened", null);
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdOpened();
                    return;
                }
                return;
            }

            default: {
                Logger.log(Level.DEBUG, Category.BannerAd, "collapsible banner ad opened", null);
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdOpened();
                    return;
                }
                return;
            }
        }
    }


    /**
     * Failure handler. For each kind it reports the error with the start time, clears that kind's
     * loading flag, sets the container's visibility by whether it holds children, hides the
     * loading view, and then notifies the callback. Kinds 2 and above reach their branches through
     * a second switch on the same field.
     */
    @Override
    public final void d(i adError) {
        switch (this.kind) {
            case 0: {
                ViewGroup container;
                View loadingView;
                // The cast assumes bannerId holds a String; any other type throws
                // ClassCastException before the flag is reset.
                String bannerId = (String) this.request.bannerId;
                z1_2.a(this.startTime, bannerId, adError, "Default");
                // Reset before any view work, so a later request for this kind is not blocked even
                // if a view step below throws.
                AdsUtils.defaultBannerLoading = false;
                Reference containerRef = AdsUtils.defaultContainerRef;
                // An empty container is cleared and hidden; one still holding an ad stays visible
                if (containerRef != null && (container = (ViewGroup) containerRef.get()) != null && container.getChildCount() == 0) {
                    // The reference is read again for each step. If it was cleared between reads,
                    // that step does nothing, and the container may be emptied but left visible.
                    Reference clearRef = AdsUtils.defaultContainerRef;
                    if (clearRef != null && (container = (ViewGroup) clearRef.get()) != null) {
                        container.removeAllViews();
                    }
                    Reference hideRef = AdsUtils.defaultContainerRef;
                    if (hideRef != null && (container = (ViewGroup) hideRef.get()) != null) {
                        container.setVisibility(8);
                    }
                } else {
                    // Also reached when the reference is null or cleared; in that case this lookup
                    // finds nothing and no view changes.
                    Reference showRef = AdsUtils.defaultContainerRef;
                    if (showRef != null && (container = (ViewGroup) showRef.get()) != null) {
                        container.setVisibility(0);
                    }
                }
                // The loading view is hidden whatever the container's state was.
                Reference loadingRef = AdsUtils.defaultLoadingViewRef;
                if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                    loadingView.setVisibility(8);
                }
                // Called last, so the callback sees the container and the loading view already
                // updated.
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdFailedToLoad();
                    return;
                }
                return;
            }

            case 1: {
                ViewGroup container;
                View loadingView;
                String bannerId = (String) this.request.bannerId;
                z1_2.a(this.startTime, bannerId, adError, "Inline Adaptive");
                AdsUtils.inlineAdaptiveBannerLoading = false;
                Reference containerRef = AdsUtils.inlineAdaptiveContainerRef;
                if (containerRef != null && (container = (ViewGroup) containerRef.get()) != null && container.getChildCount() == 0) {
                    Reference clearRef = AdsUtils.inlineAdaptiveContainerRef;
                    if (clearRef != null && (container = (ViewGroup) clearRef.get()) != null) {
                        container.removeAllViews();
                    }
                    Reference hideRef = AdsUtils.inlineAdaptiveContainerRef;
                    if (hideRef != null && (container = (ViewGroup) hideRef.get()) != null) {
                        container.setVisibility(8);
                    }
                } else {
                    Reference showRef = AdsUtils.inlineAdaptiveContainerRef;
                    if (showRef != null && (container = (ViewGroup) showRef.get()) != null) {
                        container.setVisibility(0);
                    }
                }
                Reference loadingRef = AdsUtils.inlineAdaptiveLoadingViewRef;
                if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                    loadingView.setVisibility(8);
                }
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdFailedToLoad();
                    return;
                }
                return;
            }

            // Kinds 2, 3 and every value outside 0 to 3 reach this branch; the inner switch tests
            // kind again to pick among them.
            default:
                switch (this.kind) {
                    case 2: {
                        ViewGroup container;
                        View loadingView;
                        String bannerId = (String) this.request.bannerId;
                        // The label passed here is lowercase, while the default, inline adaptive
                        // and collapsible branches pass capitalised labels.
                        z1_2.a(this.startTime, bannerId, adError, "large");
                        AdsUtils.largeBannerLoading = false;
                        Reference containerRef = AdsUtils.largeContainerRef;
                        if (containerRef != null && (container = (ViewGroup) containerRef.get()) != null && container.getChildCount() == 0) {
                            Reference clearRef = AdsUtils.largeContainerRef;
                            if (clearRef != null && (container = (ViewGroup) clearRef.get()) != null) {
                                container.removeAllViews();
                            }
                            Reference hideRef = AdsUtils.largeContainerRef;
                            if (hideRef != null && (container = (ViewGroup) hideRef.get()) != null) {
                                container.setVisibility(8);
                            }
                        } else {
                            Reference showRef = AdsUtils.largeContainerRef;
                            if (showRef != null && (container = (ViewGroup) showRef.get()) != null) {
                                container.setVisibility(0);
                            }
                        }
                        Reference loadingRef = AdsUtils.largeLoadingViewRef;
                        if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                            loadingView.setVisibility(8);
                        }
                        BannerCallback callback = this.listener;
                        if (callback != null) {
                            callback.onAdFailedToLoad();
                            return;
                        }
                        return;
                    }

                    case 3: {
                        ViewGroup container;
                        View loadingView;
                        String bannerId = (String) this.request.bannerId;
                        z1_2.a(this.startTime, bannerId, adError, "medium");
                        AdsUtils.mediumBannerLoading = false;
                        Reference containerRef = AdsUtils.mediumContainerRef;
                        // Worked case: a medium container that still shows an earlier ad (one
                        // child) fails the empty test, so it is made VISIBLE and keeps that ad.
                        if (containerRef != null && (container = (ViewGroup) containerRef.get()) != null && container.getChildCount() == 0) {
                            Reference clearRef = AdsUtils.mediumContainerRef;
                            if (clearRef != null && (container = (ViewGroup) clearRef.get()) != null) {
                                container.removeAllViews();
                            }
                            Reference hideRef = AdsUtils.mediumContainerRef;
                            if (hideRef != null && (container = (ViewGroup) hideRef.get()) != null) {
                                container.setVisibility(8);
                            }
                        } else {
                            Reference showRef = AdsUtils.mediumContainerRef;
                            if (showRef != null && (container = (ViewGroup) showRef.get()) != null) {
                                container.setVisibility(0);
                            }
                        }
                        Reference loadingRef = AdsUtils.mediumLoadingViewRef;
                        if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                            loadingView.setVisibility(8);
                        }
                        // Only the medium branch runs pendingQueue, cast to
                        // SettingsActionCallback, and it runs before onAdFailedToLoad. A value of
                        // another type throws ClassCastException here, and the banner callback is
                        // then skipped.
                        SettingsActionCallback callback = (SettingsActionCallback) this.request.pendingQueue;
                        if (callback != null) {
                            callback.invoke();
                        }
                        BannerCallback bannerCallback = this.listener;
                        if (bannerCallback != null) {
                            bannerCallback.onAdFailedToLoad();
                        }
                        return;
                    }

                    // Catches kind 4 and every other value above 3, so all of them update the
                    // collapsible slots.
                    default: {
                        ViewGroup container;
                        View loadingView;
                        String bannerId = (String) this.request.bannerId;
                        z1_2.a(this.startTime, bannerId, adError, "Collapsible");
                        AdsUtils.collapsibleBannerLoading = false;
                        Reference containerRef = AdsUtils.collapsibleContainerRef;
                        if (containerRef != null && (container = (ViewGroup) containerRef.get()) != null && container.getChildCount() == 0) {
                            Reference clearRef = AdsUtils.collapsibleContainerRef;
                            if (clearRef != null && (container = (ViewGroup) clearRef.get()) != null) {
                                container.removeAllViews();
                            }
                            Reference hideRef = AdsUtils.collapsibleContainerRef;
                            if (hideRef != null && (container = (ViewGroup) hideRef.get()) != null) {
                                container.setVisibility(8);
                            }
                        } else {
                            Reference showRef = AdsUtils.collapsibleContainerRef;
                            if (showRef != null && (container = (ViewGroup) showRef.get()) != null) {
                                container.setVisibility(0);
                            }
                        }
                        Reference loadingRef = AdsUtils.collapsibleLoadingViewRef;
                        if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                            loadingView.setVisibility(8);
                        }
                        BannerCallback bannerCallback = this.listener;
                        if (bannerCallback != null) {
                            bannerCallback.onAdFailedToLoad();
                            return;
                        }
                        return;
                    }
                }

        }
    }


    /**
     * Load handler. For each kind it reports success, clears the loading flag, detaches that
     * kind's static ad view from its current parent, empties the container, adds the ad view,
     * hides the loading view, and passes the same view to onAdLoaded. All kinds except 3 run
     * inside a try block.
     */
    @Override
    public final void i() {
        ViewParent parent;
        // Kinds 0 and 1 hide the loading view before adding the ad; kinds 2, 3 and the default add
        // the ad first. In both orders both steps finish before the callback runs.
        switch (this.kind) {
            case 0:
                try {
                    long startTime = this.startTime;
                    String bannerId = (String) this.request.bannerId;
                    z1_2.b(bannerId, "Default", startTime);
                    // Cleared as soon as the load is reported, before any view work that could
                    // throw and be caught below.
                    AdsUtils.defaultBannerLoading = false;
                    // Read from AdsUtils, not passed in with the event, so whatever view is stored
                    // there for this kind is the one placed and reported.
                    View adView = AdsUtils.defaultAdView;
                    if (adView != null) {
                        parent = adView.getParent();
                    } else {
                        parent = null;
                    }
                    // Detach the ad view from any previous parent before adding it to the container
                    ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    // An Android View can have only one parent, so it is removed first; otherwise
                    // addView below would throw IllegalStateException and the catch would swallow
                    // the load.
                    if (parentGroup != null) {
                        parentGroup.removeView(AdsUtils.defaultAdView);
                    }
                    ViewGroup container;
                    View loadingView;
                    // Removes any earlier ad or placeholder, so the container holds only the new
                    // ad view after addView.
                    Reference clearRef = AdsUtils.defaultContainerRef;
                    if (clearRef != null && (container = (ViewGroup) clearRef.get()) != null) {
                        container.removeAllViews();
                    }
                    Reference loadingRef = AdsUtils.defaultLoadingViewRef;
                    if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                        loadingView.setVisibility(8);
                    }
                    // If the container reference is null or cleared, the ad is not placed, yet
                    // onAdLoaded still fires with the view.
                    Reference containerRef = AdsUtils.defaultContainerRef;
                    if (containerRef != null && (container = (ViewGroup) containerRef.get()) != null) {
                        container.addView(AdsUtils.defaultAdView);
                    }
                    // If the stored ad view is null, addView above throws, so control goes to the
                    // catch and this callback does not run.
                    BannerCallback callback = this.listener;
                    if (callback != null) {
                        callback.onAdLoaded(AdsUtils.defaultAdView);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // The error is only logged. The loading flag is already false, but the
                    // callback gets neither a loaded nor a failed notification.
                    Logger.log(Level.ERROR, Category.BannerAd, "default banner exception in onAdLoaded -> " + e.getMessage(), null);
                    return;
                }

            case 1:
                try {

                    long startTime = this.startTime;
                    String bannerId = (String) this.request.bannerId;
                    z1_2.b(bannerId, "Inline Adaptive", startTime);
                    AdsUtils.inlineAdaptiveBannerLoading = false;
                    View adView = AdsUtils.inlineAdaptiveAdView;
                    if (adView != null) {
                        parent = adView.getParent();
                    } else {
                        parent = null;
                    }
                    ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (parentGroup != null) {
                        parentGroup.removeView(AdsUtils.inlineAdaptiveAdView);
                    }
                    ViewGroup container;
                    View loadingView;
                    Reference clearRef = AdsUtils.inlineAdaptiveContainerRef;
                    if (clearRef != null && (container = (ViewGroup) clearRef.get()) != null) {
                        container.removeAllViews();
                    }
                    Reference loadingRef = AdsUtils.inlineAdaptiveLoadingViewRef;
                    if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                        loadingView.setVisibility(8);
                    }
                    Reference containerRef = AdsUtils.inlineAdaptiveContainerRef;
                    if (containerRef != null && (container = (ViewGroup) containerRef.get()) != null) {
                        container.addView(AdsUtils.inlineAdaptiveAdView);
                    }
                    BannerCallback callback = this.listener;
                    if (callback != null) {
                        callback.onAdLoaded(AdsUtils.inlineAdaptiveAdView);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Logger.log(Level.ERROR, Category.BannerAd, "inline adaptive banner exception in onAdLoaded -> " + e.getMessage(), null);
                    return;
                }

            // The large branch adds the ad before hiding the loading view, unlike kinds 0 and 1.
            case 2:
                try {

                    long startTime = this.startTime;
                    String bannerId = (String) this.request.bannerId;
                    z1_2.b(bannerId, "large", startTime);
                    AdsUtils.largeBannerLoading = false;
                    View adView = AdsUtils.largeAdView;
                    if (adView != null) {
                        parent = adView.getParent();
                    } else {
                        parent = null;
                    }
                    ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (parentGroup != null) {
                        parentGroup.removeView(AdsUtils.largeAdView);
                    }
                    ViewGroup container;
                    View loadingView;
                    Reference clearRef = AdsUtils.largeContainerRef;
                    if (clearRef != null && (container = (ViewGroup) clearRef.get()) != null) {
                        container.removeAllViews();
                    }
                    Reference containerRef = AdsUtils.largeContainerRef;
                    if (containerRef != null && (container = (ViewGroup) containerRef.get()) != null) {
                        container.addView(AdsUtils.largeAdView);
                    }
                    Reference loadingRef = AdsUtils.largeLoadingViewRef;
                    if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                        loadingView.setVisibility(8);
                    }
                    BannerCallback callback = this.listener;
                    if (callback != null) {
                        callback.onAdLoaded(AdsUtils.largeAdView);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Logger.log(Level.ERROR, Category.BannerAd, "large banner exception in onAdLoaded -> " + e.getMessage(), null);
                    return;
                }

            // This branch has no try block, so an exception here, for example from addView,
            // propagates to whatever delivered the event instead of being logged.
            case 3: {
                long startTime = this.startTime;
                String bannerId = (String) this.request.bannerId;
                z1_2.b(bannerId, "medium", startTime);
                AdsUtils.mediumBannerLoading = false;
                View adView = AdsUtils.mediumAdView;
                if (adView != null) {
                    parent = adView.getParent();
                } else {
                    parent = null;
                }
                ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (parentGroup != null) {
                    parentGroup.removeView(AdsUtils.mediumAdView);
                }
                ViewGroup container;
                View loadingView;
                Reference clearRef = AdsUtils.mediumContainerRef;
                if (clearRef != null && (container = (ViewGroup) clearRef.get()) != null) {
                    container.removeAllViews();
                }
                Reference containerRef = AdsUtils.mediumContainerRef;
                if (containerRef != null && (container = (ViewGroup) containerRef.get()) != null) {
                    container.addView(AdsUtils.mediumAdView);
                }
                Reference loadingRef = AdsUtils.mediumLoadingViewRef;
                if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                    loadingView.setVisibility(8);
                }
                BannerCallback bannerCallback = this.listener;
                if (bannerCallback != null) {
                    bannerCallback.onAdLoaded(AdsUtils.mediumAdView);
                    return;
                }
                return;
            }

            // Serves kind 4 and every other value outside 0 to 3, so all of them share the
            // collapsible ad view and container.
            default:
                try {
                    long startTime = this.startTime;
                    String bannerId = (String) this.request.bannerId;
                    z1_2.b(bannerId, "Collapsible", startTime);
                    AdsUtils.collapsibleBannerLoading = false;
                    View adView = AdsUtils.collapsibleAdView;
                    if (adView != null) {
                        parent = adView.getParent();
                    } else {
                        parent = null;
                    }
                    ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (parentGroup != null) {
                        parentGroup.removeView(AdsUtils.collapsibleAdView);
                    }
                    ViewGroup container;
                    View loadingView;
                    Reference clearRef = AdsUtils.collapsibleContainerRef;
                    if (clearRef != null && (container = (ViewGroup) clearRef.get()) != null) {
                        container.removeAllViews();
                    }
                    Reference containerRef = AdsUtils.collapsibleContainerRef;
                    if (containerRef != null && (container = (ViewGroup) containerRef.get()) != null) {
                        container.addView(AdsUtils.collapsibleAdView);
                    }
                    Reference loadingRef = AdsUtils.collapsibleLoadingViewRef;
                    if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                        loadingView.setVisibility(8);
                    }
                    BannerCallback callback = this.listener;
                    if (callback != null) {
                        callback.onAdLoaded(AdsUtils.collapsibleAdView);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Logger.log(Level.ERROR, Category.BannerAd, "collapsible banner exception in onAdLoaded -> " + e.getMessage(), null);
                    return;
                }

        }
    }

    /**
     * Impression handler: it hides that kind's loading view and then forwards onAdImpression. It
     * leaves the loading flag and the container as they are.
     */
    @Override
    public final void e() {
        switch (this.kind) {
            case 0: {
                Logger.log(Level.DEBUG, Category.BannerAd, "Default banner ad impression", null);
                View loadingView;
                Reference loadingRef = AdsUtils.defaultLoadingViewRef;
                if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                    loadingView.setVisibility(8);
                }
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdImpression();
                    return;
                }
                return;
            }

            case 1: {
                Logger.log(Level.DEBUG, Category.BannerAd, "Inline Adaptive banner ad impression", null);
                View loadingView;
                Reference loadingRef = AdsUtils.inlineAdaptiveLoadingViewRef;
                if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                    loadingView.setVisibility(8);
                }
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdImpression();
                    return;
                }
                return;
            }

            case 2: {
                Logger.log(Level.DEBUG, Category.BannerAd, "large banner ad impression", null);
                View loadingView;
                Reference loadingRef = AdsUtils.largeLoadingViewRef;
                if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                    loadingView.setVisibility(8);
                }
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdImpression();
                    return;
                }
                return;
            }

            case 3: {
                Logger.log(Level.DEBUG, Category.BannerAd, "medium banner ad impression", null);
                View loadingView;
                Reference loadingRef = AdsUtils.mediumLoadingViewRef;
                if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                    loadingView.setVisibility(8);
                }
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdImpression();
                    return;
                }
                return;
            }

            // Kind 4 and every other unmatched value hide the collapsible loading view.
            default: {
                Logger.log(Level.DEBUG, Category.BannerAd, "collapsible banner ad impression", null);
                View loadingView;
                Reference loadingRef = AdsUtils.collapsibleLoadingViewRef;
                if (loadingRef != null && (loadingView = (View) loadingRef.get()) != null) {
                    loadingView.setVisibility(8);
                }
                BannerCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdImpression();
                    return;
                }
                return;
            }
        }
    }
    }
