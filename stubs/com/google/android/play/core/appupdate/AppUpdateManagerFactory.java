/* Stand-in for Play Core in-app update (AppUpdateManagerFactory): no store here; the manager answers that
 * no update is available unless a test sets one (availableUpdate). */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    /** The update the stand-in manager reports; null means none. Set only by tests. */
    public static AppUpdateInfo availableUpdate;

    public static AppUpdateManager create(Context context) { return new StandInAppUpdateManager(context.getPackageName()); }
}
