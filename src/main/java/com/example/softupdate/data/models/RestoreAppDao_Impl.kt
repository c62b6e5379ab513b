/*
 * Stores and reads RestoreAppsModel rows in the restore_apps table of a RoomDatabase. The
 * constructor builds one reusable statement object for each kind of write: a replacing bulk
 * insert, an ignoring single insert, an update keyed by id, a delete keyed by packageName and a
 * soft delete keyed by packageName. Every write runs between beginTransaction and endTransaction
 * and marks the transaction successful only after its statement returns, so a throw rolls it back.
 * Shared statements are handed back in finally blocks. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, map each cursor row to a RestoreAppsModel column by column, then close the
 * cursor and release the query. getAllRestoreData instead returns LiveData that runs its query
 * again whenever the table changes.
 */
package com.example.softupdate.data.models

import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.Collections
import java.util.concurrent.Callable
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/**
 * The database is taken once and kept in __db. All adapters and statements below are built on that
 * same instance, so they share its transactions and its invalidation tracker.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class RestoreAppDao_Impl(
  __db: RoomDatabase,
) : RestoreAppDao {
  private val __db: RoomDatabase

  /**
   * Used for bulk writes. With OR REPLACE, a row that conflicts with a stored row, for example
   * through the same id, overwrites the stored row instead of failing the batch.
   */
  private val __insertionAdapterOfRestoreAppsModel: EntityInsertionAdapter<RestoreAppsModel>

  /**
   * Binds columns exactly like the adapter above but uses OR IGNORE, so a conflicting row leaves
   * the stored row untouched. Only insertSingleRestoreAppData uses it.
   */
  private val __insertAdapterOfRestoreAppsModel: EntityInsertionAdapter<RestoreAppsModel>

  private val __updateAdapterOfRestoreAppsModel: EntityDeletionOrUpdateAdapter<RestoreAppsModel>

  /**
   * A compiled statement reused across calls. Each caller must acquire it and then release it, so
   * two calls never bind into it at the same time.
   */
  private val __preparedStmtOfDeleteAppByPackageName: SharedSQLiteStatement

  private val __preparedStmtOfMarkAsDeleted: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfRestoreAppsModel = object : EntityInsertionAdapter<RestoreAppsModel>(__db) {
      // nullif(?, 0) turns an id of 0, the model's default, into NULL, so SQLite assigns a fresh
      // value to the autoGenerate key. For example, id 0 gets the next free id, while id 7 is
      // written as 7 and replaces any stored row 7.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `restore_apps` (`id`,`packageName`,`dateTime`,`appName`,`appSize`,`imageData`,`isSelected`,`isDeleted`,`selectionImgRes`,`selectedColor`,`tint_color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Parameter numbers follow the column list in the query, from 1 for id to 11 for tint_color.
      // Reordering either side without the other puts values into the wrong columns.
      public override fun bind(statement: SupportSQLiteStatement, entity: RestoreAppsModel) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.packageName)
        statement.bindLong(3, entity.dateTime)
        statement.bindString(4, entity.appName)
        statement.bindString(5, entity.appSize)
        val _tmpImageData: ByteArray = entity.imageData
        statement.bindBlob(6, _tmpImageData)
        // SQLite has no boolean type, so each flag is stored as 1 or 0. The readers below turn any
        // nonzero value back into true.
        val _tmp: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindLong(9, entity.selectionImgRes.toLong())
        statement.bindLong(10, entity.selectedColor.toLong())
        statement.bindLong(11, entity.tintColor.toLong())
      }
    }
    this.__insertAdapterOfRestoreAppsModel = object : EntityInsertionAdapter<RestoreAppsModel>(__db) {
      // Same nullif handling as the replacing insert. Here, though, an id of 7 that already exists
      // is skipped without error and the stored row keeps its old values.
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `restore_apps` (`id`,`packageName`,`dateTime`,`appName`,`appSize`,`imageData`,`isSelected`,`isDeleted`,`selectionImgRes`,`selectedColor`,`tint_color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: RestoreAppsModel) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.packageName)
        statement.bindLong(3, entity.dateTime)
        statement.bindString(4, entity.appName)
        statement.bindString(5, entity.appSize)
        val _tmpImageData: ByteArray = entity.imageData
        statement.bindBlob(6, _tmpImageData)
        val _tmp: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindLong(9, entity.selectionImgRes.toLong())
        statement.bindLong(10, entity.selectedColor.toLong())
        statement.bindLong(11, entity.tintColor.toLong())
      }
    }
    this.__updateAdapterOfRestoreAppsModel = object : EntityDeletionOrUpdateAdapter<RestoreAppsModel>(__db) {
      // OR ABORT makes a constraint violation fail the statement. The target row is found by the
      // model's id, so a model whose id matches no row changes nothing.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `restore_apps` SET `id` = ?,`packageName` = ?,`dateTime` = ?,`appName` = ?,`appSize` = ?,`imageData` = ?,`isSelected` = ?,`isDeleted` = ?,`selectionImgRes` = ?,`selectedColor` = ?,`tint_color` = ? WHERE `id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, entity: RestoreAppsModel) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.packageName)
        statement.bindLong(3, entity.dateTime)
        statement.bindString(4, entity.appName)
        statement.bindString(5, entity.appSize)
        val _tmpImageData: ByteArray = entity.imageData
        statement.bindBlob(6, _tmpImageData)
        val _tmp: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindLong(9, entity.selectionImgRes.toLong())
        statement.bindLong(10, entity.selectedColor.toLong())
        statement.bindLong(11, entity.tintColor.toLong())
        // The twelfth parameter fills WHERE id = ?. The same id is also written back through SET,
        // so the key of the row never changes.
        statement.bindLong(12, entity.id.toLong())
      }
    }
    this.__preparedStmtOfDeleteAppByPackageName = object : SharedSQLiteStatement(__db) {
      // Removes every row with this packageName, not only the first.
      public override fun createQuery(): String = "DELETE FROM restore_apps WHERE packageName = ?"
    }
    this.__preparedStmtOfMarkAsDeleted = object : SharedSQLiteStatement(__db) {
      // A soft delete: the rows keep all their data and only isDeleted becomes 1, so
      // getDeletedApps(true) still returns them afterwards.
      public override fun createQuery(): String = "UPDATE restore_apps SET isDeleted = 1 WHERE packageName = ?"
    }
  }

  public override fun insertRestoreAppData(restoreAppsModel: List<RestoreAppsModel>) {
    // Throws if this blocking write is called from inside a suspending transaction on this
    // database.
    __db.assertNotSuspendingTransaction()
    // The whole list is written inside one transaction. setTransactionSuccessful is skipped if any
    // insert throws, and endTransaction runs either way.
    __db.beginTransaction()
    try {
      // Each element of the list is bound and executed in turn on one compiled statement. An empty
      // list commits a transaction that changes nothing.
      __insertionAdapterOfRestoreAppsModel.insert(restoreAppsModel)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun updateRestoreAppData(restoreAppsModel: RestoreAppsModel) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle binds this one model and runs the update once; the affected-row count it produces
      // is not returned to the caller.
      __updateAdapterOfRestoreAppsModel.handle(restoreAppsModel)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun deleteAppByPackageName(packageName: String) {
    __db.assertNotSuspendingTransaction()
    // Borrows the shared compiled statement. The outer finally hands it back even if the delete
    // throws, so later calls can reuse it.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAppByPackageName.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, packageName)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAppByPackageName.release(_stmt)
    }
  }

  public override fun getAppByPackageName(packageName: String): RestoreAppsModel? {
    val _sql: String = "SELECT * FROM restore_apps WHERE packageName = ?"
    // A pooled query object sized for one bind argument. It must be released in the finally below
    // so it can return to the pool.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, packageName)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Each column is looked up by name once before any row is read. If a column is missing, this
      // throws instead of reading the wrong slot.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_cursor, "dateTime")
      val _columnIndexOfAppName: Int = getColumnIndexOrThrow(_cursor, "appName")
      val _columnIndexOfAppSize: Int = getColumnIndexOrThrow(_cursor, "appSize")
      val _columnIndexOfImageData: Int = getColumnIndexOrThrow(_cursor, "imageData")
      val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_cursor, "isSelected")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "isDeleted")
      val _columnIndexOfSelectionImgRes: Int = getColumnIndexOrThrow(_cursor, "selectionImgRes")
      val _columnIndexOfSelectedColor: Int = getColumnIndexOrThrow(_cursor, "selectedColor")
      val _columnIndexOfTintColor: Int = getColumnIndexOrThrow(_cursor, "tint_color")
      // Only the first matching row is read. If several rows share the packageName the rest are
      // ignored, and if no row matches the result is null.
      val _result: RestoreAppsModel?
      if (_cursor.moveToFirst()) {
        val _tmpId: Int
        _tmpId = _cursor.getInt(_columnIndexOfId)
        val _tmpPackageName: String
        _tmpPackageName = _cursor.getString(_columnIndexOfPackageName)
        val _tmpDateTime: Long
        _tmpDateTime = _cursor.getLong(_columnIndexOfDateTime)
        val _tmpAppName: String
        _tmpAppName = _cursor.getString(_columnIndexOfAppName)
        val _tmpAppSize: String
        _tmpAppSize = _cursor.getString(_columnIndexOfAppSize)
        val _tmpImageData: ByteArray
        _tmpImageData = _cursor.getBlob(_columnIndexOfImageData)
        val _tmpIsSelected: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_columnIndexOfIsSelected)
        _tmpIsSelected = _tmp != 0
        val _tmpIsDeleted: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_columnIndexOfIsDeleted)
        _tmpIsDeleted = _tmp_1 != 0
        val _tmpSelectionImgRes: Int
        _tmpSelectionImgRes = _cursor.getInt(_columnIndexOfSelectionImgRes)
        val _tmpSelectedColor: Int
        _tmpSelectedColor = _cursor.getInt(_columnIndexOfSelectedColor)
        val _tmpTintColor: Int
        _tmpTintColor = _cursor.getInt(_columnIndexOfTintColor)
        _result = RestoreAppsModel(_tmpId, _tmpPackageName, _tmpDateTime, _tmpAppName, _tmpAppSize,
            _tmpImageData, _tmpIsSelected, _tmpIsDeleted, _tmpSelectionImgRes, _tmpSelectedColor,
            _tmpTintColor)
      } else {
        _result = null
      }
      return _result
    } finally {
      // The cursor is closed before the query object is released, and both steps run whether
      // mapping succeeds or throws.
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getAllRestoreData(): LiveData<List<RestoreAppsModel>> {
    val _sql: String = "SELECT * FROM restore_apps"
    // Acquired once here and reused by every run of the callable below, instead of once per query.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The LiveData watches the restore_apps table. After any write to that table the callable runs
    // again and the new list is delivered to observers. The false flag means the query does not
    // run inside a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("restore_apps"), false, object : Callable<List<RestoreAppsModel>?> {
      public override fun call(): MutableList<RestoreAppsModel> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
          val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_cursor, "dateTime")
          val _columnIndexOfAppName: Int = getColumnIndexOrThrow(_cursor, "appName")
          val _columnIndexOfAppSize: Int = getColumnIndexOrThrow(_cursor, "appSize")
          val _columnIndexOfImageData: Int = getColumnIndexOrThrow(_cursor, "imageData")
          val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_cursor, "isSelected")
          val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "isDeleted")
          val _columnIndexOfSelectionImgRes: Int = getColumnIndexOrThrow(_cursor,
              "selectionImgRes")
          val _columnIndexOfSelectedColor: Int = getColumnIndexOrThrow(_cursor, "selectedColor")
          val _columnIndexOfTintColor: Int = getColumnIndexOrThrow(_cursor, "tint_color")
          // The list is presized to the row count. An empty table yields an empty list, not null.
          val _result: MutableList<RestoreAppsModel> = ArrayList<RestoreAppsModel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: RestoreAppsModel
            val _tmpId: Int
            _tmpId = _cursor.getInt(_columnIndexOfId)
            val _tmpPackageName: String
            _tmpPackageName = _cursor.getString(_columnIndexOfPackageName)
            val _tmpDateTime: Long
            _tmpDateTime = _cursor.getLong(_columnIndexOfDateTime)
            val _tmpAppName: String
            _tmpAppName = _cursor.getString(_columnIndexOfAppName)
            val _tmpAppSize: String
            _tmpAppSize = _cursor.getString(_columnIndexOfAppSize)
            val _tmpImageData: ByteArray
            _tmpImageData = _cursor.getBlob(_columnIndexOfImageData)
            val _tmpIsSelected: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIsSelected)
            _tmpIsSelected = _tmp != 0
            val _tmpIsDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_1 != 0
            val _tmpSelectionImgRes: Int
            _tmpSelectionImgRes = _cursor.getInt(_columnIndexOfSelectionImgRes)
            val _tmpSelectedColor: Int
            _tmpSelectedColor = _cursor.getInt(_columnIndexOfSelectedColor)
            val _tmpTintColor: Int
            _tmpTintColor = _cursor.getInt(_columnIndexOfTintColor)
            _item = RestoreAppsModel(_tmpId, _tmpPackageName, _tmpDateTime, _tmpAppName, _tmpAppSize,
                _tmpImageData, _tmpIsSelected, _tmpIsDeleted, _tmpSelectionImgRes, _tmpSelectedColor,
                _tmpTintColor)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query is shared by every re-run, so it is released only once the callable is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun insertSingleRestoreAppData(restoreApp: RestoreAppsModel) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Uses the OR IGNORE adapter, so a model whose id is already stored is skipped rather than
      // overwriting that row.
      __insertAdapterOfRestoreAppsModel.insert(restoreApp)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun safeInsertRestoreAppData(apps: List<RestoreAppsModel>) {
    __db.beginTransaction()
    try {
      // Runs the interface's default implementation inside one transaction.
      super.safeInsertRestoreAppData(apps)
      // Reached only if the default implementation returns normally. All the writes it makes are
      // therefore committed together, or none of them are.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getDeletedApps(isDeleted: Boolean): MutableList<RestoreAppsModel> {
    val _sql: String = "SELECT * FROM restore_apps WHERE isDeleted=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The Boolean argument is bound as 1 or 0 to match how the flag is stored. Passing false
    // returns the rows that are not marked deleted.
    val _tmp: Int = if (isDeleted) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_cursor, "dateTime")
      val _columnIndexOfAppName: Int = getColumnIndexOrThrow(_cursor, "appName")
      val _columnIndexOfAppSize: Int = getColumnIndexOrThrow(_cursor, "appSize")
      val _columnIndexOfImageData: Int = getColumnIndexOrThrow(_cursor, "imageData")
      val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_cursor, "isSelected")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "isDeleted")
      val _columnIndexOfSelectionImgRes: Int = getColumnIndexOrThrow(_cursor, "selectionImgRes")
      val _columnIndexOfSelectedColor: Int = getColumnIndexOrThrow(_cursor, "selectedColor")
      val _columnIndexOfTintColor: Int = getColumnIndexOrThrow(_cursor, "tint_color")
      val _result: MutableList<RestoreAppsModel> = ArrayList<RestoreAppsModel>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: RestoreAppsModel
        val _tmpId: Int
        _tmpId = _cursor.getInt(_columnIndexOfId)
        val _tmpPackageName: String
        _tmpPackageName = _cursor.getString(_columnIndexOfPackageName)
        val _tmpDateTime: Long
        _tmpDateTime = _cursor.getLong(_columnIndexOfDateTime)
        val _tmpAppName: String
        _tmpAppName = _cursor.getString(_columnIndexOfAppName)
        val _tmpAppSize: String
        _tmpAppSize = _cursor.getString(_columnIndexOfAppSize)
        val _tmpImageData: ByteArray
        _tmpImageData = _cursor.getBlob(_columnIndexOfImageData)
        val _tmpIsSelected: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_columnIndexOfIsSelected)
        _tmpIsSelected = _tmp_1 != 0
        val _tmpIsDeleted: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_columnIndexOfIsDeleted)
        _tmpIsDeleted = _tmp_2 != 0
        val _tmpSelectionImgRes: Int
        _tmpSelectionImgRes = _cursor.getInt(_columnIndexOfSelectionImgRes)
        val _tmpSelectedColor: Int
        _tmpSelectedColor = _cursor.getInt(_columnIndexOfSelectedColor)
        val _tmpTintColor: Int
        _tmpTintColor = _cursor.getInt(_columnIndexOfTintColor)
        _item = RestoreAppsModel(_tmpId, _tmpPackageName, _tmpDateTime, _tmpAppName, _tmpAppSize,
            _tmpImageData, _tmpIsSelected, _tmpIsDeleted, _tmpSelectionImgRes, _tmpSelectedColor,
            _tmpTintColor)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the number of matching rows rather than a Boolean. A value of 0 means the package is
   * absent, and 2 means two rows share the packageName.
   */
  public override fun isPackageExists(packageName: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM restore_apps WHERE packageName = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, packageName)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        // COUNT(*) without GROUP BY produces exactly one row, so column 0 holds the count. The
        // else branch covers only an empty cursor.
        _tmp = _cursor.getInt(0)
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Suspends the caller while CoroutinesRoom.execute runs the callable, and the true flag asks for
   * a transaction context. Returns how many rows were flagged, which is 0 if the packageName is
   * absent.
   */
  public override suspend fun markAsDeleted(packageName: String): Int = androidx.room.CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkAsDeleted.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, packageName)
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete reports how many rows the UPDATE changed. Rows that already had
          // isDeleted set to 1 still match the WHERE clause, so they are counted too.
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkAsDeleted.release(_stmt)
      }
    }
  })

  /**
   * The converter list is empty because every column maps directly to an SQLite Int, Long, String
   * or ByteArray, or to a Boolean stored as 0 or 1.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): MutableList<Class<*>> = Collections.emptyList()
  }
}
