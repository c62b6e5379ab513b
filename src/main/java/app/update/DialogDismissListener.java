package app.update;

import android.content.DialogInterface;

import com.brilaro.adssdk.advert.AnalyticsKt2;

import app.ads.util.AdsUtils;

import core.ContextUtils;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int dialogId;

    public DialogDismissListener(int dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every branch re-enables ads, undoing DialogShowListener. Ids 5 and above share the
        // default branch.
        switch (this.dialogId) {
            case 0:
                ContextUtils.currentScreen = "AppUpdateDialog";
                AdsUtils.adsEnabled = true;
                AnalyticsKt2.logItem("app_update_dialog_dismiss", "app_update_dialog_dismiss");
                return;
            case 1:
                // Unlike DialogShowListener, ids 1, 3 and 4 set currentScreen directly instead of
                // calling AppUtils.setScreenName.
                ContextUtils.currentScreen = "general dialog";
                AdsUtils.adsEnabled = true;
                return;
            case 2:
                ContextUtils.currentScreen = "loadingDialog";
                AdsUtils.adsEnabled = true;
                return;
            case 3:
                ContextUtils.currentScreen = "appUsagePermission";
                AdsUtils.adsEnabled = true;
                return;
            case 4:
                ContextUtils.currentScreen = "NotificationPermission";
                AdsUtils.adsEnabled = true;
                return;
            default:
                ContextUtils.currentScreen = "NotificationPermissionDialog";
                AdsUtils.adsEnabled = true;
                return;
        }
    }
}
