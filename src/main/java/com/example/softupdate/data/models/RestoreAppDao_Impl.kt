package com.example.softupdate.data.models

import D0.e_2
import android.database.Cursor
import androidx.lifecycle.E_2
import androidx.room.b_2
import app.support.CompatUtils
import java.util.Collections
import java.util.concurrent.Callable
import y0.f_2
import y0.g_2
import y0.r_2
import y0.s_2

/**
 * Implements RestoreAppDao over the restore_apps table. Every write statement lists all eleven
 * columns in the same order as the RestoreAppsModel constructor.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class RestoreAppDao_Impl(
  __db: r_2,
) : RestoreAppDao {
  private val __db: r_2

  /**
   * The REPLACE variant: a row that clashes on id is deleted and written again with the new
   * values.
   */
  private val __insertionAdapterOfRestoreAppsModel: g_2<RestoreAppsModel>

  /**
   * The IGNORE variant: a row that clashes on id keeps the stored values, and the new one is
   * dropped without an error.
   */
  private val __insertAdapterOfRestoreAppsModel: g_2<RestoreAppsModel>

  /**
   * Matches rows on id only, so an entity whose id is not stored updates nothing.
   */
  private val __updateAdapterOfRestoreAppsModel: f_2<RestoreAppsModel>

  private val __preparedStmtOfDeleteAppByPackageName: b_2

  private val __preparedStmtOfMarkAsDeleted: b_2
  init {
    this.__db = __db
    this.__insertionAdapterOfRestoreAppsModel = object : g_2<RestoreAppsModel>(__db) {
      // nullif(?, 0) binds an id of 0 as NULL, so SQLite assigns a fresh rowid. A nonzero id
      // targets that exact row.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `restore_apps` (`id`,`packageName`,`dateTime`,`appName`,`appSize`,`imageData`,`isSelected`,`isDeleted`,`selectionImgRes`,`selectedColor`,`tint_color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: D0.e_2, entity: RestoreAppsModel) {
        // Parameter positions are 1-based and must follow the column order in createQuery.
        statement.z(1, entity.id.toLong())
        statement.i(2, entity.packageName)
        statement.z(3, entity.dateTime)
        statement.i(4, entity.appName)
        statement.i(5, entity.appSize)
        val _tmpImageData: ByteArray = entity.imageData
        // The blob bind takes the value first and the index second, unlike the other binds.
        statement.K(_tmpImageData, 6)
        // Booleans are stored as 1 or 0. The reads below treat any nonzero value as true.
        val _tmp: Int = if (entity.isSelected) 1 else 0
        statement.z(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.z(8, _tmp_1.toLong())
        statement.z(9, entity.selectionImgRes.toLong())
        statement.z(10, entity.selectedColor.toLong())
        statement.z(11, entity.tintColor.toLong())
      }
    }
    this.__insertAdapterOfRestoreAppsModel = object : g_2<RestoreAppsModel>(__db) {
      // Because of OR IGNORE, insertSingleRestoreAppData never overwrites an existing id.
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `restore_apps` (`id`,`packageName`,`dateTime`,`appName`,`appSize`,`imageData`,`isSelected`,`isDeleted`,`selectionImgRes`,`selectedColor`,`tint_color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: D0.e_2, entity: RestoreAppsModel) {
        statement.z(1, entity.id.toLong())
        statement.i(2, entity.packageName)
        statement.z(3, entity.dateTime)
        statement.i(4, entity.appName)
        statement.i(5, entity.appSize)
        val _tmpImageData: ByteArray = entity.imageData
        statement.K(_tmpImageData, 6)
        val _tmp: Int = if (entity.isSelected) 1 else 0
        statement.z(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.z(8, _tmp_1.toLong())
        statement.z(9, entity.selectionImgRes.toLong())
        statement.z(10, entity.selectedColor.toLong())
        statement.z(11, entity.tintColor.toLong())
      }
    }
    this.__updateAdapterOfRestoreAppsModel = object : f_2<RestoreAppsModel>(__db) {
      // OR ABORT throws on a constraint failure and undoes only this statement.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `restore_apps` SET `id` = ?,`packageName` = ?,`dateTime` = ?,`appName` = ?,`appSize` = ?,`imageData` = ?,`isSelected` = ?,`isDeleted` = ?,`selectionImgRes` = ?,`selectedColor` = ?,`tint_color` = ? WHERE `id` = ?"

      public override fun bind(statement: D0.e_2, entity: RestoreAppsModel) {
        statement.z(1, entity.id.toLong())
        statement.i(2, entity.packageName)
        statement.z(3, entity.dateTime)
        statement.i(4, entity.appName)
        statement.i(5, entity.appSize)
        val _tmpImageData: ByteArray = entity.imageData
        statement.K(_tmpImageData, 6)
        val _tmp: Int = if (entity.isSelected) 1 else 0
        statement.z(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.z(8, _tmp_1.toLong())
        statement.z(9, entity.selectionImgRes.toLong())
        statement.z(10, entity.selectedColor.toLong())
        statement.z(11, entity.tintColor.toLong())
        // The twelfth parameter fills the WHERE clause, so id is bound a second time with the same
        // value.
        statement.z(12, entity.id.toLong())
      }
    }
    this.__preparedStmtOfDeleteAppByPackageName = object : b_2(__db) {
      // packageName carries no unique constraint in the entity, so this removes every matching
      // row.
      public override fun createQuery(): String = "DELETE FROM restore_apps WHERE packageName = ?"
    }
    this.__preparedStmtOfMarkAsDeleted = object : b_2(__db) {
      public override fun createQuery(): String = "UPDATE restore_apps SET isDeleted = 1 WHERE packageName = ?"
    }
  }

  public override fun insertRestoreAppData(restoreAppsModel: MutableList<RestoreAppsModel>) {
    __db.b()
    // The whole list is written inside one c()/j() pair. n() is skipped if any insert throws, and
    // j() runs either way.
    __db.c()
    try {
      __insertionAdapterOfRestoreAppsModel.insert(restoreAppsModel)
      __db.n()
    } finally {
      __db.j()
    }
  }

  public override fun updateRestoreAppData(restoreAppsModel: RestoreAppsModel) {
    __db.b()
    __db.c()
    try {
      __updateAdapterOfRestoreAppsModel.handle(restoreAppsModel)
      __db.n()
    } finally {
      __db.j()
    }
  }

  public override fun deleteAppByPackageName(packageName: String) {
    __db.b()
    // The statement is bound before the try block. The outer finally hands it back even when the
    // delete throws.
    val _stmt: D0.e_2 = __preparedStmtOfDeleteAppByPackageName.acquire()
    var _argIndex: Int = 1
    _stmt.i(_argIndex, packageName)
    try {
      __db.c()
      try {
        _stmt.l()
        __db.n()
      } finally {
        __db.j()
      }
    } finally {
      __preparedStmtOfDeleteAppByPackageName.release(_stmt)
    }
  }

  /**
   * Returns only the first matching row, or null when none matches. Duplicated packages are not
   * detected here.
   */
  public override fun getAppByPackageName(packageName: String): RestoreAppsModel? {
    val _sql: String = "SELECT * FROM restore_apps WHERE packageName = ?"
    val _statement: s_2 = s_2.f(1, _sql)
    var _argIndex: Int = 1
    _statement.i(_argIndex, packageName)
    __db.b()
    val _cursor: Cursor = CompatUtils.runQuery(__db, _statement)
    try {
      val _columnIndexOfId: Int = B1.a_2.f(_cursor, "id")
      val _columnIndexOfPackageName: Int = B1.a_2.f(_cursor, "packageName")
      val _columnIndexOfDateTime: Int = B1.a_2.f(_cursor, "dateTime")
      val _columnIndexOfAppName: Int = B1.a_2.f(_cursor, "appName")
      val _columnIndexOfAppSize: Int = B1.a_2.f(_cursor, "appSize")
      val _columnIndexOfImageData: Int = B1.a_2.f(_cursor, "imageData")
      val _columnIndexOfIsSelected: Int = B1.a_2.f(_cursor, "isSelected")
      val _columnIndexOfIsDeleted: Int = B1.a_2.f(_cursor, "isDeleted")
      val _columnIndexOfSelectionImgRes: Int = B1.a_2.f(_cursor, "selectionImgRes")
      val _columnIndexOfSelectedColor: Int = B1.a_2.f(_cursor, "selectedColor")
      val _columnIndexOfTintColor: Int = B1.a_2.f(_cursor, "tint_color")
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
      // Both the cursor and the query are closed on the error path as well.
      _cursor.close()
      _statement.g()
    }
  }

  public override fun getAllRestoreData(): E_2<MutableList<RestoreAppsModel>> {
    val _sql: String = "SELECT * FROM restore_apps"
    // The query takes no arguments, so zero parameters are declared.
    val _statement: s_2 = s_2.f(0, _sql)
    // restore_apps is named as the only table this query reads.
    return __db.e.b(arrayOf("restore_apps"), object : Callable<MutableList<RestoreAppsModel>> {
      public override fun call(): MutableList<RestoreAppsModel> {
        val _cursor: Cursor = CompatUtils.runQuery(__db, _statement)
        try {
          val _columnIndexOfId: Int = B1.a_2.f(_cursor, "id")
          val _columnIndexOfPackageName: Int = B1.a_2.f(_cursor, "packageName")
          val _columnIndexOfDateTime: Int = B1.a_2.f(_cursor, "dateTime")
          val _columnIndexOfAppName: Int = B1.a_2.f(_cursor, "appName")
          val _columnIndexOfAppSize: Int = B1.a_2.f(_cursor, "appSize")
          val _columnIndexOfImageData: Int = B1.a_2.f(_cursor, "imageData")
          val _columnIndexOfIsSelected: Int = B1.a_2.f(_cursor, "isSelected")
          val _columnIndexOfIsDeleted: Int = B1.a_2.f(_cursor, "isDeleted")
          val _columnIndexOfSelectionImgRes: Int = B1.a_2.f(_cursor,
              "selectionImgRes")
          val _columnIndexOfSelectedColor: Int = B1.a_2.f(_cursor, "selectedColor")
          val _columnIndexOfTintColor: Int = B1.a_2.f(_cursor, "tint_color")
          // Pre-sized to the row count. An empty table gives an empty list, never null.
          val _result: MutableList<RestoreAppsModel> = ArrayList<RestoreAppsModel>(_cursor.getCount())
          // The cursor starts before the first row, so moveToNext visits every row.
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
        _statement.g()
      }
    })
  }

  public override fun insertSingleRestoreAppData(restoreApp: RestoreAppsModel) {
    __db.b()
    __db.c()
    try {
      __insertAdapterOfRestoreAppsModel.insert(restoreApp)
      __db.n()
    } finally {
      __db.j()
    }
  }

  public override fun safeInsertRestoreAppData(apps: MutableList<RestoreAppsModel>) {
    __db.c()
    try {
      // Runs the interface's default implementation inside one transaction.
      super.safeInsertRestoreAppData(apps)
      __db.n()
    } finally {
      __db.j()
    }
  }

  /**
   * The flag is matched as 1 or 0: true returns soft-deleted rows, and false returns the rest.
   */
  public override fun getDeletedApps(isDeleted: Boolean): MutableList<RestoreAppsModel> {
    val _sql: String = "SELECT * FROM restore_apps WHERE isDeleted=?"
    val _statement: s_2 = s_2.f(1, _sql)
    var _argIndex: Int = 1
    val _tmp: Int = if (isDeleted) 1 else 0
    _statement.z(_argIndex, _tmp.toLong())
    __db.b()
    val _cursor: Cursor = CompatUtils.runQuery(__db, _statement)
    try {
      val _columnIndexOfId: Int = B1.a_2.f(_cursor, "id")
      val _columnIndexOfPackageName: Int = B1.a_2.f(_cursor, "packageName")
      val _columnIndexOfDateTime: Int = B1.a_2.f(_cursor, "dateTime")
      val _columnIndexOfAppName: Int = B1.a_2.f(_cursor, "appName")
      val _columnIndexOfAppSize: Int = B1.a_2.f(_cursor, "appSize")
      val _columnIndexOfImageData: Int = B1.a_2.f(_cursor, "imageData")
      val _columnIndexOfIsSelected: Int = B1.a_2.f(_cursor, "isSelected")
      val _columnIndexOfIsDeleted: Int = B1.a_2.f(_cursor, "isDeleted")
      val _columnIndexOfSelectionImgRes: Int = B1.a_2.f(_cursor, "selectionImgRes")
      val _columnIndexOfSelectedColor: Int = B1.a_2.f(_cursor, "selectedColor")
      val _columnIndexOfTintColor: Int = B1.a_2.f(_cursor, "tint_color")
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
      _statement.g()
    }
  }

  /**
   * Returns a count, not a flag. A package stored twice gives 2, and a missing package gives 0.
   */
  public override fun isPackageExists(packageName: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM restore_apps WHERE packageName = ?"
    val _statement: s_2 = s_2.f(1, _sql)
    var _argIndex: Int = 1
    _statement.i(_argIndex, packageName)
    __db.b()
    val _cursor: Cursor = CompatUtils.runQuery(__db, _statement)
    try {
      val _result: Int
      // COUNT(*) always produces one row, so the 0 fallback applies only to an empty cursor.
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.g()
    }
  }

  /**
   * Soft delete: matching rows stay in the table with isDeleted set to 1, for every row carrying
   * that package name.
   */
  public override suspend fun markAsDeleted(packageName: String): Int = androidx.room.a_2.b(__db,
      object : Callable<Int> {
    public override fun call(): Int {
      // The statement is acquired inside call(), so each invocation binds its own package name.
      val _stmt: D0.e_2 = __preparedStmtOfMarkAsDeleted.acquire()
      var _argIndex: Int = 1
      _stmt.i(_argIndex, packageName)
      try {
        __db.c()
        try {
          val _result: Int = _stmt.l()
          __db.n()
          return _result
        } finally {
          __db.j()
        }
      } finally {
        __preparedStmtOfMarkAsDeleted.release(_stmt)
      }
    }
  })

  public companion object {
    // No converters are needed, because every field maps directly to Int, Long, String or
    // ByteArray columns.
    @JvmStatic
    public fun getRequiredConverters(): MutableList<Class<*>> = Collections.emptyList()
  }
}
