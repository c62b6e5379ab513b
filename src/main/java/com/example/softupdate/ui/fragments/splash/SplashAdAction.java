package com.example.softupdate.ui.fragments.splash;

import android.util.Log;

import androidx.lifecycle.j_2;

import app.ads.util.AdsUtils;

import com.brilaro.adssdk.advert.AnalyticsKt2;

import m5.e_2;

import z5.a_2;

/**
 * kind selects the branch. 0 takes the already-loaded path, and every other value takes the
 * validate path.
 */
public final class SplashAdAction implements a_2 {
    public final int kind;
    public final SplashScreen screen;

    public SplashAdAction(SplashScreen splashScreen, int i) {
        this.kind = i;
        this.screen = splashScreen;
    }

    // kind 0: interstitial already loaded; otherwise: validate the interstitial.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SplashScreen splashScreen2 = this.screen;
                String str = splashScreen2.logTag;

                Log.e("App_" + str, "loadInterstitialAd() -> adAlreadyLoaded");
                // When AdsUtils.interstitialAd is null, only the log line above is written and
                // nothing else happens.
                if (AdsUtils.interstitialAd != null) {
                    AnalyticsKt2.logItem("splash_interstitial_already_loaded", "splash_interstitial_already_loaded");
                    kotlinx.coroutines.a_2.c(j_2.g(splashScreen2), null, new SplashScreen$loadAd$1$1$1(splashScreen2, null), 3);
                }
                return e_2.a;
            default:
                // Reached for any kind other than 0, such as 1 or -1.
                AnalyticsKt2.logItem("splash_interstitial_validate", "splash_interstitial_validate");
                SplashScreen splashScreen3 = this.screen;
                kotlinx.coroutines.a_2.c(j_2.g(splashScreen3), null, new SplashScreen$loadAd$1$4$1(splashScreen3, null), 3);
                return e_2.a;
        }
    }
}
