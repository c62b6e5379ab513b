package app.ads;

import android.app.Dialog;

import com.google.android.gms.internal.measurement.z1_2;
import com.brilaro.adssdk.intertesialAds.InterstitialAdType;

/**
 * Runs the same checks as ShowAdRunnable, but this variant closes the dialog itself before
 * requesting the ad.
 */
public final class ShowAdFunction implements z5.a_2 {

    public final com.brilaro.adssdk.intertesialAds.a_2 adManager;

    public final z5.a_2 onAdShown;

    public final String adUnitId;

    public final boolean preload;

    public final z5.a_2 onAdFailed;

    public final z5.a_2 onAdClosed;

    public final z5.a_2 onAdClicked;

    public final z5.a_2 onAdRewarded;

    public final InterstitialAdType adType;

    /**
     * Argument order matches ShowAdRunnable, so callers must keep callbacks in the same positions.
     */
    public ShowAdFunction(
            com.brilaro.adssdk.intertesialAds.a_2 interstitialAdManager,
            z5.a_2 function2,
            String str,
            boolean z,
            z5.a_2 function22,
            z5.a_2 function23,
            z5.a_2 function24,
            z5.a_2 function25,
            InterstitialAdType interstitialAdType
    ) {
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
    public Object invoke() {

        com.brilaro.adssdk.intertesialAds.a_2 adManager = this.adManager;
        if (!adManager.d) {

            // Dismisses the shared dialog before showing the ad.
            Dialog dialog = z1_2.d;
            if (dialog != null && dialog.isShowing()) {

                // The static field is read again, so it needs its own null check.
                Dialog dialog2 = z1_2.d;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }

                // Runs only after the dialog has been dismissed.
                this.onAdShown.invoke();
                adManager.e(this.adUnitId, this.preload, 0L,
                        this.onAdFailed, this.onAdClosed, this.onAdClicked,
                        this.onAdRewarded, this.adType
                );
            }
        }
        // Returns the same value on every path, whether or not an ad was requested.
        return m5.e_2.a;
    }
}
