/* Replacement for the bot.box.appusage usage helper, which no registry here serves: reads the foreground
 * events of UsageStatsManager for a period and sums each launchable app's foreground time and launches.
 * Needs the usage-access permission; without it the system answers no events and the list is empty. */
package bot.box.appusage;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import bot.box.appusage.model.AppData;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UsageCollector {
    public static final int TODAY = 0;
    public static final int YESTERDAY = 1;
    public static final int WEEK = 2;
    public static final int MONTH = 3;

    private UsageCollector() { }

    /** [start, end) of a period in ms: today, yesterday, the last 7 days or the last 30 days. */
    public static long[] range(int period, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long midnight = c.getTimeInMillis();
        long day = 24L * 60 * 60 * 1000;
        switch (period) {
            case YESTERDAY: return new long[]{midnight - day, midnight};
            case WEEK: return new long[]{now - 7 * day, now};
            case MONTH: return new long[]{now - 30 * day, now};
            default: return new long[]{midnight, now};
        }
    }

    public static List<AppData> collect(Context context, int period) {
        long[] r = range(period, System.currentTimeMillis());
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        PackageManager pm = context.getPackageManager();
        Map<String, AppData> apps = new HashMap<>();
        Map<String, Long> openedAt = new HashMap<>();
        if (usm == null) return new ArrayList<>();
        UsageEvents events = usm.queryEvents(r[0], r[1]);
        UsageEvents.Event e = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(e);
            String pkg = e.getPackageName();
            int type = e.getEventType();
            if (type == UsageEvents.Event.ACTIVITY_RESUMED) {
                if (!openedAt.containsKey(pkg)) {
                    openedAt.put(pkg, e.getTimeStamp());
                    AppData d = entry(apps, pm, pkg);
                    if (d != null) d.mCount++;
                }
            } else if (type == UsageEvents.Event.ACTIVITY_PAUSED) {
                Long start = openedAt.remove(pkg);
                AppData d = entry(apps, pm, pkg);
                if (d != null && start != null) {
                    d.mUsageTime += e.getTimeStamp() - start;
                    d.mEventTime = Math.max(d.mEventTime, e.getTimeStamp());
                }
            }
        }
        for (Map.Entry<String, Long> open : openedAt.entrySet()) {
            AppData d = apps.get(open.getKey());
            if (d != null) {
                d.mUsageTime += r[1] - open.getValue();
                d.mEventTime = r[1];
            }
        }
        List<AppData> out = new ArrayList<>();
        for (AppData d : apps.values()) if (d.mUsageTime > 0 || d.mCount > 0) out.add(d);
        out.sort((a, b) -> Long.compare(b.mUsageTime, a.mUsageTime));
        return out;
    }

    private static AppData entry(Map<String, AppData> apps, PackageManager pm, String pkg) {
        AppData d = apps.get(pkg);
        if (d != null) return d;
        if (pm.getLaunchIntentForPackage(pkg) == null) return null;
        d = new AppData();
        d.mPackageName = pkg;
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            d.mName = String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException ex) {
            d.mName = pkg;
        }
        apps.put(pkg, d);
        return d;
    }
}
