/*
 * Runnable form of ShowAdFunctionLite. It holds the manager, unit id, preload flag and four app
 * callbacks, and on run asks the manager for a DEFAULT_AD show. Unlike ShowAdFunctionLite, it does
 * not dismiss the static dialog in z1_2; it only requires that dialog to be showing.
 */
package app.ads;

import android.app.Dialog;

import app.main.DialogAction;
import app.main.MainFragmentAction;
import app.permissions.ui.AdConfig;

import com.google.android.gms.internal.measurement.z1_2;
import com.brilaro.adssdk.intertesialAds.InterstitialAdType;

public final class ShowAdRunnableLite implements Runnable {

    public final MainFragmentAction onAdShown;

    public final DialogAction onAdFailed;

    public final MainFragmentAction onAdClosed;

    public final MainFragmentAction onAdClicked;

    public final com.brilaro.adssdk.intertesialAds.InterstitialAdManager adManager;

    public final String adUnitId;

    public final boolean preload;

    public ShowAdRunnableLite(
            com.brilaro.adssdk.intertesialAds.InterstitialAdManager interstitialAdManager, AdConfig adConfig,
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
    public void run() {

        com.brilaro.adssdk.intertesialAds.InterstitialAdManager adManager = this.adManager;
        // Nothing happens while the manager's callbacks are cancelled, and the check runs when the task
        // runs.
        if (!adManager.isCallbackCancelled()) {

            // Shows the ad only while the shared dialog is still on screen.
            Dialog dialog = z1_2.d;
            // A missing or hidden dialog drops the request, and no callback runs.
            if (dialog != null && dialog.isShowing()) {
                // All four callbacks go to showAd in the order shown, failed, closed, clicked;
                // this class invokes none of them itself.
                adManager.showAd(this.adUnitId, this.preload, 0L,
                        this.onAdShown, this.onAdFailed, this.onAdClosed,
                        this.onAdClicked, InterstitialAdType.DEFAULT_AD
                );
            }
        }
    }

}
