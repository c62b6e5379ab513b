/*
 * Contract for app_info rows, mostly looked up by package name: single and list lookups, full
 * listing, count, existence check, one insert and two deletes.
 */
package com.example.softupdate.data.models;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AppModelDao {

    AppInfo getAppByPackageName(String packageName);

    List<AppInfo> getAppsByPackageName(String packageName);

    List<AppInfo> getAllApps();

    int getAppsCount();

    void insertApp(AppInfo appInfo);

    Object deleteAllApps(Continuation<? super Unit> continuationCallback);

    void deleteAppByPackageName(String packageName);

    boolean isExist(String packageName);
}
