/*
 * Implements AppModelDao against the app_info table of the RoomDatabase given to the constructor,
 * which prepares one insertion adapter and two reusable delete statements. Blocking methods run on
 * the caller's thread, first assert they are not inside a suspending transaction, and wrap each
 * write in a transaction. deleteAllApps hands the same kind of work to CoroutinesRoom instead.
 * Read methods bind the package name, open a cursor, find column indexes by name, build an AppInfo
 * per row through its eleven-argument constructor, and close the cursor and release the pooled
 * query in finally.
 */
package com.example.softupdate.data.models;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppModelDao_Impl implements AppModelDao {
    // Every statement, cursor and transaction in this class goes through this one database object.
    private final RoomDatabase __db;

    // Holds the INSERT OR REPLACE text and the mapping from AppInfo getters to its eleven
    // parameters.
    private final EntityInsertionAdapter<AppInfo> __insertionAdapterOfAppInfo;

    // Compiled once and reused; each caller acquires it and must release it in finally so the next
    // caller can have it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllApps;

    // Reused for every deleteAppByPackageName call, with its one parameter bound again each time.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAppByPackageName;

    public AppModelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppInfo = new EntityInsertionAdapter<AppInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite picks a new key: saving an
                // AppInfo with id 0 adds a row, while one with id 12 that clashes with an existing
                // row on a unique key replaces it, because OR REPLACE deletes the old row first.
                return "INSERT OR REPLACE INTO `app_info` (`id`,`appName`,`versionCode`,`appSize`,`lastUpdated`,`firstInstall`,`versionName`,`packageName`,`sharedUserId`,`targetSdk`,`minSdk`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo value) {
                // Parameter indexes 1 to 11 follow the column list in createQuery one for one;
                // moving a column in one place without the other writes values into the wrong
                // columns.
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getAppName());
                stmt.bindLong(3, value.getVersionCode());
                stmt.bindLong(4, value.getAppSize());
                stmt.bindLong(5, value.getLastUpdated());
                stmt.bindLong(6, value.getFirstInstall());
                // Only versionName, sharedUserId and minSdk have null branches; appName and
                // packageName are bound directly, so they are expected to be non-null.
                if (value.getVersionName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVersionName());
                }
                stmt.bindString(8, value.getPackageName());
                if (value.getSharedUserId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSharedUserId());
                }
                stmt.bindLong(10, value.getTargetSdk());
                // minSdk is a boxed Integer, so a missing value is stored as NULL rather than 0.
                if (value.getMinSdk() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getMinSdk());
                }
            }
        };
        this.__preparedStmtOfDeleteAllApps = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every app_info row is removed whatever its package name.
                final String _query = "DELETE FROM app_info";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAppByPackageName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same package-name filter as the lookups, so everything getAppsByPackageName
                // would return is removed.
                final String _query = "DELETE FROM app_info WHERE packageName = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertApp(final AppInfo appInfo) {
        // Fails fast when called from within a suspending Room transaction, where this blocking
        // call would run outside that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppInfo.insert(appInfo);
            // Without this mark endTransaction rolls back, so an exception from insert leaves the
            // table unchanged.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Suspending counterpart of the blocking deletes: the caller gets Unit or a suspension marker
    // back through the Continuation.
    @Override
    public Object deleteAllApps(Continuation<? super Unit> $completion) {
        // Runs the callable as a suspending database operation
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired outside the transaction and released in the outer finally, so the
                // statement goes back even if beginning the transaction or the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllApps.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        // Returning inside the try still runs the inner finally, which commits
                        // because the success mark was set first.
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAllApps.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public void deleteAppByPackageName(final String packageName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppByPackageName.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, packageName);
        try {
            __db.beginTransaction();
            try {
                // Removes every row with that package name; no match is not an error and the
                // affected-row count is discarded.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAppByPackageName.release(_stmt);
        }
    }

    @Override
    public AppInfo getAppByPackageName(final String packageName) {
        // Returns at most one row; with no ORDER BY, which of several rows sharing a package name
        // comes back is up to SQLite.
        final String _sql = "Select * FROM app_info WHERE packageName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, packageName);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter, but a
            // missing column throws at once.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            final int _cursorIndexOfAppSize = CursorUtil.getColumnIndexOrThrow(_cursor, "appSize");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            final int _cursorIndexOfFirstInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "firstInstall");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedUserId");
            final int _cursorIndexOfTargetSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSdk");
            final int _cursorIndexOfMinSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "minSdk");
            final AppInfo _result;
            // An empty result skips mapping and yields null, so callers must check for null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpAppName;
                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                final int _tmpVersionCode;
                _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                final long _tmpAppSize;
                _tmpAppSize = _cursor.getLong(_cursorIndexOfAppSize);
                final long _tmpLastUpdated;
                _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                final long _tmpFirstInstall;
                _tmpFirstInstall = _cursor.getLong(_cursorIndexOfFirstInstall);
                final String _tmpVersionName;
                // isNull is tested before reading so a stored NULL stays null in the object; for
                // minSdk a plain getInt would turn NULL into 0.
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
                }
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final String _tmpSharedUserId;
                if (_cursor.isNull(_cursorIndexOfSharedUserId)) {
                    _tmpSharedUserId = null;
                } else {
                    _tmpSharedUserId = _cursor.getString(_cursorIndexOfSharedUserId);
                }
                final int _tmpTargetSdk;
                _tmpTargetSdk = _cursor.getInt(_cursorIndexOfTargetSdk);
                final Integer _tmpMinSdk;
                if (_cursor.isNull(_cursorIndexOfMinSdk)) {
                    _tmpMinSdk = null;
                } else {
                    _tmpMinSdk = _cursor.getInt(_cursorIndexOfMinSdk);
                }
                // Argument order must match AppInfo's constructor and mirrors the eleven columns
                // the insert writes.
                _result = new AppInfo(_tmpId,_tmpAppName,_tmpVersionCode,_tmpAppSize,_tmpLastUpdated,_tmpFirstInstall,_tmpVersionName,_tmpPackageName,_tmpSharedUserId,_tmpTargetSdk,_tmpMinSdk);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on success and on failure, closing the cursor and returning the pooled query
            // for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AppInfo> getAppsByPackageName(final String packageName) {
        // Same filter as getAppByPackageName but keeps every matching row; no match gives an empty
        // list, not null.
        final String _sql = "SELECT * FROM app_info WHERE packageName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, packageName);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            final int _cursorIndexOfAppSize = CursorUtil.getColumnIndexOrThrow(_cursor, "appSize");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            final int _cursorIndexOfFirstInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "firstInstall");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedUserId");
            final int _cursorIndexOfTargetSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSdk");
            final int _cursorIndexOfMinSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "minSdk");
            // getCount presizes the list to the row count, for example capacity 3 for three
            // matching rows.
            final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and stops
            // after the last.
            while (_cursor.moveToNext()) {
                final AppInfo _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpAppName;
                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                final int _tmpVersionCode;
                _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                final long _tmpAppSize;
                _tmpAppSize = _cursor.getLong(_cursorIndexOfAppSize);
                final long _tmpLastUpdated;
                _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                final long _tmpFirstInstall;
                _tmpFirstInstall = _cursor.getLong(_cursorIndexOfFirstInstall);
                final String _tmpVersionName;
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
                }
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final String _tmpSharedUserId;
                if (_cursor.isNull(_cursorIndexOfSharedUserId)) {
                    _tmpSharedUserId = null;
                } else {
                    _tmpSharedUserId = _cursor.getString(_cursorIndexOfSharedUserId);
                }
                final int _tmpTargetSdk;
                _tmpTargetSdk = _cursor.getInt(_cursorIndexOfTargetSdk);
                final Integer _tmpMinSdk;
                if (_cursor.isNull(_cursorIndexOfMinSdk)) {
                    _tmpMinSdk = null;
                } else {
                    _tmpMinSdk = _cursor.getInt(_cursorIndexOfMinSdk);
                }
                _item = new AppInfo(_tmpId,_tmpAppName,_tmpVersionCode,_tmpAppSize,_tmpLastUpdated,_tmpFirstInstall,_tmpVersionName,_tmpPackageName,_tmpSharedUserId,_tmpTargetSdk,_tmpMinSdk);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AppInfo> getAllApps() {
        // Every row of app_info in no set order; an empty table gives an empty list.
        final String _sql = "SELECT * FROM app_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            final int _cursorIndexOfAppSize = CursorUtil.getColumnIndexOrThrow(_cursor, "appSize");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
            final int _cursorIndexOfFirstInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "firstInstall");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedUserId");
            final int _cursorIndexOfTargetSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSdk");
            final int _cursorIndexOfMinSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "minSdk");
            final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppInfo _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpAppName;
                _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                final int _tmpVersionCode;
                _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                final long _tmpAppSize;
                _tmpAppSize = _cursor.getLong(_cursorIndexOfAppSize);
                final long _tmpLastUpdated;
                _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                final long _tmpFirstInstall;
                _tmpFirstInstall = _cursor.getLong(_cursorIndexOfFirstInstall);
                final String _tmpVersionName;
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
                }
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final String _tmpSharedUserId;
                if (_cursor.isNull(_cursorIndexOfSharedUserId)) {
                    _tmpSharedUserId = null;
                } else {
                    _tmpSharedUserId = _cursor.getString(_cursorIndexOfSharedUserId);
                }
                final int _tmpTargetSdk;
                _tmpTargetSdk = _cursor.getInt(_cursorIndexOfTargetSdk);
                final Integer _tmpMinSdk;
                if (_cursor.isNull(_cursorIndexOfMinSdk)) {
                    _tmpMinSdk = null;
                } else {
                    _tmpMinSdk = _cursor.getInt(_cursorIndexOfMinSdk);
                }
                _item = new AppInfo(_tmpId,_tmpAppName,_tmpVersionCode,_tmpAppSize,_tmpLastUpdated,_tmpFirstInstall,_tmpVersionName,_tmpPackageName,_tmpSharedUserId,_tmpTargetSdk,_tmpMinSdk);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isExist(final String packageName) {
        // EXISTS yields one row holding 1 or 0, so one or more matching rows give true and none
        // give false; the else branch only covers an empty cursor.
        final String _sql = "SELECT EXISTS(Select * FROM app_info WHERE packageName = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, packageName);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getAppsCount() {
        // COUNT(id) skips rows whose id is NULL; for example three stored apps return 3 and an
        // empty table returns 0.
        final String _sql = "SELECT COUNT(id) FROM app_info";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

    // Empty because every mapped column is a primitive, boxed integer or string, so no type
    // converters are involved.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
