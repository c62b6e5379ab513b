/*
 * Room database implementation for PowerRepo, backed by battery_charging_table and
 * battery_screen_time_table. createOpenHelper passes a SchemaDelegate and two identity hashes to
 * the configured SQLite helper factory. The two DAO accessors build AppDao and BatteryDao on first
 * call and then reuse them. clearAllTables empties both tables inside one transaction, and no type
 * converters, auto-migrations or auto-migration specs are declared.
 */
package com.example.softupdate.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.permissions2.AppDao
import app.permissions2.BatteryDao
import app.migrations.SchemaDelegate
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("UNCHECKED_CAST")
class PowerRepo_Impl : PowerRepo() {
  /**
   * lazy builds each DAO once per database instance. Its default synchronized mode makes
   * concurrent first calls share that one instance.
   */
  private val _powerStateDao: Lazy<AppDao> = lazy {
    AppDao(this)
  }

  private val _powerEventDao: Lazy<BatteryDao> = lazy {
    BatteryDao(this)
  }

  /**
   * RoomOpenHelper checks the two hash strings against the ones stored in the database file when
   * the database is opened.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
      RoomOpenHelper(config, SchemaDelegate(this), "c316710eed5a58802566851ea7eedca8", "8e86593c837eba0090fa8326dd05ea09")
      .let { c: SupportSQLiteOpenHelper.Callback ->
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(c).build()
      }.let { configuration: SupportSQLiteOpenHelper.Configuration ->
        config.sqliteOpenHelperFactory.create(configuration)
      }

  /**
   * The empty maps declare no shadow tables and no views. Only the two named tables are observed
   * for invalidation.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0),"battery_charging_table","battery_screen_time_table")

  /**
   * Both DAO classes map to empty lists, so no type converters are required.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap[AppDao::class.java] = Collections.emptyList<Class<*>>()
    _typeConvertersMap[BatteryDao::class.java] = Collections.emptyList<Class<*>>()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations are supplied, whatever specs are passed in.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun powerStateDao(): AppDao = _powerStateDao.value

  public override fun powerEventDao(): BatteryDao = _powerEventDao.value

  public override fun clearAllTables() {
    // Room's assertNotMainThread throws when called on the main thread, unless the database allows
    // main-thread queries.
    assertNotMainThread()
    val _db = openHelper.writableDatabase
    try {
      // If setTransactionSuccessful is not reached, endTransaction rolls back. A failure in either
      // DELETE then leaves both tables unchanged.
      beginTransaction()
      _db.execSQL("DELETE FROM `battery_charging_table`")
      _db.execSQL("DELETE FROM `battery_screen_time_table`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
    }
  }
}
