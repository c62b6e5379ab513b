/*
 * Runs one of two splash interstitial steps for a SplashScreen, chosen by the kind passed at
 * construction. Each step logs analytics and starts a coroutine in the screen's lifecycle scope,
 * so invoke returns before the awaited delay finishes.
 */
package com.example.softupdate.ui.fragments.splash;

import android.util.Log;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads.util.AdsUtils;

import com.brilaro.adssdk.advert.AnalyticsKt2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashAdAction implements Function0<Unit> {
    /**
     * Only the value 0 is special; every other value takes the default branch.
     */
    public final int kind;
    public final SplashScreen screen;

    public SplashAdAction(SplashScreen splashScreen, int i) {
        this.kind = i;
        this.screen = splashScreen;
    }

    // kind 0: interstitial already loaded; otherwise: validate the interstitial.
    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                SplashScreen splashScreen2 = this.screen;
                String str = splashScreen2.getLogTag();

                Log.e("App_" + str, "loadInterstitialAd() -> adAlreadyLoaded");
                // When AdsUtils.defaultAd is null, only the log line above is written and
                // nothing else happens.
                if (AdsUtils.defaultAd != null) {
                    AnalyticsKt2.logItem("splash_interstitial_already_loaded", "splash_interstitial_already_loaded");
                    // The coroutine is tied to the screen's lifecycle scope, so it is cancelled if
                    // the screen is destroyed before awaitAdDelayShort completes.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashScreen2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> splashScreen2.awaitAdDelayShort(continuation));
                }
                return Unit.INSTANCE;
            default:
                AnalyticsKt2.logItem("splash_interstitial_validate", "splash_interstitial_validate");
                SplashScreen splashScreen3 = this.screen;
                // Unlike kind 0, this branch does not check AdsUtils.defaultAd; it always logs and
                // then waits via awaitAdDelayLong.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashScreen3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> splashScreen3.awaitAdDelayLong(continuation));
                return Unit.INSTANCE;
        }
    }
}
