/*
 * Logs banner ad lifecycle events for AppDetailDialog under the tag "App_" plus the dialog's log
 * tag. Value 0 logs a click, 1 logs an impression and any other value logs the ad opening. Each
 * branch returns Unit.INSTANCE.
 */
package app.dialogs2;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.example.softupdate.dialogs.AppDetailDialog;

public final class BannerAdLogger implements Function0 {

    public final int switching_field;
    public final AppDetailDialog dialog;

    public BannerAdLogger(AppDetailDialog appDetailDialog, int i) {
        this.switching_field = i;
        this.dialog = appDetailDialog;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched exactly, so any other value, negative ones included, logs
        // onAdOpened.
        switch (this.switching_field) {
            case 0:
                Log.e("App_" + this.dialog.getLogTag(), "showBannerAd() -> onAdClicked");
                return Unit.INSTANCE;

            case 1:
                Log.e("App_" + this.dialog.getLogTag(), "showBannerAd() -> onAdImpression");
                return Unit.INSTANCE;

            default:
                Log.e("App_" + this.dialog.getLogTag(), "showBannerAd() -> onAdOpened");
                return Unit.INSTANCE;
        }
    }
}
