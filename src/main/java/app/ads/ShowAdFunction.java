/*
 * Wraps one interstitial show request as a Kotlin no-argument function. The constructor only
 * stores the ad manager, unit id, preload flag, ad type and five callbacks. invoke acts only when
 * the manager's callbacks are not cancelled and the static dialog in z1_2 is present and showing.
 * It then dismisses that dialog, fires onAdShown and hands the other four callbacks to the
 * manager's showAd.
 */
package app.ads;

import android.app.Dialog;

import com.google.android.gms.internal.measurement.z1_2;
import com.brilaro.adssdk.intertesialAds.InterstitialAdType;

public final class ShowAdFunction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final com.brilaro.adssdk.intertesialAds.InterstitialAdManager adManager;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAdShown;

    public final String adUnitId;

    public final boolean preload;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAdFailed;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAdClosed;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAdClicked;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAdRewarded;

    public final InterstitialAdType adType;

    public ShowAdFunction(
            com.brilaro.adssdk.intertesialAds.InterstitialAdManager interstitialAdManager,
            kotlin.jvm.functions.Function0<kotlin.Unit> function2,
            String str,
            boolean z,
            kotlin.jvm.functions.Function0<kotlin.Unit> function22,
            kotlin.jvm.functions.Function0<kotlin.Unit> function23,
            kotlin.jvm.functions.Function0<kotlin.Unit> function24,
            kotlin.jvm.functions.Function0<kotlin.Unit> function25,
            InterstitialAdType interstitialAdType
    ) {
        // No callback runs here; everything waits until invoke is called.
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
    public kotlin.Unit invoke() {

        com.brilaro.adssdk.intertesialAds.InterstitialAdManager adManager = this.adManager;
        // Checked on each invoke, so a function built before cancellation does nothing once it is
        // cancelled.
        if (!adManager.isCallbackCancelled()) {

            // Dismisses the shared dialog before showing the ad.
            Dialog dialog = z1_2.d;
            // If the dialog is missing or already hidden, neither showAd nor any callback runs, so
            // the caller gets no signal at all.
            if (dialog != null && dialog.isShowing()) {

                // The static field is read again and null-checked again, so dismiss is only called
                // on a non-null value.
                Dialog dialog2 = z1_2.d;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }

                // onAdShown fires right after the dismissal and before showAd is called.
                this.onAdShown.invoke();
                adManager.showAd(this.adUnitId, this.preload, 0L,
                        this.onAdFailed, this.onAdClosed, this.onAdClicked,
                        this.onAdRewarded, this.adType
                );
            }
        }
        // Always Unit, whichever branch was taken.
        return kotlin.Unit.INSTANCE;
    }
}
