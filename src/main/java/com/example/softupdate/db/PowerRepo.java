package com.example.softupdate.db;

import database.PowerDatabase;

import app.permissions2.AppDao;
import app.permissions2.BatteryDao;

import y0.r_2;

/**
 * Subclasses supply the two DAO accessors; sharedTable is built once at class load and shared by
 * all.
 */
public abstract class PowerRepo extends r_2 {

    public static final PowerDatabase sharedTable = new PowerDatabase(19);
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
}
