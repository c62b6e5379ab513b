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
 * WorkManager's own schema delegate for its WorkDatabase: library code that R8 merged into
 * SchemaDelegate as variant 0. work-runtime's WorkDatabase_Impl carries its own delegate, so this copy
 * stays out of the build (README).
 */
public final class WorkSchemaDelegate extends Fp {
    public final int variant;
    public final r_2 database;

    /**
     * Variant 0; only this variant's tables declare foreign keys.
     */
    public WorkSchemaDelegate(WorkDatabase_Impl db) {
        super(12, 2);
        this.variant = 0;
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
        }
        return new D_2(true, null);
    }
}
