package app.update;

import androidx.appcompat.widget.s1_2;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.brilaro.adssdk.advert.AnalyticsKt2;
import com.brilaro.adssdk.logger.Category;
import com.brilaro.adssdk.logger.Level;
import com.brilaro.adssdk.logger.Logger;

/**
 * Hears the in-app update's install state for its host (an s1_2 update bundle): logs each status
 * and, once a flexible update is downloaded, has Play install it.
 */
public final class AppUpdateStateListener implements InstallStateUpdatedListener {
    public final s1_2 host;

    public AppUpdateStateListener(s1_2 host) {
        this.host = host;
    }

    // Install status codes: 0 unknown, 4 installed, 5 failed, 6 cancelled, 11 downloaded.
    @Override
    public final void onStateUpdate(InstallState state) {
        Logger.INSTANCE.log(Level.DEBUG, Category.IAU, "update state:" + state, null);
        // This is reset on every update, whatever the status code.
        s1_2.F = false;
        int code = state.installStatus();
        if (code != 0) {
            // Code 11 falls through to the completion path below. Every other nonzero code only
            // logs, or for unlisted codes does nothing, and returns.
            if (code != 11) {
                if (code == 4) {
                    AnalyticsKt2.logItem("IAU_download_installed", "IAU_download_installed");
                    return;
                } else if (code == 5) {
                    AnalyticsKt2.logItem("IAU_download_failed", "IAU_download_failed");
                    return;
                } else if (code == 6) {
                    AnalyticsKt2.logItem("IAU_download_cancelled", "IAU_download_cancelled");
                    return;
                } else {
                    return;
                }
            }
            AnalyticsKt2.logItem("IAU_download_completed", "IAU_download_completed");
            AppUpdateManager appUpdateManager = (AppUpdateManager) this.host.B;
            // If the host has no update manager, the download is logged but nothing further
            // happens. Otherwise Play is asked to install the downloaded update.
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
            return;
        }
        AnalyticsKt2.logItem("IAU_download_status_unknown", "IAU_download_status_unknown");
    }
}
