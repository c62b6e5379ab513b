/*
 * Robolectric tests of the two Room databases, AppDatabase and PowerRepo, run against their
 * singletons. io runs each test body on the IO dispatcher and blocks until it ends. The tests
 * cover lookup and delete by package, the deleted flag of restore rows, a risk-filtered permission
 * query built by hand, usage and notification counts over time ranges, and schema validation. Both
 * singletons are closed and their instance fields set to null after every test, so no open
 * database carries into the next test.
 */
package com.example.softupdate.data

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import app.migrations.SchemaDelegate
import com.example.softupdate.data.models.AppInfo
import com.example.softupdate.data.models.AppNotificationModel
import com.example.softupdate.data.models.AppUsageModel
import com.example.softupdate.data.models.RestoreAppsModel
import com.example.softupdate.db.PowerRepo
import com.example.softupdate.db.PowerRepo_Impl
import com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem
import com.example.softupdate.ui.fragments.permissionManager.models.RISK
import dao.QueryCallable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomDatabasesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    // Room refuses blocking queries on the main thread, as the screens' callers do, so the DAO
    // calls run on the IO dispatcher.
    private fun io(block: suspend CoroutineScope.(AppDatabase) -> Unit) =
        runBlocking(Dispatchers.IO) { block(AppDatabase.getInstance(context)) }

    @After
    fun closeDatabases() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        PowerRepo.instance?.close()
        PowerRepo.instance = null
    }

    @Test
    fun appRowIsFoundCountedAndDeletedByPackageName() = io { db ->
        val dao = db.appModelDao()
        // One row for com.maps. The third constructor argument comes back as versionCode 3, and
        // appsCount goes from 1 to 0 across the delete.
        dao.insertApp(AppInfo(0, "Maps", 3, 10, 2, 1, "3.0", "com.maps", null, 34, null))
        assertTrue(dao.isExist("com.maps"))
        assertEquals(3, dao.getAppByPackageName("com.maps").versionCode)
        assertEquals(1, dao.appsCount)
        dao.deleteAppByPackageName("com.maps")
        assertFalse(dao.isExist("com.maps"))
        assertEquals(0, dao.appsCount)
    }

    @Test
    fun restoreRowMarkedDeletedIsListedByIsDeleted() = io { db ->
        val dao = db.restoreAppDao()
        dao.safeInsertRestoreAppData(listOf(
            RestoreAppsModel(0, "com.game", 1, "Game", "5 MB", byteArrayOf(1), false, false, 0, 0, 0)))
        // markAsDeleted returns 1 for the single matching row. After it, the row is listed by
        // getDeletedApps(true) and not by getDeletedApps(false).
        assertEquals(1, dao.markAsDeleted("com.game"))
        assertEquals(listOf("com.game"), dao.getDeletedApps(true).map { it.packageName })
        assertTrue(dao.getDeletedApps(false).isEmpty())
    }

    @Test
    fun permissionItemsAreListedByRiskFactor() = io { db ->
        val dao = db.permissionManagerDao()
        fun item(pkg: String, risk: RISK, system: Boolean) = PermissionManagerItem(
            pkg, pkg, null, null, system, true, 1, 2, "/data/$pkg.apk", null, false, false, "1 MB", risk)
        // Three items: two HIGH, one of them a system app, and one LOW. So the HIGH query for user
        // apps must return only com.a.
        dao.insertAll(listOf(item("com.a", RISK.HIGH, false), item("com.b", RISK.HIGH, true),
            item("com.c", RISK.LOW, false)))
        // As AppPrivacyListFragment reads its HIGH tab for user apps.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM permission_manager_item WHERE riskFactor = 'HIGH' AND isSystemApp = ?", 1)
        // Binding 0 to isSystemApp selects user apps. The query is read as a flow through
        // QueryCallable, and first() takes its first emission.
        query.bindLong(1, 0)
        val items = CoroutinesRoom.createFlow(dao.database, false, arrayOf("permission_manager_item"),
            QueryCallable(dao, query, 6)).first()
        assertEquals(listOf("com.a"), items.map { it.packageName })
        assertEquals(RISK.HIGH, items[0].riskFactor)
        // getAll has no filter, so all three rows come back.
        assertEquals(3, dao.getAll().first().size)
    }

    @Test
    fun usageAndNotificationCountsComeBackPerPackageAndTimeRange() = io { db ->
        val t = 1_700_000_000_000L
        // later is 90,000,000 ms, 25 hours, after t, well outside the t ± 1000 ms window.
        val later = t + 90_000_000
        val usage = db.appUsagesDao()
        usage.insertApp(AppUsageModel(0, "com.chat", "$t", 1))
        usage.insertApp(AppUsageModel(0, "com.chat", "$later", 1))
        usage.insertApp(AppUsageModel(0, "com.mail", "$t", 1))
        // Only the row at t falls in t ± 1000 ms, giving 1. getLaunchCount counts both com.chat
        // rows, 2, and leaves out com.mail.
        assertEquals(1, usage.getUsageForCurrentDay("com.chat", t - 1000, t + 1000))
        assertEquals(2, usage.getLaunchCount("com.chat"))
        val notifications = db.appNotificationDao()
        notifications.insertApp(AppNotificationModel(t, 0, "com.chat", "$t"))
        notifications.insertApp(AppNotificationModel(later, 0, "com.chat", "$later"))
        notifications.insertApp(AppNotificationModel(t + 5, 0, "com.mail", "$t"))
        assertEquals(1, notifications.getNotificationCount("com.chat", t - 1000, t + 1000))
        // Between t + 1000 and later, only the com.chat notification stamped exactly at later is
        // counted, so that upper bound is inclusive.
        assertEquals(1, notifications.getNotificationCountBetweenTimeSpan("com.chat", t + 1000, later))
    }

    @Test
    fun bothSchemasValidateAgainstTheTablesTheyCreate() = io { db ->
        // The descriptions a migration is checked against must match the CREATE statements.
        val app = SchemaDelegate(db as AppDatabase_Impl).onValidateSchema(db.openHelper.writableDatabase)
        // The validation message is the assertion text, so a mismatch prints the expected and
        // found table descriptions.
        assertTrue(app.expectedFoundMsg, app.isValid)
        val power = PowerRepo.getInstance(context)
        // The PowerRepo schema is checked the same way, through SchemaDelegate over its own
        // implementation.
        val battery = SchemaDelegate(power as PowerRepo_Impl).onValidateSchema(power.openHelper.writableDatabase)
        assertTrue(battery.expectedFoundMsg, battery.isValid)
    }
}
