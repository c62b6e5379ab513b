/*
 * Tells Room's open helper how to build, drop, announce and check the tables of one of two
 * databases, picked by which constructor ran. createAllTables writes the tables, the unique
 * indexes and the identity row; dropAllTables removes the data tables. onCreate and onOpen pass
 * the connection on to the database's registered callbacks. onValidateSchema builds the expected
 * TableInfo for each table and compares it with what TableInfo.read finds in the file. The final
 * variant and database fields are the only state, every method switches on variant, and each
 * table's SQL must change together with its expected description.
 */
package app.migrations;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.softupdate.data.AppDatabase_Impl;
import com.example.softupdate.db.PowerRepo_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Supplies the schema steps for two separate databases (AppDatabase and PowerRepo) from one class.
 * The variant chosen by the constructor decides which table set every method below works on, so for
 * each variant the SQL in createAllTables and the expected descriptions in onValidateSchema must be
 * kept in step. (Variant 0, WorkManager's own WorkDatabase, is WorkSchemaDelegate.)
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Always 1 or 2, fixed by the constructor. The methods cast database to the class that
     * matches it, so both fields must come from the same constructor call.
     */
    public final int variant;
    /**
     * The Room database whose callbacks and opened connection the methods use. Its runtime class
     * must match variant, or the casts in the methods throw ClassCastException.
     */
    public final RoomDatabase database;


    /**
     * Chooses the first table set and passes 7 to the base Delegate, which holds it as this
     * schema's version.
     */
    public SchemaDelegate(AppDatabase_Impl db) {
        super(7);
        this.variant = 1;
        this.database = db;
    }

    /**
     * Chooses the second table set and passes 2 to the base Delegate as its version.
     */
    public SchemaDelegate(PowerRepo_Impl db) {
        super(2);
        this.variant = 2;
        this.database = db;
    }

    /**
     * Can run on an empty or partly built file: IF NOT EXISTS leaves a table that is already there
     * untouched, including any columns it has that differ from this SQL, and onValidateSchema is
     * where such a difference shows up.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Only 1 picks the first set; any other value falls to default.
        switch (variant) {
            case 1:
                // Only versionName, sharedUserId and minSdk lack NOT NULL, and onValidateSchema
                // marks exactly these three with notNull false.
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `appSize` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `firstInstall` INTEGER NOT NULL, `versionName` TEXT, `packageName` TEXT NOT NULL, `sharedUserId` TEXT, `targetSdk` INTEGER NOT NULL, `minSdk` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `usageCount` INTEGER NOT NULL)");
                // The key is postedTime, not id, so id values may repeat across rows, while a
                // postedTime inserted as null is filled in by AUTOINCREMENT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_notification_table` (`postedTime` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `timestamp` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `restore_apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `appName` TEXT NOT NULL, `appSize` TEXT NOT NULL, `imageData` BLOB NOT NULL, `isSelected` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `selectionImgRes` INTEGER NOT NULL, `selectedColor` INTEGER NOT NULL, `tint_color` INTEGER NOT NULL)");
                // packageName is a plain TEXT key without AUTOINCREMENT, so two rows with the same
                // package name conflict. versionName, versionCode and iconPath are the only
                // columns that accept null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `permission_manager_item` (`packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `versionName` TEXT, `versionCode` INTEGER, `isSystemApp` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `firstInstallTime` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `apkPath` TEXT NOT NULL, `iconPath` TEXT, `isSelected` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `appSize` TEXT NOT NULL, `riskFactor` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Each variant writes its own hash string into this single row; INSERT OR REPLACE
                // overwrites an earlier row with the same id instead of failing on the key, so
                // repeated runs keep one row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ce4ecd37a8485d0dcfbb656fcc79bd4')");
                break;
            // Reached for variant 2, the only other value the constructors set.
            default:
                // _id is declared last yet is the key. Column order in the SQL does not affect
                // onValidateSchema, which compares columns by name through a map.
                db.execSQL("CREATE TABLE IF NOT EXISTS `battery_charging_table` (`uuid` TEXT NOT NULL, `date_time` TEXT NOT NULL, `current_battery_temperature` INTEGER NOT NULL, `current_battery_voltage` INTEGER NOT NULL, `charger_connected` TEXT NOT NULL, `charger_connected_percent_from` INTEGER NOT NULL, `charger_connected_percent_to` INTEGER NOT NULL, `charger_disconnected` TEXT NOT NULL, `plugged` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // uuid is unique, so a second row with the same uuid is rejected even though its
                // _id differs. onValidateSchema checks this index with its unique flag set.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_battery_charging_table_uuid` ON `battery_charging_table` (`uuid`)");
                // Like the charging table, uuid is TEXT and made unique by the index that follows;
                // the two battery_usage columns are REAL, so fractional values keep their
                // decimals.
                db.execSQL("CREATE TABLE IF NOT EXISTS `battery_screen_time_table` (`uuid` TEXT NOT NULL, `screen_time_start` TEXT NOT NULL, `screen_time_end` TEXT NOT NULL, `date_time` TEXT NOT NULL, `battery_usage_from` REAL NOT NULL, `battery_usage_to` REAL NOT NULL, `current_battery_temperature` INTEGER NOT NULL, `current_battery_voltage` INTEGER NOT NULL, `plugged` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_battery_screen_time_table_uuid` ON `battery_screen_time_table` (`uuid`)");
                // Same master-row steps as variant 1, with this database's own hash string.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c316710eed5a58802566851ea7eedca8')");
                break;
        }
    }

    /**
     * Drops the tables of the chosen variant. IF EXISTS keeps a missing table from raising an
     * error. room_master_table is not in the list, so it survives, and a later createAllTables overwrites
     * its row.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        switch (variant) {
            case 1:
                db.execSQL("DROP TABLE IF EXISTS `app_info`");
                db.execSQL("DROP TABLE IF EXISTS `app_usage`");
                db.execSQL("DROP TABLE IF EXISTS `app_notification_table`");
                db.execSQL("DROP TABLE IF EXISTS `restore_apps`");
                // room_master_table is not dropped, and the five data tables go one statement at a
                // time.
                db.execSQL("DROP TABLE IF EXISTS `permission_manager_item`");
                // Tells each of the database's callbacks, if any, that the tables were dropped.
                if (((AppDatabase_Impl) this.database).getCallbacks() != null) {
                    // Callbacks run in list order after all the drops, so each one sees the tables
                    // already gone on the same connection.
                    Iterator iterator = ((AppDatabase_Impl) this.database).getCallbacks().iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(db);
                    }
                    // This break and the one after the if end the switch the same way; the null
                    // check only decides whether callbacks run.
                    break;
                }
                break;
            default:
                // Only the two battery tables are dropped; SQLite removes each table's uuid index
                // together with the table.
                db.execSQL("DROP TABLE IF EXISTS `battery_charging_table`");
                db.execSQL("DROP TABLE IF EXISTS `battery_screen_time_table`");
                if (((PowerRepo_Impl) this.database).getCallbacks() != null) {
                    Iterator iterator2 = ((PowerRepo_Impl) this.database).getCallbacks().iterator();
                    while (iterator2.hasNext()) {
                        ((RoomDatabase.Callback) iterator2.next()).onDestructiveMigration(db);
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Touches no table. It only tells each of the database's callbacks, if any, that the tables
     * were created.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        switch (variant) {
            case 1:
                // A null list skips the loop and an empty list runs it zero times, so no callback
                // is called in either case.
                if (((AppDatabase_Impl) this.database).getCallbacks() != null) {
                    Iterator iterator = ((AppDatabase_Impl) this.database).getCallbacks().iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onCreate(db);
                    }
                    break;
                }
                break;
            default:
                // Same notification for the battery database, with the same connection object
                // passed to every callback.
                if (((PowerRepo_Impl) this.database).getCallbacks() != null) {
                    Iterator iterator2 = ((PowerRepo_Impl) this.database).getCallbacks().iterator();
                    while (iterator2.hasNext()) {
                        ((RoomDatabase.Callback) iterator2.next()).onCreate(db);
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Runs with the opened connection. It stores the connection in the database, starts its
     * invalidation tracker, and then calls onOpen once per callback. An empty or null list of
     * callbacks leads to no calls.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        switch (variant) {
            case 1:
                ((AppDatabase_Impl) this.database).setOpenedDatabase(db);
                // setOpenedDatabase runs before any callback, so a callback's onOpen finds the
                // database already holding this connection.
                if (((AppDatabase_Impl) this.database).getCallbacks() != null) {
                    Iterator iterator = ((AppDatabase_Impl) this.database).getCallbacks().iterator();
                    while (iterator.hasNext()) {
                        ((RoomDatabase.Callback) iterator.next()).onOpen(db);
                    }
                    break;
                }
                break;
            default:
                ((PowerRepo_Impl) this.database).setOpenedDatabase(db);
                // Same order for the battery database: the connection is stored first, then
                // callbacks are told.
                if (((PowerRepo_Impl) this.database).getCallbacks() != null) {
                    Iterator iterator2 = ((PowerRepo_Impl) this.database).getCallbacks().iterator();
                    while (iterator2.hasNext()) {
                        ((RoomDatabase.Callback) iterator2.next()).onOpen(db);
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Both branches do the same thing: DBUtil drops Room's FTS content-sync triggers, if any,
     * before migration steps run. Neither table set creates an FTS table in createAllTables, so
     * tables built here add none.
     */
    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        switch (variant) {
            case 1:
                DBUtil.dropFtsSyncTriggers(db);
                break;
            default:
                DBUtil.dropFtsSyncTriggers(db);
                break;
        }
    }

    /**
     * Checks one table at a time in build order and returns at the first mismatch, with a message
     * giving the table, its model class, and the expected and found descriptions. Only a match on
     * the last table yields a passing result. Each Column gives name, type, notNull, then
     * primary-key position, which is 1 for the key and 0 for the others, and a null default.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        switch (variant) {
            case 1:
                // The capacity 11 equals the column count in the CREATE statement; it only sizes
                // the map and does not limit it.
                HashMap hashMap8 = new HashMap(11);
                hashMap8.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap8.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
                hashMap8.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
                hashMap8.put("appSize", new TableInfo.Column("appSize", "INTEGER", true, 0, null, 1));
                hashMap8.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
                hashMap8.put("firstInstall", new TableInfo.Column("firstInstall", "INTEGER", true, 0, null, 1));
                hashMap8.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, 1));
                hashMap8.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                hashMap8.put("sharedUserId", new TableInfo.Column("sharedUserId", "TEXT", false, 0, null, 1));
                hashMap8.put("targetSdk", new TableInfo.Column("targetSdk", "INTEGER", true, 0, null, 1));
                hashMap8.put("minSdk", new TableInfo.Column("minSdk", "INTEGER", false, 0, null, 1));
                // Variant 1 tables declare no foreign keys or indexes in createAllTables, so both sets are
                // empty.
                TableInfo expected8 = new TableInfo("app_info", hashMap8, new HashSet(0), new HashSet(0));
                // read describes the live file. A table missing from the file comes back with no
                // columns, so the comparison fails.
                TableInfo read8 = TableInfo.read(db, "app_info");
                if (!expected8.equals(read8)) {
                    // Returning here skips the tables after this one, so a report names only the
                    // first table that differs.
                    return new RoomOpenHelper.ValidationResult(false, "app_info(com.example.softupdate.data.models.AppInfo).\n Expected:\n" + expected8 + "\n Found:\n" + read8);
                }
                // All four app_usage columns are NOT NULL in the SQL, so every entry has notNull
                // true, and timestamp is TEXT.
                HashMap hashMap9 = new HashMap(4);
                hashMap9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap9.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                hashMap9.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
                hashMap9.put("usageCount", new TableInfo.Column("usageCount", "INTEGER", true, 0, null, 1));
                TableInfo expected9 = new TableInfo("app_usage", hashMap9, new HashSet(0), new HashSet(0));
                TableInfo read9 = TableInfo.read(db, "app_usage");
                if (!expected9.equals(read9)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_usage(com.example.softupdate.data.models.AppUsageModel).\n Expected:\n" + expected9 + "\n Found:\n" + read9);
                }
                HashMap hashMap10 = new HashMap(4);
                // postedTime carries the 1 because it is the key column in createAllTables, while id gets 0.
                hashMap10.put("postedTime", new TableInfo.Column("postedTime", "INTEGER", true, 1, null, 1));
                hashMap10.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap10.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                hashMap10.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
                TableInfo expected10 = new TableInfo("app_notification_table", hashMap10, new HashSet(0), new HashSet(0));
                TableInfo read10 = TableInfo.read(db, "app_notification_table");
                if (!expected10.equals(read10)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_notification_table(com.example.softupdate.data.models.AppNotificationModel).\n Expected:\n" + expected10 + "\n Found:\n" + read10);
                }
                // restore_apps keeps appSize as TEXT and imageData as BLOB, while app_info stores
                // appSize as INTEGER; each table's entries must follow its own SQL.
                HashMap hashMap11 = new HashMap(11);
                hashMap11.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap11.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                hashMap11.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
                hashMap11.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
                hashMap11.put("appSize", new TableInfo.Column("appSize", "TEXT", true, 0, null, 1));
                hashMap11.put("imageData", new TableInfo.Column("imageData", "BLOB", true, 0, null, 1));
                hashMap11.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                hashMap11.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
                hashMap11.put("selectionImgRes", new TableInfo.Column("selectionImgRes", "INTEGER", true, 0, null, 1));
                hashMap11.put("selectedColor", new TableInfo.Column("selectedColor", "INTEGER", true, 0, null, 1));
                hashMap11.put("tint_color", new TableInfo.Column("tint_color", "INTEGER", true, 0, null, 1));
                TableInfo expected11 = new TableInfo("restore_apps", hashMap11, new HashSet(0), new HashSet(0));
                TableInfo read11 = TableInfo.read(db, "restore_apps");
                if (!expected11.equals(read11)) {
                    return new RoomOpenHelper.ValidationResult(false, "restore_apps(com.example.softupdate.data.models.RestoreAppsModel).\n Expected:\n" + expected11 + "\n Found:\n" + read11);
                }
                // Fourteen columns, with packageName at key position 1; versionCode is one of the
                // few INTEGER columns here with notNull false.
                HashMap hashMap12 = new HashMap(14);
                hashMap12.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                hashMap12.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
                hashMap12.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, 1));
                hashMap12.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", false, 0, null, 1));
                hashMap12.put("isSystemApp", new TableInfo.Column("isSystemApp", "INTEGER", true, 0, null, 1));
                hashMap12.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
                hashMap12.put("firstInstallTime", new TableInfo.Column("firstInstallTime", "INTEGER", true, 0, null, 1));
                hashMap12.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, 1));
                hashMap12.put("apkPath", new TableInfo.Column("apkPath", "TEXT", true, 0, null, 1));
                hashMap12.put("iconPath", new TableInfo.Column("iconPath", "TEXT", false, 0, null, 1));
                hashMap12.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                hashMap12.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
                hashMap12.put("appSize", new TableInfo.Column("appSize", "TEXT", true, 0, null, 1));
                hashMap12.put("riskFactor", new TableInfo.Column("riskFactor", "TEXT", true, 0, null, 1));
                TableInfo expected12 = new TableInfo("permission_manager_item", hashMap12, new HashSet(0), new HashSet(0));
                TableInfo read12 = TableInfo.read(db, "permission_manager_item");
                // The test on the last table is inverted, so a match ends in a passing result with
                // no message.
                if (expected12.equals(read12)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "permission_manager_item(com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem).\n Expected:\n" + expected12 + "\n Found:\n" + read12);
            // Variant 2 follows the same pattern, but each expected table carries one unique
            // index, because createAllTables builds a unique index on uuid for each table.
            default:
                HashMap hashMap13 = new HashMap(10);
                hashMap13.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                hashMap13.put("date_time", new TableInfo.Column("date_time", "TEXT", true, 0, null, 1));
                hashMap13.put("current_battery_temperature", new TableInfo.Column("current_battery_temperature", "INTEGER", true, 0, null, 1));
                hashMap13.put("current_battery_voltage", new TableInfo.Column("current_battery_voltage", "INTEGER", true, 0, null, 1));
                hashMap13.put("charger_connected", new TableInfo.Column("charger_connected", "TEXT", true, 0, null, 1));
                hashMap13.put("charger_connected_percent_from", new TableInfo.Column("charger_connected_percent_from", "INTEGER", true, 0, null, 1));
                hashMap13.put("charger_connected_percent_to", new TableInfo.Column("charger_connected_percent_to", "INTEGER", true, 0, null, 1));
                hashMap13.put("charger_disconnected", new TableInfo.Column("charger_disconnected", "TEXT", true, 0, null, 1));
                hashMap13.put("plugged", new TableInfo.Column("plugged", "TEXT", true, 0, null, 1));
                // _id holds key position 1 and uuid holds 0: uuid's uniqueness comes from the
                // index, not from the primary key.
                hashMap13.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                HashSet foreignKeys13 = new HashSet(0);
                HashSet indices13 = new HashSet(1);
                // true and ASC match the CREATE UNIQUE INDEX on uuid in createAllTables. Removing UNIQUE there
                // without changing this entry would make the comparison fail.
                indices13.add(new TableInfo.Index("index_battery_charging_table_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
                TableInfo expected13 = new TableInfo("battery_charging_table", hashMap13, foreignKeys13, indices13);
                TableInfo read13 = TableInfo.read(db, "battery_charging_table");
                if (!expected13.equals(read13)) {
                    return new RoomOpenHelper.ValidationResult(false, "battery_charging_table(com.example.softupdate.db.PowerChargingModel).\n Expected:\n" + expected13 + "\n Found:\n" + read13);
                }
                HashMap hashMap14 = new HashMap(10);
                hashMap14.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                hashMap14.put("screen_time_start", new TableInfo.Column("screen_time_start", "TEXT", true, 0, null, 1));
                hashMap14.put("screen_time_end", new TableInfo.Column("screen_time_end", "TEXT", true, 0, null, 1));
                hashMap14.put("date_time", new TableInfo.Column("date_time", "TEXT", true, 0, null, 1));
                // REAL here must match the REAL columns in the SQL; if the file holds these
                // columns as INTEGER, validation fails.
                hashMap14.put("battery_usage_from", new TableInfo.Column("battery_usage_from", "REAL", true, 0, null, 1));
                hashMap14.put("battery_usage_to", new TableInfo.Column("battery_usage_to", "REAL", true, 0, null, 1));
                hashMap14.put("current_battery_temperature", new TableInfo.Column("current_battery_temperature", "INTEGER", true, 0, null, 1));
                hashMap14.put("current_battery_voltage", new TableInfo.Column("current_battery_voltage", "INTEGER", true, 0, null, 1));
                hashMap14.put("plugged", new TableInfo.Column("plugged", "TEXT", true, 0, null, 1));
                hashMap14.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                HashSet foreignKeys14 = new HashSet(0);
                HashSet indices14 = new HashSet(1);
                // Name, unique flag, column list and ASC order must all match the second CREATE
                // UNIQUE INDEX statement in createAllTables.
                indices14.add(new TableInfo.Index("index_battery_screen_time_table_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
                TableInfo expected14 = new TableInfo("battery_screen_time_table", hashMap14, foreignKeys14, indices14);
                TableInfo read14 = TableInfo.read(db, "battery_screen_time_table");
                if (expected14.equals(read14)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A mismatch on the final table is reported with its model class name, like the
                // others.
                return new RoomOpenHelper.ValidationResult(false, "battery_screen_time_table(com.example.softupdate.db.PowerDisplayTimeModel).\n Expected:\n" + expected14 + "\n Found:\n" + read14);
        }
    }
}
