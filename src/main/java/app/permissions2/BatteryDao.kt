package app.permissions2

import androidx.room.RoomDatabase

/**
 * PowerRepo's powerEventDao. The battery screen only hands it on (BatteryUtils.batteryData), so it
 * runs no query yet.
 */
class BatteryDao(val database: RoomDatabase)
