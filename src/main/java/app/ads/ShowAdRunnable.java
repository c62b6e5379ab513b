/*
 * Makes the same show request as ShowAdFunction, but as a Runnable. It holds the same manager,
 * unit id, preload flag, ad type and five callbacks. run shows the ad only while the manager's
 * callbacks are not cancelled and the static dialog in z1_2 is still showing. It leaves that
 * dialog on screen, which is where it differs from ShowAdFunction.
 */
package app.ads;

import android.app.Dialog;

import com.google.android.gms.internal.measurement.z1_2;
import com.brilaro.adssdk.intertesialAds.InterstitialAdType;

public final class ShowAdRunnable implements Runnable {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAdShown;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAdFailed;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAdClosed;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAdClicked;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAdRewarded;

    public final com.brilaro.adssdk.intertesialAds.InterstitialAdManager adManager;

    public final InterstitialAdType adType;

    public final String adUnitId;

    public final boolean preload;

    public ShowAdRunnable(
            com.brilaro.adssdk.intertesialAds.InterstitialAdManager interstitialAdManager,
            kotlin.jvm.functions.Function0<kotlin.Unit> function2,
            String str, boolean z,
            kotlin.jvm.functions.Function0<kotlin.Unit> function22,
            kotlin.jvm.functions.Function0<kotlin.Unit> function23,
            kotlin.jvm.functions.Function0<kotlin.Unit> function24,
            kotlin.jvm.functions.Function0<kotlin.Unit> function25,
            InterstitialAdType interstitialAdType
    ) {
        // Nothing is checked at construction. The cancellation and dialog checks use the state at
        // the moment run is called.
        this.adManager = interstitialAdManager;
        this.onAdShown = function2;
        this.adUnitId = str;
        this.preload = z;
        this.onAdFailed = function22;
        this.onAdClosed = function23;
        this.onAdClicked = function24;
        this.onAdRewarded = function25;
        this.adType = interstitialAdType;
    }

    @Override
    public void run() {

        com.brilaro.adssdk.intertesialAds.InterstitialAdManager adManager = this.adManager;
        if (!adManager.isCallbackCancelled()) {

            // Shows the ad only while the shared dialog is still on screen.
            Dialog dialog = z1_2.d;
            // If the dialog is gone by the time run executes, the request is dropped without any
            // callback.
            if (dialog != null && dialog.isShowing()) {
                // onAdShown fires first. The other four callbacks go to showAd in the order
                // failed, closed, clicked, rewarded.
                this.onAdShown.invoke();
                adManager.showAd(this.adUnitId, this.preload, 0L,
                        this.onAdFailed, this.onAdClosed, this.onAdClicked,
                        this.onAdRewarded, this.adType
                );
            }
        }
    }
}
