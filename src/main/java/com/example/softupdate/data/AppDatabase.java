/*
 * Declares the Room database over five entity classes at schema version 7 and keeps one lazily
 * built instance per process behind double-checked locking; getDatabase only forwards to
 * getInstance.
 */
package com.example.softupdate.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.softupdate.data.models.AppInfo;
import com.example.softupdate.data.models.AppModelDao;
import com.example.softupdate.data.models.AppNotificationDao;
import com.example.softupdate.data.models.AppNotificationModel;
import com.example.softupdate.data.models.AppUsageModel;
import com.example.softupdate.data.models.AppUsagesDao;
import com.example.softupdate.data.models.RestoreAppDao;
import com.example.softupdate.data.models.RestoreAppsModel;
import com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem;

import java.util.List;

import app.permissions2.PermissionManagerDao;

import androidx.room.RoomDatabase;

/**
 * Changing any listed entity changes its table, so version has to rise with it.
 */
@Database(entities = {AppInfo.class, AppUsageModel.class, AppNotificationModel.class, RestoreAppsModel.class,
        PermissionManagerItem.class}, version = 7, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Volatile so the unlocked read in getInstance never sees a half-built database.
    public static volatile AppDatabase instance;

    public abstract AppModelDao appModelDao();

    public abstract RestoreAppDao restoreAppDao();

    public abstract PermissionManagerDao permissionManagerDao();

    public abstract AppUsagesDao appUsagesDao();

    public abstract AppNotificationDao appNotificationDao();

    /**
     * The app's one database, built on first use from the application context and kept in
     * instance. Hilt's provider (app/di/AppProvider) hands out this same object.
     */
    public static AppDatabase getInstance(Context context) {
        AppDatabase db = instance;
        if (db == null) {
            synchronized (AppDatabase.class) {
                // Read again under the lock, since another thread may have built the database
                // while this one waited; without it two databases could be built.
                db = instance;
                if (db == null) {
                    // The application context keeps this long-lived object from holding an
                    // Activity, and the file name must stay fixed for stored data to be found.
                    db = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
                    instance = db;
                }
            }
        }
        return db;
    }

    public static AppDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    // The open callback (app/migrations/SchemaDelegate) runs outside this class, so it reaches
    // RoomDatabase's protected open-state through these.
    public final void setOpenedDatabase(SupportSQLiteDatabase db) {
        // Sets up the invalidation tracker on the same connection, which lets LiveData queries
        // such as getAllData in AppUsagesDao_Impl re-run after writes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    public final List<? extends Callback> getCallbacks() {
        return mCallbacks;
    }
}
