/*
 * Turns each row of a prepared Room statement into a PermissionManagerItem for
 * PermissionManagerDao. call resolves every column index by name, walks the cursor building one
 * item per row, and closes the cursor whatever happens. riskOf maps the stored riskFactor text
 * back to RISK. The same statement serves every call until finalize releases it.
 */
package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.permissions2.PermissionManagerDao
import com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem
import com.example.softupdate.ui.fragments.permissionManager.models.RISK
import java.util.concurrent.Callable

/**
 * Runs one SELECT * on permission_manager_item and reads its rows as items. site is the number of
 * the call site that made it (each query site had its own callable); every site reads whole rows,
 * so all share this reading. The query is kept for the flow's re-runs and released on collection.
 */
class QueryCallable(
    private val dao: PermissionManagerDao,
    private val statement: RoomSQLiteQuery,
    val site: Int,
) : Callable<List<PermissionManagerItem>> {

    override fun call(): List<PermissionManagerItem> {
        val cursor = query(dao.database, statement, false, null)
        try {
            // Column indexes are looked up once, before any row is read, so a missing column
            // throws here and each row then needs only positional reads.
            val packageName = getColumnIndexOrThrow(cursor, "packageName")
            val appName = getColumnIndexOrThrow(cursor, "appName")
            val versionName = getColumnIndexOrThrow(cursor, "versionName")
            val versionCode = getColumnIndexOrThrow(cursor, "versionCode")
            val isSystemApp = getColumnIndexOrThrow(cursor, "isSystemApp")
            val isEnabled = getColumnIndexOrThrow(cursor, "isEnabled")
            val firstInstallTime = getColumnIndexOrThrow(cursor, "firstInstallTime")
            val lastUpdateTime = getColumnIndexOrThrow(cursor, "lastUpdateTime")
            val apkPath = getColumnIndexOrThrow(cursor, "apkPath")
            val iconPath = getColumnIndexOrThrow(cursor, "iconPath")
            val isSelected = getColumnIndexOrThrow(cursor, "isSelected")
            val isDeleted = getColumnIndexOrThrow(cursor, "isDeleted")
            val appSize = getColumnIndexOrThrow(cursor, "appSize")
            val riskFactor = getColumnIndexOrThrow(cursor, "riskFactor")
            // cursor.count sizes the list, and a query with no rows returns an empty list.
            val result = ArrayList<PermissionManagerItem>(cursor.count)
            while (cursor.moveToNext()) {
                // Only versionName, versionCode and iconPath are checked for null. Flags are
                // stored as integers, so 1 reads as true and 0 as false.
                result.add(PermissionManagerItem(
                    cursor.getString(packageName),
                    cursor.getString(appName),
                    if (cursor.isNull(versionName)) null else cursor.getString(versionName),
                    if (cursor.isNull(versionCode)) null else cursor.getInt(versionCode),
                    cursor.getInt(isSystemApp) != 0,
                    cursor.getInt(isEnabled) != 0,
                    cursor.getLong(firstInstallTime),
                    cursor.getLong(lastUpdateTime),
                    cursor.getString(apkPath),
                    if (cursor.isNull(iconPath)) null else cursor.getString(iconPath),
                    cursor.getInt(isSelected) != 0,
                    cursor.getInt(isDeleted) != 0,
                    cursor.getString(appSize),
                    riskOf(cursor.getString(riskFactor)),
                ))
            }
            return result
        } finally {
            // This runs even when a lookup or riskOf throws, so the cursor is not left open.
            cursor.close()
        }
    }

    /**
     * Release is tied to garbage collection, so every call before then reuses the same bound
     * statement.
     */
    protected fun finalize() {
        statement.release()
    }

    /**
     * The stored text must equal a RISK name exactly, so lowercase "high" throws rather than
     * mapping to a default.
     */
    private fun riskOf(value: String): RISK = when (value) {
        "HIGH" -> RISK.HIGH
        "MEDIUM" -> RISK.MEDIUM
        "LOW" -> RISK.LOW
        "NO" -> RISK.NO
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }
}

/**
 * The same callable under the name the permission view model uses.
 */
typealias PermissionQueryCallable = QueryCallable
