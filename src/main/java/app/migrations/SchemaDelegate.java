package app.migrations;

import T3.D_2;

import app.support.CompatUtils;

import androidx.sqlite.db.framework.b_2;
import androidx.work.impl.WorkDatabase_Impl;

import com.example.softupdate.data.AppDatabase_Impl;
import com.example.softupdate.db.PowerRepo_Impl;
import com.google.android.gms.internal.ads.Fp;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import y0.r_2;

/**
 * Supplies the schema steps for three separate databases from one class. The variant chosen by the
 * constructor decides which table set every method below works on, so for each variant the SQL in
 * a and the expected descriptions in f must be kept in step.
 */
public final class SchemaDelegate extends Fp {
    /**
     * Always 0, 1 or 2, fixed by the constructor. b, c and d cast database to the class that
     * matches it, so both fields must come from the same constructor call.
     */
    public final int variant;
    public final r_2 database;

    /**
     * Variant 0; only this variant's tables declare foreign keys.
     */
    public SchemaDelegate(WorkDatabase_Impl db) {
        super(12, 2);
        this.variant = 0;
        this.database = db;
    }

    public SchemaDelegate(AppDatabase_Impl db) {
        super(7, 2);
        this.variant = 1;
        this.database = db;
    }

    /**
     * Variant 2, reached through the default branch of every switch below.
     */
    public SchemaDelegate(PowerRepo_Impl db) {
        super(2, 2);
        this.variant = 2;
        this.database = db;
    }

    /**
     * Creates the tables of the chosen variant. Every statement uses IF NOT EXISTS, so running
     * this on a file that already holds some of these tables leaves them as they are instead of
     * failing.
     */
    @Override
    public void a(b_2 db) {
        switch (variant) {
            case 0:
                // Dependency refers to WorkSpec, which is created three statements later. SQLite
                // accepts a foreign key to a table that does not exist yet and checks it only when
                // rows are written.
                db.m("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.m("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.m("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // WorkSpec has 25 columns. The list for WorkSpec in f has the same 25 entries and
                // the same NOT NULL choices, and the two must change together.
                db.m("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                db.m("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.m("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // The two key columns form the key together. One tag can be attached to many work
                // specs and one work spec can carry many tags, but each pair can appear only once.
                db.m("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.m("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                db.m("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.m("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.m("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.m("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.m("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // room_master_table is created in every variant and is not part of the comparison
                // in f.
                db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row id is fixed, so INSERT OR REPLACE overwrites the single row each time
                // instead of adding a new one. The quoted value differs per variant and is written
                // as it stands.
                db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                break;
            case 1:
                db.m("CREATE TABLE IF NOT EXISTS `app_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `appSize` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `firstInstall` INTEGER NOT NULL, `versionName` TEXT, `packageName` TEXT NOT NULL, `sharedUserId` TEXT, `targetSdk` INTEGER NOT NULL, `minSdk` INTEGER)");
                db.m("CREATE TABLE IF NOT EXISTS `app_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `usageCount` INTEGER NOT NULL)");
                // Here postedTime is the autoincrement key, not id. id is a plain NOT NULL column,
                // so two rows may share the same id.
                db.m("CREATE TABLE IF NOT EXISTS `app_notification_table` (`postedTime` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `timestamp` TEXT NOT NULL)");
                db.m("CREATE TABLE IF NOT EXISTS `restore_apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `appName` TEXT NOT NULL, `appSize` TEXT NOT NULL, `imageData` BLOB NOT NULL, `isSelected` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `selectionImgRes` INTEGER NOT NULL, `selectedColor` INTEGER NOT NULL, `tint_color` INTEGER NOT NULL)");
                // packageName is the key and is not generated, so a second plain insert with a
                // package name that is already present fails.
                db.m("CREATE TABLE IF NOT EXISTS `permission_manager_item` (`packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `versionName` TEXT, `versionCode` INTEGER, `isSystemApp` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `firstInstallTime` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `apkPath` TEXT NOT NULL, `iconPath` TEXT, `isSelected` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `appSize` TEXT NOT NULL, `riskFactor` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ce4ecd37a8485d0dcfbb656fcc79bd4')");
                break;
            default:
                db.m("CREATE TABLE IF NOT EXISTS `battery_charging_table` (`uuid` TEXT NOT NULL, `date_time` TEXT NOT NULL, `current_battery_temperature` INTEGER NOT NULL, `current_battery_voltage` INTEGER NOT NULL, `charger_connected` TEXT NOT NULL, `charger_connected_percent_from` INTEGER NOT NULL, `charger_connected_percent_to` INTEGER NOT NULL, `charger_disconnected` TEXT NOT NULL, `plugged` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // uuid is unique, so a second row with the same uuid is rejected even though its
                // _id differs. f checks this index with its unique flag set.
                db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_battery_charging_table_uuid` ON `battery_charging_table` (`uuid`)");
                db.m("CREATE TABLE IF NOT EXISTS `battery_screen_time_table` (`uuid` TEXT NOT NULL, `screen_time_start` TEXT NOT NULL, `screen_time_end` TEXT NOT NULL, `date_time` TEXT NOT NULL, `battery_usage_from` REAL NOT NULL, `battery_usage_to` REAL NOT NULL, `current_battery_temperature` INTEGER NOT NULL, `current_battery_voltage` INTEGER NOT NULL, `plugged` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_battery_screen_time_table_uuid` ON `battery_screen_time_table` (`uuid`)");
                db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c316710eed5a58802566851ea7eedca8')");
                break;
        }
    }

    /**
     * Drops the tables of the chosen variant. IF EXISTS keeps a missing table from raising an
     * error. room_master_table is not in the list, so it survives, and a later run of a overwrites
     * its row.
     */
    @Override
    public void b(b_2 db) {
        switch (variant) {
            case 0:
                db.m("DROP TABLE IF EXISTS `Dependency`");
                db.m("DROP TABLE IF EXISTS `WorkSpec`");
                db.m("DROP TABLE IF EXISTS `WorkTag`");
                db.m("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.m("DROP TABLE IF EXISTS `WorkName`");
                db.m("DROP TABLE IF EXISTS `WorkProgress`");
                db.m("DROP TABLE IF EXISTS `Preference`");
                r_2 workDatabase = this.database;
                // A null g skips the loop. The loop only casts each element, so an element that is
                // not a BaseHeaderBinding throws ClassCastException and a null element throws
                // NullPointerException.
                if (((WorkDatabase_Impl) workDatabase).g != null) {
                    int size = ((WorkDatabase_Impl) workDatabase).g.size();
                    for (int i = 0; i < size; i++) {
                        ((BaseHeaderBinding) ((WorkDatabase_Impl) workDatabase).g.get(i)).getClass();
                    }
                    break;
                }
                break;
            case 1:
                db.m("DROP TABLE IF EXISTS `app_info`");
                db.m("DROP TABLE IF EXISTS `app_usage`");
                db.m("DROP TABLE IF EXISTS `app_notification_table`");
                db.m("DROP TABLE IF EXISTS `restore_apps`");
                db.m("DROP TABLE IF EXISTS `permission_manager_item`");
                // Walks g under the same null and element rules as variant 0, using an iterator
                // instead of an index.
                if (((AppDatabase_Impl) this.database).g != null) {
                    Iterator iterator = ((AppDatabase_Impl) this.database).g.iterator();
                    while (iterator.hasNext()) {
                        ((BaseHeaderBinding) iterator.next()).getClass();
                    }
                    break;
                }
                break;
            default:
                db.m("DROP TABLE IF EXISTS `battery_charging_table`");
                db.m("DROP TABLE IF EXISTS `battery_screen_time_table`");
                if (((PowerRepo_Impl) this.database).g != null) {
                    Iterator iterator2 = ((PowerRepo_Impl) this.database).g.iterator();
                    while (iterator2.hasNext()) {
                        ((BaseHeaderBinding) iterator2.next()).getClass();
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Touches no table. It only walks g the same way as b does, with the same null and element
     * rules.
     */
    @Override
    public void c(b_2 db) {
        switch (variant) {
            case 0:
                if (((WorkDatabase_Impl) this.database).g != null) {
                    int size = ((WorkDatabase_Impl) this.database).g.size();
                    for (int i = 0; i < size; i++) {
                        ((BaseHeaderBinding) ((WorkDatabase_Impl) this.database).g.get(i)).getClass();
                    }
                    break;
                }
                break;
            case 1:
                if (((AppDatabase_Impl) this.database).g != null) {
                    Iterator iterator = ((AppDatabase_Impl) this.database).g.iterator();
                    while (iterator.hasNext()) {
                        ((BaseHeaderBinding) iterator.next()).getClass();
                    }
                    break;
                }
                break;
            default:
                if (((PowerRepo_Impl) this.database).g != null) {
                    Iterator iterator2 = ((PowerRepo_Impl) this.database).g.iterator();
                    while (iterator2.hasNext()) {
                        ((BaseHeaderBinding) iterator2.next()).getClass();
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Runs with the opened connection. It stores the connection in a, runs k, and then calls
     * onOpen once per element of g. An empty g leads to no calls, and a null g skips the loop.
     */
    @Override
    public void d(b_2 db) {
        switch (variant) {
            case 0:
                ((WorkDatabase_Impl) this.database).a = db;
                db.m("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) this.database).k(db);
                if (((WorkDatabase_Impl) this.database).g != null) {
                    int size = ((WorkDatabase_Impl) this.database).g.size();
                    for (int i = 0; i < size; i++) {
                        ((BaseHeaderBinding) ((WorkDatabase_Impl) this.database).g.get(i)).getClass();
                        // onOpen is called statically with the same db each time. A list of three
                        // elements therefore gives three calls with identical arguments.
                        BaseHeaderBinding.onOpen(db);
                    }
                    break;
                }
                break;
            case 1:
                ((AppDatabase_Impl) this.database).a = db;
                ((AppDatabase_Impl) this.database).k(db);
                if (((AppDatabase_Impl) this.database).g != null) {
                    Iterator iterator = ((AppDatabase_Impl) this.database).g.iterator();
                    while (iterator.hasNext()) {
                        ((BaseHeaderBinding) iterator.next()).getClass();
                        BaseHeaderBinding.onOpen(db);
                    }
                    break;
                }
                break;
            default:
                ((PowerRepo_Impl) this.database).a = db;
                ((PowerRepo_Impl) this.database).k(db);
                if (((PowerRepo_Impl) this.database).g != null) {
                    Iterator iterator2 = ((PowerRepo_Impl) this.database).g.iterator();
                    while (iterator2.hasNext()) {
                        ((BaseHeaderBinding) iterator2.next()).getClass();
                        BaseHeaderBinding.onOpen(db);
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Every variant takes the same single step; the switch makes no difference here.
     */
    @Override
    public void e(b_2 db) throws IOException {
        switch (variant) {
            case 0:
                CompatUtils.dropFtsTriggers(db);
                break;
            case 1:
                CompatUtils.dropFtsTriggers(db);
                break;
            default:
                CompatUtils.dropFtsTriggers(db);
                break;
        }
    }

    /**
     * Compares each table the database actually holds with the description built here, in the
     * order listed. It returns at the first mismatch with a message holding both descriptions, so
     * later tables go unchecked. A result of true with a null message comes back only after the
     * last table of the variant matches.
     */
    @Override
    public D_2 f(b_2 db) throws IOException {
        switch (variant) {
            case 0:
                HashMap hashMap = new HashMap(2);
                // The first number follows the column's place in the PRIMARY KEY clause in a:
                // work_spec_id is 1, prerequisite_id is 2, and non-key columns use 0. The final
                // boolean follows NOT NULL.
                hashMap.put("work_spec_id", new A0.a_2(1, 1, "work_spec_id", "TEXT", null, true));
                hashMap.put("prerequisite_id", new A0.a_2(2, 1, "prerequisite_id", "TEXT", null, true));
                HashSet foreignKeys = new HashSet(2);
                // There are two keys to the same parent column that differ only in the child
                // column. Both must stay listed, or this set will not equal the one read from the
                // database.
                foreignKeys.add(new A0.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                foreignKeys.add(new A0.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet indices = new HashSet(2);
                // These two-argument index entries carry no unique flag, matching the plain CREATE
                // INDEX statements in a.
                indices.add(new A0.d_2("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                indices.add(new A0.d_2("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                A0.e_2 expected = new A0.e_2("Dependency", hashMap, foreignKeys, indices);
                A0.e_2 read = A0.e_2.a(db, "Dependency");
                if (!expected.equals(read)) {
                    return new D_2(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + expected + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(25);
                hashMap2.put("id", new A0.a_2(1, 1, "id", "TEXT", null, true));
                hashMap2.put("state", new A0.a_2(0, 1, "state", "INTEGER", null, true));
                hashMap2.put("worker_class_name", new A0.a_2(0, 1, "worker_class_name", "TEXT", null, true));
                // The flag is false because this column is declared without NOT NULL in a.
                // Changing one side without the other makes the check fail.
                hashMap2.put("input_merger_class_name", new A0.a_2(0, 1, "input_merger_class_name", "TEXT", null, false));
                hashMap2.put("input", new A0.a_2(0, 1, "input", "BLOB", null, true));
                hashMap2.put("output", new A0.a_2(0, 1, "output", "BLOB", null, true));
                hashMap2.put("initial_delay", new A0.a_2(0, 1, "initial_delay", "INTEGER", null, true));
                hashMap2.put("interval_duration", new A0.a_2(0, 1, "interval_duration", "INTEGER", null, true));
                hashMap2.put("flex_duration", new A0.a_2(0, 1, "flex_duration", "INTEGER", null, true));
                hashMap2.put("run_attempt_count", new A0.a_2(0, 1, "run_attempt_count", "INTEGER", null, true));
                hashMap2.put("backoff_policy", new A0.a_2(0, 1, "backoff_policy", "INTEGER", null, true));
                hashMap2.put("backoff_delay_duration", new A0.a_2(0, 1, "backoff_delay_duration", "INTEGER", null, true));
                hashMap2.put("period_start_time", new A0.a_2(0, 1, "period_start_time", "INTEGER", null, true));
                hashMap2.put("minimum_retention_duration", new A0.a_2(0, 1, "minimum_retention_duration", "INTEGER", null, true));
                hashMap2.put("schedule_requested_at", new A0.a_2(0, 1, "schedule_requested_at", "INTEGER", null, true));
                hashMap2.put("run_in_foreground", new A0.a_2(0, 1, "run_in_foreground", "INTEGER", null, true));
                hashMap2.put("out_of_quota_policy", new A0.a_2(0, 1, "out_of_quota_policy", "INTEGER", null, true));
                hashMap2.put("required_network_type", new A0.a_2(0, 1, "required_network_type", "INTEGER", null, false));
                hashMap2.put("requires_charging", new A0.a_2(0, 1, "requires_charging", "INTEGER", null, true));
                hashMap2.put("requires_device_idle", new A0.a_2(0, 1, "requires_device_idle", "INTEGER", null, true));
                hashMap2.put("requires_battery_not_low", new A0.a_2(0, 1, "requires_battery_not_low", "INTEGER", null, true));
                hashMap2.put("requires_storage_not_low", new A0.a_2(0, 1, "requires_storage_not_low", "INTEGER", null, true));
                hashMap2.put("trigger_content_update_delay", new A0.a_2(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
                hashMap2.put("trigger_max_content_delay", new A0.a_2(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
                hashMap2.put("content_uri_triggers", new A0.a_2(0, 1, "content_uri_triggers", "BLOB", null, false));
                // The set is empty because WorkSpec declares no foreign keys itself; the keys that
                // point at it belong to the other tables.
                HashSet foreignKeys2 = new HashSet(0);
                HashSet indices2 = new HashSet(2);
                indices2.add(new A0.d_2("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                indices2.add(new A0.d_2("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                A0.e_2 expected2 = new A0.e_2("WorkSpec", hashMap2, foreignKeys2, indices2);
                A0.e_2 read2 = A0.e_2.a(db, "WorkSpec");
                if (!expected2.equals(read2)) {
                    return new D_2(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + expected2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("tag", new A0.a_2(1, 1, "tag", "TEXT", null, true));
                hashMap3.put("work_spec_id", new A0.a_2(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet foreignKeys3 = new HashSet(1);
                foreignKeys3.add(new A0.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet indices3 = new HashSet(1);
                indices3.add(new A0.d_2("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                A0.e_2 expected3 = new A0.e_2("WorkTag", hashMap3, foreignKeys3, indices3);
                A0.e_2 read3 = A0.e_2.a(db, "WorkTag");
                if (!expected3.equals(read3)) {
                    return new D_2(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + expected3 + "\n Found:\n" + read3);
                }
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("work_spec_id", new A0.a_2(1, 1, "work_spec_id", "TEXT", null, true));
                hashMap4.put("system_id", new A0.a_2(0, 1, "system_id", "INTEGER", null, true));
                HashSet foreignKeys4 = new HashSet(1);
                foreignKeys4.add(new A0.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // SystemIdInfo has no index in a, so an empty set is expected.
                A0.e_2 expected4 = new A0.e_2("SystemIdInfo", hashMap4, foreignKeys4, new HashSet(0));
                A0.e_2 read4 = A0.e_2.a(db, "SystemIdInfo");
                if (!expected4.equals(read4)) {
                    return new D_2(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + expected4 + "\n Found:\n" + read4);
                }
                HashMap hashMap5 = new HashMap(2);
                hashMap5.put("name", new A0.a_2(1, 1, "name", "TEXT", null, true));
                hashMap5.put("work_spec_id", new A0.a_2(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet foreignKeys5 = new HashSet(1);
                foreignKeys5.add(new A0.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet indices5 = new HashSet(1);
                indices5.add(new A0.d_2("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                A0.e_2 expected5 = new A0.e_2("WorkName", hashMap5, foreignKeys5, indices5);
                A0.e_2 read5 = A0.e_2.a(db, "WorkName");
                if (!expected5.equals(read5)) {
                    return new D_2(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + expected5 + "\n Found:\n" + read5);
                }
                HashMap hashMap6 = new HashMap(2);
                hashMap6.put("work_spec_id", new A0.a_2(1, 1, "work_spec_id", "TEXT", null, true));
                hashMap6.put("progress", new A0.a_2(0, 1, "progress", "BLOB", null, true));
                HashSet foreignKeys6 = new HashSet(1);
                foreignKeys6.add(new A0.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                A0.e_2 expected6 = new A0.e_2("WorkProgress", hashMap6, foreignKeys6, new HashSet(0));
                A0.e_2 read6 = A0.e_2.a(db, "WorkProgress");
                if (!expected6.equals(read6)) {
                    return new D_2(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + expected6 + "\n Found:\n" + read6);
                }
                HashMap hashMap7 = new HashMap(2);
                hashMap7.put("key", new A0.a_2(1, 1, "key", "TEXT", null, true));
                hashMap7.put("long_value", new A0.a_2(0, 1, "long_value", "INTEGER", null, false));
                A0.e_2 expected7 = new A0.e_2("Preference", hashMap7, new HashSet(0), new HashSet(0));
                A0.e_2 read7 = A0.e_2.a(db, "Preference");
                // Preference is the last table of variant 0, so only its match returns success.
                if (expected7.equals(read7)) {
                    return new D_2(true, null);
                }
                return new D_2(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + expected7 + "\n Found:\n" + read7);
            case 1:
                HashMap hashMap8 = new HashMap(11);
                hashMap8.put("id", new A0.a_2(1, 1, "id", "INTEGER", null, true));
                hashMap8.put("appName", new A0.a_2(0, 1, "appName", "TEXT", null, true));
                hashMap8.put("versionCode", new A0.a_2(0, 1, "versionCode", "INTEGER", null, true));
                hashMap8.put("appSize", new A0.a_2(0, 1, "appSize", "INTEGER", null, true));
                hashMap8.put("lastUpdated", new A0.a_2(0, 1, "lastUpdated", "INTEGER", null, true));
                hashMap8.put("firstInstall", new A0.a_2(0, 1, "firstInstall", "INTEGER", null, true));
                hashMap8.put("versionName", new A0.a_2(0, 1, "versionName", "TEXT", null, false));
                hashMap8.put("packageName", new A0.a_2(0, 1, "packageName", "TEXT", null, true));
                hashMap8.put("sharedUserId", new A0.a_2(0, 1, "sharedUserId", "TEXT", null, false));
                hashMap8.put("targetSdk", new A0.a_2(0, 1, "targetSdk", "INTEGER", null, true));
                hashMap8.put("minSdk", new A0.a_2(0, 1, "minSdk", "INTEGER", null, false));
                // Variant 1 tables declare no foreign keys or indexes in a, so both sets are
                // empty.
                A0.e_2 expected8 = new A0.e_2("app_info", hashMap8, new HashSet(0), new HashSet(0));
                A0.e_2 read8 = A0.e_2.a(db, "app_info");
                if (!expected8.equals(read8)) {
                    return new D_2(false, "app_info(com.example.softupdate.data.models.AppInfo).\n Expected:\n" + expected8 + "\n Found:\n" + read8);
                }
                HashMap hashMap9 = new HashMap(4);
                hashMap9.put("id", new A0.a_2(1, 1, "id", "INTEGER", null, true));
                hashMap9.put("packageName", new A0.a_2(0, 1, "packageName", "TEXT", null, true));
                hashMap9.put("timestamp", new A0.a_2(0, 1, "timestamp", "TEXT", null, true));
                hashMap9.put("usageCount", new A0.a_2(0, 1, "usageCount", "INTEGER", null, true));
                A0.e_2 expected9 = new A0.e_2("app_usage", hashMap9, new HashSet(0), new HashSet(0));
                A0.e_2 read9 = A0.e_2.a(db, "app_usage");
                if (!expected9.equals(read9)) {
                    return new D_2(false, "app_usage(com.example.softupdate.data.models.AppUsageModel).\n Expected:\n" + expected9 + "\n Found:\n" + read9);
                }
                HashMap hashMap10 = new HashMap(4);
                // postedTime carries the 1 because it is the key column in a, while id gets 0.
                hashMap10.put("postedTime", new A0.a_2(1, 1, "postedTime", "INTEGER", null, true));
                hashMap10.put("id", new A0.a_2(0, 1, "id", "INTEGER", null, true));
                hashMap10.put("packageName", new A0.a_2(0, 1, "packageName", "TEXT", null, true));
                hashMap10.put("timestamp", new A0.a_2(0, 1, "timestamp", "TEXT", null, true));
                A0.e_2 expected10 = new A0.e_2("app_notification_table", hashMap10, new HashSet(0), new HashSet(0));
                A0.e_2 read10 = A0.e_2.a(db, "app_notification_table");
                if (!expected10.equals(read10)) {
                    return new D_2(false, "app_notification_table(com.example.softupdate.data.models.AppNotificationModel).\n Expected:\n" + expected10 + "\n Found:\n" + read10);
                }
                HashMap hashMap11 = new HashMap(11);
                hashMap11.put("id", new A0.a_2(1, 1, "id", "INTEGER", null, true));
                hashMap11.put("packageName", new A0.a_2(0, 1, "packageName", "TEXT", null, true));
                hashMap11.put("dateTime", new A0.a_2(0, 1, "dateTime", "INTEGER", null, true));
                hashMap11.put("appName", new A0.a_2(0, 1, "appName", "TEXT", null, true));
                hashMap11.put("appSize", new A0.a_2(0, 1, "appSize", "TEXT", null, true));
                hashMap11.put("imageData", new A0.a_2(0, 1, "imageData", "BLOB", null, true));
                hashMap11.put("isSelected", new A0.a_2(0, 1, "isSelected", "INTEGER", null, true));
                hashMap11.put("isDeleted", new A0.a_2(0, 1, "isDeleted", "INTEGER", null, true));
                hashMap11.put("selectionImgRes", new A0.a_2(0, 1, "selectionImgRes", "INTEGER", null, true));
                hashMap11.put("selectedColor", new A0.a_2(0, 1, "selectedColor", "INTEGER", null, true));
                hashMap11.put("tint_color", new A0.a_2(0, 1, "tint_color", "INTEGER", null, true));
                A0.e_2 expected11 = new A0.e_2("restore_apps", hashMap11, new HashSet(0), new HashSet(0));
                A0.e_2 read11 = A0.e_2.a(db, "restore_apps");
                if (!expected11.equals(read11)) {
                    return new D_2(false, "restore_apps(com.example.softupdate.data.models.RestoreAppsModel).\n Expected:\n" + expected11 + "\n Found:\n" + read11);
                }
                HashMap hashMap12 = new HashMap(14);
                // packageName is the only key column, so it gets 1 and every other column gets 0.
                hashMap12.put("packageName", new A0.a_2(1, 1, "packageName", "TEXT", null, true));
                hashMap12.put("appName", new A0.a_2(0, 1, "appName", "TEXT", null, true));
                hashMap12.put("versionName", new A0.a_2(0, 1, "versionName", "TEXT", null, false));
                hashMap12.put("versionCode", new A0.a_2(0, 1, "versionCode", "INTEGER", null, false));
                hashMap12.put("isSystemApp", new A0.a_2(0, 1, "isSystemApp", "INTEGER", null, true));
                hashMap12.put("isEnabled", new A0.a_2(0, 1, "isEnabled", "INTEGER", null, true));
                hashMap12.put("firstInstallTime", new A0.a_2(0, 1, "firstInstallTime", "INTEGER", null, true));
                hashMap12.put("lastUpdateTime", new A0.a_2(0, 1, "lastUpdateTime", "INTEGER", null, true));
                hashMap12.put("apkPath", new A0.a_2(0, 1, "apkPath", "TEXT", null, true));
                hashMap12.put("iconPath", new A0.a_2(0, 1, "iconPath", "TEXT", null, false));
                hashMap12.put("isSelected", new A0.a_2(0, 1, "isSelected", "INTEGER", null, true));
                hashMap12.put("isDeleted", new A0.a_2(0, 1, "isDeleted", "INTEGER", null, true));
                hashMap12.put("appSize", new A0.a_2(0, 1, "appSize", "TEXT", null, true));
                hashMap12.put("riskFactor", new A0.a_2(0, 1, "riskFactor", "TEXT", null, true));
                A0.e_2 expected12 = new A0.e_2("permission_manager_item", hashMap12, new HashSet(0), new HashSet(0));
                A0.e_2 read12 = A0.e_2.a(db, "permission_manager_item");
                if (expected12.equals(read12)) {
                    return new D_2(true, null);
                }
                return new D_2(false, "permission_manager_item(com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem).\n Expected:\n" + expected12 + "\n Found:\n" + read12);
            default:
                HashMap hashMap13 = new HashMap(10);
                hashMap13.put("uuid", new A0.a_2(0, 1, "uuid", "TEXT", null, true));
                hashMap13.put("date_time", new A0.a_2(0, 1, "date_time", "TEXT", null, true));
                hashMap13.put("current_battery_temperature", new A0.a_2(0, 1, "current_battery_temperature", "INTEGER", null, true));
                hashMap13.put("current_battery_voltage", new A0.a_2(0, 1, "current_battery_voltage", "INTEGER", null, true));
                hashMap13.put("charger_connected", new A0.a_2(0, 1, "charger_connected", "TEXT", null, true));
                hashMap13.put("charger_connected_percent_from", new A0.a_2(0, 1, "charger_connected_percent_from", "INTEGER", null, true));
                hashMap13.put("charger_connected_percent_to", new A0.a_2(0, 1, "charger_connected_percent_to", "INTEGER", null, true));
                hashMap13.put("charger_disconnected", new A0.a_2(0, 1, "charger_disconnected", "TEXT", null, true));
                hashMap13.put("plugged", new A0.a_2(0, 1, "plugged", "TEXT", null, true));
                // _id is listed last yet carries 1, which shows the number follows the key and not
                // the position in the map or in CREATE TABLE.
                hashMap13.put("_id", new A0.a_2(1, 1, "_id", "INTEGER", null, true));
                HashSet foreignKeys13 = new HashSet(0);
                HashSet indices13 = new HashSet(1);
                // true and ASC match the CREATE UNIQUE INDEX on uuid in a. Removing UNIQUE there
                // without changing this entry would make the comparison fail.
                indices13.add(new A0.d_2("index_battery_charging_table_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
                A0.e_2 expected13 = new A0.e_2("battery_charging_table", hashMap13, foreignKeys13, indices13);
                A0.e_2 read13 = A0.e_2.a(db, "battery_charging_table");
                if (!expected13.equals(read13)) {
                    return new D_2(false, "battery_charging_table(com.example.softupdate.db.PowerChargingModel).\n Expected:\n" + expected13 + "\n Found:\n" + read13);
                }
                HashMap hashMap14 = new HashMap(10);
                hashMap14.put("uuid", new A0.a_2(0, 1, "uuid", "TEXT", null, true));
                hashMap14.put("screen_time_start", new A0.a_2(0, 1, "screen_time_start", "TEXT", null, true));
                hashMap14.put("screen_time_end", new A0.a_2(0, 1, "screen_time_end", "TEXT", null, true));
                hashMap14.put("date_time", new A0.a_2(0, 1, "date_time", "TEXT", null, true));
                hashMap14.put("battery_usage_from", new A0.a_2(0, 1, "battery_usage_from", "REAL", null, true));
                hashMap14.put("battery_usage_to", new A0.a_2(0, 1, "battery_usage_to", "REAL", null, true));
                hashMap14.put("current_battery_temperature", new A0.a_2(0, 1, "current_battery_temperature", "INTEGER", null, true));
                hashMap14.put("current_battery_voltage", new A0.a_2(0, 1, "current_battery_voltage", "INTEGER", null, true));
                hashMap14.put("plugged", new A0.a_2(0, 1, "plugged", "TEXT", null, true));
                hashMap14.put("_id", new A0.a_2(1, 1, "_id", "INTEGER", null, true));
                HashSet foreignKeys14 = new HashSet(0);
                HashSet indices14 = new HashSet(1);
                indices14.add(new A0.d_2("index_battery_screen_time_table_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
                A0.e_2 expected14 = new A0.e_2("battery_screen_time_table", hashMap14, foreignKeys14, indices14);
                A0.e_2 read14 = A0.e_2.a(db, "battery_screen_time_table");
                // This is the last table of the variant, so only its match returns success.
                if (expected14.equals(read14)) {
                    return new D_2(true, null);
                }
                return new D_2(false, "battery_screen_time_table(com.example.softupdate.db.PowerDisplayTimeModel).\n Expected:\n" + expected14 + "\n Found:\n" + read14);
        }
    }
}
