/*
 * Implements AppUsagesDao on the app_usage table. insertApp writes a row through an INSERT OR
 * REPLACE adapter inside a transaction, and the two count methods run synchronous COUNT(*) queries
 * on the caller's thread. getAllData instead returns LiveData whose query the invalidation tracker
 * runs again whenever app_usage changes. That LiveData keeps one pooled statement for its whole
 * life and releases it only in finalize, whereas the count methods release theirs in finally.
 */
package com.example.softupdate.data.models;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppUsagesDao_Impl implements AppUsagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppUsageModel> __insertionAdapterOfAppUsageModel;

  public AppUsagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppUsageModel = new EntityInsertionAdapter<AppUsageModel>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so SQLite assigns a new key, while a non-zero id that clashes
        // with an existing row replaces it; parameters follow the column order id, packageName,
        // timestamp, usageCount.
        return "INSERT OR REPLACE INTO `app_usage` (`id`,`packageName`,`timestamp`,`usageCount`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppUsageModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getPackageName());
        stmt.bindString(3, value.getTimestamp());
        stmt.bindLong(4, value.getUsageCount());
      }
    };
  }

  @Override
  public void insertApp(final AppUsageModel appUsageModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppUsageModel.insert(appUsageModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<AppUsageModel>> getAllData() {
    final String _sql = "SELECT * FROM app_usage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is queried here; the tracker re-runs call whenever app_usage is written, so rows
    // added through insertApp reach observers without another call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"app_usage"}, new Callable<List<AppUsageModel>>() {
      @Override
      public List<AppUsageModel> call() throws Exception {
        // Each refresh opens and closes its own cursor but reuses the one statement acquired
        // above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
          // Rows are mapped in cursor order into a new list, which becomes the next value the
          // LiveData delivers.
          final List<AppUsageModel> _result = new ArrayList<AppUsageModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppUsageModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            final int _tmpUsageCount;
            _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
            _item = new AppUsageModel(_tmpId,_tmpPackageName,_tmpTimestamp,_tmpUsageCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getLaunchCount(final String packageName) {
    // Counts every row for the package regardless of time, so each insert with id 0 raises the
    // result by one.
    final String _sql = "SELECT COUNT(*) FROM app_usage WHERE packageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, packageName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUsageForCurrentDay(final String packageName, final long startDate,
      final long endDate) {
    // Inclusive range on timestamp: with start 1000 and end 1999, rows stamped 1000 through 1999
    // are counted.
    final String _sql = "SELECT COUNT(*) FROM app_usage WHERE packageName = ? AND timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, packageName);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) gives one row even with no match, so the result is 0 rather than an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because all four columns map to ints and strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
