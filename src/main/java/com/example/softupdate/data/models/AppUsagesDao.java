/*
 * Contract for app_usage rows: an observable list of all rows, two per-package counts and a
 * single-row insert.
 */
package com.example.softupdate.data.models;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface AppUsagesDao {

    LiveData<List<AppUsageModel>> getAllData();

    int getLaunchCount(String packageName);

    int getUsageForCurrentDay(String packageName, long startDate, long endDate);

    void insertApp(AppUsageModel appUsageModel);
}
