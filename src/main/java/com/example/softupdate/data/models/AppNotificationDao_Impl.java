/*
 * Implements AppNotificationDao on app_notification_table. insertApp writes one row inside a
 * transaction through an INSERT OR REPLACE adapter. The two count methods bind a package name and
 * two range bounds, read the single COUNT(*) value, and close the cursor and release the pooled
 * query in finally. They differ only in the column filtered: timestamp for getNotificationCount,
 * postedTime for getNotificationCountBetweenTimeSpan.
 */
package com.example.softupdate.data.models;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppNotificationDao_Impl implements AppNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppNotificationModel> __insertionAdapterOfAppNotificationModel;

  public AppNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppNotificationModel = new EntityInsertionAdapter<AppNotificationModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) applies to the first column, postedTime, so a posted time of 0 is stored as
        // NULL; parameters 1 to 4 follow the column order postedTime, id, packageName, timestamp.
        return "INSERT OR REPLACE INTO `app_notification_table` (`postedTime`,`id`,`packageName`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppNotificationModel value) {
        stmt.bindLong(1, value.getNotificationPostedTime());
        stmt.bindLong(2, value.getId());
        stmt.bindString(3, value.getPackageName());
        stmt.bindString(4, value.getTimestamp());
      }
    };
  }

  @Override
  public void insertApp(final AppNotificationModel appInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppNotificationModel.insert(appInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getNotificationCount(final String appPackage, final long startDate, final long endDate) {
    // BETWEEN includes both ends: with start 100 and end 200, rows stamped 100 and 200 are both
    // counted.
    final String _sql = "SELECT COUNT(*) FROM app_notification_table WHERE packageName = ? AND timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, appPackage);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, giving 0.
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
  public int getNotificationCountBetweenTimeSpan(final String packageName, final long fromTime,
      final long toTime) {
    // Same range rule on postedTime; rows whose postedTime is NULL, as a posted time of 0 is
    // stored, never match.
    final String _sql = "SELECT COUNT(*) FROM app_notification_table WHERE packageName = ? AND postedTime BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, packageName);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, toTime);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
