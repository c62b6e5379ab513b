/*
 * Does the same dialog-gated show as ShowAdFunction, but takes the app's MainFragmentAction and
 * DialogAction callbacks and always uses the default ad type. invoke dismisses the static dialog
 * in z1_2 when it is showing, then passes all four callbacks to showAd. Unlike ShowAdFunction, it
 * fires none of them itself.
 */
package app.ads;

import android.app.Dialog;

import app.main.DialogAction;
import app.main.MainFragmentAction;
import app.permissions.ui.AdConfig;

import com.google.android.gms.internal.measurement.z1_2;
import com.brilaro.adssdk.intertesialAds.InterstitialAdType;

public final class ShowAdFunctionLite implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final MainFragmentAction onAdShown;

    public final DialogAction onAdFailed;

    public final MainFragmentAction onAdClosed;

    public final MainFragmentAction onAdClicked;

    public final com.brilaro.adssdk.intertesialAds.InterstitialAdManager adManager;

    public final String adUnitId;

    public final boolean preload;

    /**
     * Only the manager, unit id, preload flag and four callbacks are kept.
     */
    public ShowAdFunctionLite(com.brilaro.adssdk.intertesialAds.InterstitialAdManager interstitialAdManager, AdConfig adConfig,
                              String str, boolean z, MainFragmentAction MainFragmentAction,
                              DialogAction dialogAction, MainFragmentAction MainFragmentAction2,
                              MainFragmentAction MainFragmentAction3
    ) {
        this.adManager = interstitialAdManager;
        this.adUnitId = str;
        this.preload = z;
        this.onAdShown = MainFragmentAction;
        this.onAdFailed = dialogAction;
        this.onAdClosed = MainFragmentAction2;
        this.onAdClicked = MainFragmentAction3;
    }

    @Override
    public kotlin.Unit invoke() {

        com.brilaro.adssdk.intertesialAds.InterstitialAdManager adManager = this.adManager;
        // Nothing happens while the manager's callbacks are cancelled.
        if (!adManager.isCallbackCancelled()) {

            // Dismisses the shared dialog before showing the ad.
            Dialog dialog = z1_2.d;
            // A missing or hidden dialog means showAd is not called and no callback ever runs.
            if (dialog != null && dialog.isShowing()) {

                Dialog dialog2 = z1_2.d;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }

                // The callbacks fill showAd's four callback slots in the order shown, failed,
                // closed, clicked, and the type is always DEFAULT_AD.
                adManager.showAd(this.adUnitId, this.preload, 0L,
                        this.onAdShown, this.onAdFailed, this.onAdClosed,
                        this.onAdClicked, InterstitialAdType.DEFAULT_AD
                );
            }
        }
        // Returns Unit whether or not an ad was requested.
        return kotlin.Unit.INSTANCE;
    }

}
