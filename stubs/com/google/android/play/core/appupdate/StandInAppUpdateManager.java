/* Stand-in for Play Core in-app update: the manager behind AppUpdateManagerFactory. A started flow is
 * accepted and changes nothing here. */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import java.util.ArrayList;
import java.util.List;

final class StandInAppUpdateManager implements AppUpdateManager {
    private final String packageName;
    /**
     * Listeners are stored here but never called, so no install state is ever reported.
     */
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    StandInAppUpdateManager(String packageName) { this.packageName = packageName; }

    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        AppUpdateInfo info = AppUpdateManagerFactory.availableUpdate;
        return Tasks.forResult(info != null ? info : AppUpdateInfo.none(packageName));
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
        // No flow is launched in this stub; activity and requestCode are ignored and nothing
        // changes afterwards.
        return info.isUpdateTypeAllowed(type);
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity, AppUpdateOptions options, int requestCode) {
        return info.isUpdateTypeAllowed(options);
    }

    @Override public Task<Void> completeUpdate() { return Tasks.forResult(null); }
    @Override public void registerListener(InstallStateUpdatedListener l) { listeners.add(l); }
    @Override public void unregisterListener(InstallStateUpdatedListener l) { listeners.remove(l); }
}
