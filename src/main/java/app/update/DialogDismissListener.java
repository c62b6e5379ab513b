/*
 * On dialog dismissal, records the screen name for the dialog chosen by dialogId in ScreenTracker
 * and clears AdsUtils.blockInterstitial so interstitials are no longer held back; id 0 also logs
 * an analytics event.
 */
package app.update;

import android.content.DialogInterface;

import com.brilaro.adssdk.advert.AnalyticsKt2;

import app.ads.util.AdsUtils;

import tracking.ScreenTracker;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Picks the screen name; ids 0 to 4 are named cases, anything else takes the default.
     */
    public final int dialogId;

    public DialogDismissListener(int dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every branch resets blockInterstitial to false, undoing the true set on show for ids 0
        // and 2.
        switch (this.dialogId) {
            case 0:
                ScreenTracker.screenName = "AppUpdateDialog";
                AdsUtils.blockInterstitial = false;
                AnalyticsKt2.logItem("app_update_dialog_dismiss", "app_update_dialog_dismiss");
                return;
            case 1:
                // Unlike DialogShowListener, ids 1, 3 and 4 set the screen name directly instead of
                // calling AppUtils.setScreenName.
                ScreenTracker.screenName = "general dialog";
                AdsUtils.blockInterstitial = false;
                return;
            case 2:
                ScreenTracker.screenName = "loadingDialog";
                AdsUtils.blockInterstitial = false;
                return;
            case 3:
                ScreenTracker.screenName = "appUsagePermission";
                AdsUtils.blockInterstitial = false;
                return;
            case 4:
                ScreenTracker.screenName = "NotificationPermission";
                AdsUtils.blockInterstitial = false;
                return;
            // Id 5 and any unlisted id record NotificationPermissionDialog.
            default:
                ScreenTracker.screenName = "NotificationPermissionDialog";
                AdsUtils.blockInterstitial = false;
                return;
        }
    }
}
