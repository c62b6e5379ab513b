package com.example.softupdate.data;

import migration.MigrationHolder;

import com.example.softupdate.data.models.AppModelDao;
import com.example.softupdate.data.models.RestoreAppDao;

import app.permissions2.PermissionManagerDao;

import room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Volatile, so a reference written by one thread is seen by readers on other threads.
     */
    public static volatile AppDatabase instance;
    public static final MigrationHolder migrations = new MigrationHolder(12);

    public abstract AppModelDao appModelDao();

    public abstract RestoreAppDao restoreAppDao();

    public abstract PermissionManagerDao permissionManagerDao();
}
