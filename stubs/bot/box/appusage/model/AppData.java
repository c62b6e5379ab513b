/* Replacement for the bot.box.appusage usage helper (AppData), which no registry here serves: one app's
 * usage over a period, as UsageCollector works it out from UsageStatsManager. */
package bot.box.appusage.model;

public class AppData {
    public String mName;
    public String mPackageName;
    /** Time of the app's last event in the period, in ms since the epoch. */
    public long mEventTime;
    /** Foreground time in the period, in ms. */
    public long mUsageTime;
    /** Number of times the app came to the foreground in the period. */
    public int mCount;
    /** Share of the total usage, in percent; set by the screen. */
    public double percentage;
}
