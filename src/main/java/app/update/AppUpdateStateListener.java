package app.update;

import android.util.Log;

import androidx.appcompat.widget.s1_2;

import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.zza;
import com.brilaro.adssdk.advert.AnalyticsKt2;
import com.brilaro.adssdk.logger.Category;
import com.brilaro.adssdk.logger.Level;
import com.brilaro.adssdk.logger.Logger;

import appupdate.UpdateManager;
import appupdate.UpdateService;
import appupdate.UpdateTask;

import binder.ServiceConnector;

import logging.PlayCoreLogger;

import app.tasks.TaskCompletionSource;

public final class AppUpdateStateListener {
    public final s1_2 host;

    public AppUpdateStateListener(s1_2 host) {
        this.host = host;
    }

    // Install status codes: 0 unknown, 4 installed, 5 failed, 6 cancelled, 11 downloaded.
    public final void onStateUpdate(zza state) {
        Logger.log(Level.DEBUG, Category.IAU, "update state:" + state, null);
        // This is reset on every update, whatever the status code.
        s1_2.F = false;
        int code = state.a;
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
            UpdateManager appUpdateManager = (UpdateManager) this.host.B;
            // If the host has no update manager, the download is logged but nothing further
            // happens.
            if (appUpdateManager != null) {
                String packageName = appUpdateManager.context.getPackageName();
                UpdateService self = appUpdateManager.updateService;
                ServiceConnector appUpdateService = self.connector;
                // Without a service connection, this logs error -9 and passes InstallException(-9)
                // to B1_2.m instead of completing.
                if (appUpdateService == null) {
                    Object[] args = {-9};
                    PlayCoreLogger logger = UpdateService.LOGGER;
                    logger.getClass();
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", args));
                    }
                    B1_2.m(new InstallException(-9));
                    return;
                }
                Object[] updateArgs = {packageName};
                UpdateService.LOGGER.info("completeUpdate(%s)", updateArgs);
                TaskCompletionSource completeTask = new TaskCompletionSource();
                // The inner task carries the package name. The outer task wraps it and runs on the
                // connector's handler. Both share one completion source.
                UpdateTask r3Task = new UpdateTask(self, completeTask, completeTask, packageName, 1);
                UpdateTask requestCompleteUpdateTask = new UpdateTask(appUpdateService, completeTask, completeTask, r3Task, 2);
                appUpdateService.getHandler().post(requestCompleteUpdateTask);
                return;
            }
            return;
        }
        AnalyticsKt2.logItem("IAU_download_status_unknown", "IAU_download_status_unknown");
    }
}
