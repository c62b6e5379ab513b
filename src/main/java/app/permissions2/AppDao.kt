package app.permissions2

import androidx.room.RoomDatabase

/**
 * PowerRepo's powerStateDao. The battery screen only hands it on (BatteryUtils.batteryData), so it
 * runs no query yet.
 */
class AppDao(val database: RoomDatabase)
