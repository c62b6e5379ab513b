/*
 * Counts an app's notification rows over a time range by two columns, and inserts one row.
 */
package com.example.softupdate.data.models;

public interface AppNotificationDao {
    int getNotificationCount(String appPackage, long startDate, long endDate);

    int getNotificationCountBetweenTimeSpan(String packageName, long fromTime, long toTime);

    void insertApp(AppNotificationModel appInfo);
}
