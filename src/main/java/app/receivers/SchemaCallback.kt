/*
 * Runs a Room-style SQLite open-helper lifecycle: onCreate, onOpen and onUpgrade call the Fp
 * delegate's hooks around a schema check and keep the identity hash in row 42 of
 * room_master_table. onUpgrade walks the DatabaseConfig migration container from the old version
 * to the new one, applies that chain, validates it and rewrites the hash. Without a full chain it
 * either calls the delegate's b and a or throws. The loosely typed fields let a second constructor
 * pack BillingManager bounds into them as arrays, but the lifecycle methods cast them back to
 * DatabaseConfig, Fp and String, so they need an object built by the DatabaseConfig constructor.
 */
package app.receivers

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import app.migration.Migration
import app.resources.color.SqlQuery
import splash.BillingManager
import com.google.android.gms.internal.ads.Fp
import database.DatabaseConfig
import schema.ValidationResult
import java.io.File
import java.io.Serializable
import java.util.ArrayList

class SchemaCallback {
    var configuration: Any?
    val delegate: Any
    val identityHash: Serializable
    val legacyHash: Serializable
    var version: Int

    /**
     * Packs the bounds into the fields as arrays, for example lowerBounds [0.0, 1.5] gives
     * delegate [0.0, 1.5] and legacyHash [0, 0]. Any element that is not a Double throws
     * ClassCastException.
     */
    constructor(billingManager: BillingManager) {
        val list = billingManager.lowerBounds as ArrayList<*>
        val size = list.size
        // The names array is sized by the lowerBounds count, and toArray returns a new larger
        // array if names holds more items.
        configuration = (billingManager.names as ArrayList<*>).toArray(arrayOfNulls<String>(size))
        val size1 = list.size
        val ds = DoubleArray(size1)
        for (index in 0 until size1) {
            ds[index] = list[index] as Double
        }
        delegate = ds
        val list1 = billingManager.upperBounds as ArrayList<*>
        val size2 = list1.size
        val ds1 = DoubleArray(size2)
        for (index in 0 until size2) {
            ds1[index] = list1[index] as Double
        }
        identityHash = ds1
        legacyHash = IntArray(size)
        version = 0
    }

    constructor(
        configuration: DatabaseConfig?,
        delegate: Fp,
        identityHash: String,
        legacyHash: String,
    ) {
        version = delegate.b
        this.configuration = configuration
        this.delegate = delegate
        this.identityHash = identityHash
        this.legacyHash = legacyHash
    }

    fun onCreate(db: FrameworkSQLiteDatabase): Unit {
        // isEmpty is true only when the count row exists and is 0. android_metadata is left out of
        // the count, so a database holding only that table still counts as empty.
        val isEmpty: Boolean = db.query(
            "SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'"
        ).use { c ->
            c.moveToFirst() && c.getInt(0) == 0
        }
        val delegate = this.delegate as Fp
        delegate.a(db)
        // Only a database that already has tables is validated with f before the master table is
        // written.
        if (!isEmpty) {
            val result: ValidationResult = delegate.f(db)
            if (!result.isValid) {
                val string: String = "Pre-packaged database has an invalid schema: "
                throw IllegalStateException("$string${result.message}")
            }
        }

        // The hash row is written only after validation passes, so a throw above leaves no
        // room_master_table behind.
        this.createMasterTable(db)
        delegate.c(db)
    }

    fun onOpen(db: FrameworkSQLiteDatabase): Unit {
        val hasMasterTable: Boolean = db.query(
            "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'"
        ).use { c ->
            c.moveToFirst() && c.getInt(0) != 0
        }

        val delegate = this.delegate as Fp
        if (hasMasterTable) {
            val string: String? = db.query(
                SqlQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")
            ).use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            }
            val expected = identityHash as String
            // A missing row 42 gives null, which matches neither hash, so it throws too. Either
            // identityHash or legacyHash is accepted.
            if (expected != string && (legacyHash as String) != string) {
                val string9: String = "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: "

                throw IllegalStateException("$string9$expected, found: $string")
            }
        } else {
            // Without a master table the existing schema must pass f, and only then is the hash
            // row added.
            val result: ValidationResult = delegate.f(db)

            if (result.isValid) {
                this.createMasterTable(db)
            } else {
                val string04: String = "Pre-packaged database has an invalid schema: "
                throw IllegalStateException("$string04${result.message}")
            }
        }
        delegate.d(db)
        // Clearing configuration makes a later onUpgrade skip both config branches and throw, so
        // upgrades must come before this.
        this.configuration = null
    }

    fun onUpgrade(db: FrameworkSQLiteDatabase, oldVersion: Int, newVersion: Int): Unit {
        val config = this.configuration as DatabaseConfig?
        val delegate = this.delegate as Fp
        if (config != null) {
            val container = config.migrationContainer
            val iterable: List<Migration>?
            if (oldVersion != newVersion) {
                val isUpgrade: Boolean = newVersion > oldVersion
                val path = ArrayList<Migration>()
                var complete = true
                var startVersion: Int = oldVersion
                // Each step takes the farthest registered target that does not pass newVersion.
                while (if (isUpgrade) startVersion < newVersion else startVersion > newVersion) {
                    val targets = container.migrations[startVersion]
                    if (targets != null) {
                        // On an upgrade, targets are tried from highest to lowest. From 1 to 4
                        // with targets {2, 3} at 1 and {4} at 3, it picks 3 and then 4, giving two
                        // steps.
                        val iterator = (if (isUpgrade) targets.descendingKeySet() else targets.keys).iterator()
                        var found: Boolean = false
                        while (iterator.hasNext()) {
                            val intValue: Int = iterator.next()
                            if (isUpgrade) {
                                if (startVersion + 1 > intValue || intValue > newVersion) {
                                    continue
                                }
                            } else if (newVersion > intValue || intValue >= startVersion) {
                                continue
                            }
                            path.add(targets[intValue]!!)
                            startVersion = intValue
                            found = true
                            break
                        }
                        if (found) {
                            continue
                        }
                    }
                    // No map for startVersion, or no target in range, leaves the chain incomplete,
                    // and the code falls through to the destructive check below.
                    complete = false
                    break
                }
                iterable = if (complete) path else null
            } else {
                // Equal versions still run e, validation and the hash rewrite, with no migrations
                // applied.
                iterable = emptyList()
            }
            if (iterable != null) {
                delegate.e(db)
                for (migration: Migration in iterable) {
                    migration.migrate(db)
                }
                val result02: ValidationResult = delegate.f(db)
                if (!result02.isValid) {
                    val string0202: String = "Migration didn't properly handle: "
                    throw IllegalStateException("$string0202${result02.message}")
                }
                this.createMasterTable(db)
                return
            }
        }
        val currentConfig = this.configuration as DatabaseConfig?
        if (currentConfig != null) {
            val notRequiredFrom = currentConfig.migrationNotRequiredFrom
            // A migration is needed unless a downgrade allows destructive fallback,
            // requireMigration is false, or oldVersion is listed in migrationNotRequiredFrom. For
            // example, 3 to 2 with destructive downgrade allowed is not required, so b and a run.
            val migrationRequired: Boolean = (oldVersion <= newVersion || !currentConfig.allowDestructiveOnDowngrade) &&
                currentConfig.requireMigration &&
                (notRequiredFrom == null || !notRequiredFrom.contains(oldVersion))
            if (!migrationRequired) {
                delegate.b(db)
                delegate.a(db)
                return
            }
        }
        val string02: String = "A migration from "
        val string03: String = " to "
        val string04: String = " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."
        throw IllegalStateException("$string02$oldVersion$string03$newVersion$string04")
    }

    fun onConfigure(db: FrameworkSQLiteDatabase?): Unit {
    }

    fun createMasterTable(db: FrameworkSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        val sb = StringBuilder()
        // Row 42 is the one onOpen reads. INSERT OR REPLACE overwrites any earlier hash, so
        // calling this again is harmless.
        sb.append("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '")
        sb.append(this.identityHash as String)
        sb.append("')")
        db.execSQL(sb.toString())
    }

    companion object {
        // In-memory and blank database names have no file to delete.
        @JvmStatic
        fun deleteDatabaseFile(str: String): Unit {
            if (!str.equals(":memory:", true)) {
                if (str.trim { it <= ' ' }.isEmpty()) {
                    return
                }
                Log.w("SupportSQLite", "deleting the database file: $str")
                // A failed delete is logged with its exception and not rethrown, so the caller
                // carries on.
                try {
                    SQLiteDatabase.deleteDatabase(File(str))
                } catch (e: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", e)
                }
            }
        }
    }
}
