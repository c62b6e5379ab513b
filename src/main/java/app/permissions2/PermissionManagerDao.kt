package app.permissions2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.example.softupdate.data.AppDatabase_Impl
import com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem
import dao.QueryCallable
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room access to permission_manager_item. The screens read the rows of one risk band themselves,
 * through dao.QueryCallable on database.
 */
class PermissionManagerDao(val database: AppDatabase_Impl) {

    private val insertAdapter = PermissionItemInsertAdapter(this, database)

    /**
     * Every stored item; the flow queries again after each write to the table.
     */
    fun getAll(): Flow<List<PermissionManagerItem>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM permission_manager_item", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("permission_manager_item"),
            QueryCallable(this, query, 5))
    }

    /**
     * Stores the items in one transaction. An item whose packageName is stored already replaces
     * that row.
     */
    suspend fun insertAll(items: List<PermissionManagerItem>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(items)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }
}
