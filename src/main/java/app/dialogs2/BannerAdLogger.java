package app.dialogs2;

import android.util.Log;

import app.common.NoValue;
import app.functions.Callback2;

import com.example.softupdate.dialogs.AppDetailDialog;

/**
 * switching_field picks the ad event to log: 0 is a click, 1 an impression, and any other value an
 * open. Every branch logs under "App_" plus the dialog tag.
 */
public final class BannerAdLogger implements Callback2 {

    public final int switching_field;
    public final AppDetailDialog dialog;

    public BannerAdLogger(AppDetailDialog appDetailDialog, int i) {
        this.switching_field = i;
        this.dialog = appDetailDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                Log.e("App_" + this.dialog.tag, "showBannerAd() -> onAdClicked");
                return NoValue.INSTANCE;

            case 1:
                Log.e("App_" + this.dialog.tag, "showBannerAd() -> onAdImpression");
                return NoValue.INSTANCE;

            default:
                Log.e("App_" + this.dialog.tag, "showBannerAd() -> onAdOpened");
                return NoValue.INSTANCE;
        }
    }
}
