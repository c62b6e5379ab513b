/*
 * On dialog show, records the screen name for dialogId; ids 0 and 2 write ScreenTracker directly
 * and set AdsUtils.blockInterstitial, with id 0 also logging an analytics event, while the other
 * ids go through AppUtils.setScreenName.
 */
package app.update;

import android.content.DialogInterface;

import com.example.softupdate.utils.AppUtils;
import com.brilaro.adssdk.advert.AnalyticsKt2;

import app.ads.util.AdsUtils;

import tracking.ScreenTracker;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int dialogId;

    public DialogShowListener(int dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.dialogId) {
            case 0:
                ScreenTracker.screenName = "AppUpdateDialog";
                // Set true here and reset to false by DialogDismissListener when the dialog is
                // dismissed.
                AdsUtils.blockInterstitial = true;
                AnalyticsKt2.logItem("app_update_dialog_show", "app_update_dialog_show");
                return;
            case 1:
                AppUtils.setScreenName("general dialog");
                return;
            case 2:
                ScreenTracker.screenName = "loadingDialog";
                AdsUtils.blockInterstitial = true;
                return;
            case 3:
                AppUtils.setScreenName("appUsagePermission");
                return;
            case 4:
                AppUtils.setScreenName("NotificationPermission");
                return;
            case 5:
                AppUtils.setScreenName("NotificationPermissionDialog");
                return;
            // Unlisted ids are handled like id 3 and reported as appUsagePermission.
            default:
                AppUtils.setScreenName("appUsagePermission");
                return;
        }
    }
}
