/* Stand-in for Play Core in-app update (AppUpdateInfo). */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;
    private final int installStatus;

    public AppUpdateInfo(String packageName, int availableVersionCode, int updateAvailability, int installStatus) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    static AppUpdateInfo none(String packageName) {
        return new AppUpdateInfo(packageName, 0, UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN);
    }

    public String packageName() { return packageName; }
    public int availableVersionCode() { return availableVersionCode; }
    public int updateAvailability() { return updateAvailability; }
    public int installStatus() { return installStatus; }
    /**
     * The type argument is ignored in this stub: every type counts as allowed whenever an update
     * is available, whereas Play Core decides per type.
     */
    public boolean isUpdateTypeAllowed(int type) { return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE; }
    public boolean isUpdateTypeAllowed(AppUpdateOptions options) { return isUpdateTypeAllowed(options.appUpdateType()); }
}
