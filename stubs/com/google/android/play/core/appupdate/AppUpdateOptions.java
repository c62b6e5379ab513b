/* Stand-in for Play Core in-app update (AppUpdateOptions). */
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    private final int type;
    AppUpdateOptions(int type) { this.type = type; }
    public int appUpdateType() { return type; }
    public static AppUpdateOptions defaultOptions(int type) { return new AppUpdateOptions(type); }
}
