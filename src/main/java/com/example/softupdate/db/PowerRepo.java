package com.example.softupdate.db;

import android.content.Context;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

import app.permissions2.AppDao;
import app.permissions2.BatteryDao;

import androidx.room.RoomDatabase;

/**
 * Subclasses supply the two DAO accessors; the database is built once, on first use, and shared by
 * all.
 */
public abstract class PowerRepo extends RoomDatabase {

    /**
     * Volatile, so a value set on one thread is seen by others reading it.
     */
    public static volatile PowerRepo instance = null;

    /**
     * Returns the AppDao object for accessing data in the database
     * @return the AppDao object used for accessing data
     */
    public abstract AppDao powerStateDao();

    /**
     * Returns the BatteryDao connected to this database
     * @return The BatteryDao connected to this database
     */
    public abstract BatteryDao powerEventDao();

    /**
     * The battery database, built on first use from the application context and kept in instance.
     */
    public static PowerRepo getInstance(Context context) {
        PowerRepo db = instance;
        if (db == null) {
            synchronized (PowerRepo.class) {
                db = instance;
                if (db == null) {
                    db = Room.databaseBuilder(context.getApplicationContext(), PowerRepo.class, "power_repo").build();
                    instance = db;
                }
            }
        }
        return db;
    }

    // The open callback (app/migrations/SchemaDelegate) runs outside this class, so it reaches
    // RoomDatabase's protected open-state through these.
    public final void setOpenedDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    public final List<? extends Callback> getCallbacks() {
        return mCallbacks;
    }
}
