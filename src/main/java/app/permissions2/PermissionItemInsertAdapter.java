/*
 * Writes one PermissionManagerItem as a row of the permission_manager_item table for Room. Room
 * prepares the statement from createQuery and then calls bind for each item. The placeholder order
 * in the SQL and the 1-based indexes in bind must stay in step: fourteen columns and fourteen
 * placeholders. Because the statement uses INSERT OR REPLACE, inserting an item whose key
 * conflicts with an existing row replaces that row instead of failing.
 */
package app.permissions2;

import com.example.softupdate.data.AppDatabase_Impl;
import com.example.softupdate.ui.fragments.permissionManager.models.PermissionManagerItem;
import com.example.softupdate.ui.fragments.permissionManager.models.RISK;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class PermissionItemInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * DAO passed in at construction; neither bind nor createQuery reads it.
     */
    public final PermissionManagerDao owner;

    public PermissionItemInsertAdapter(PermissionManagerDao permissionManagerDao, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.owner = permissionManagerDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        String str;
        PermissionManagerItem permissionManagerItem = (PermissionManagerItem) obj;
        sqliteStatement.bindString(1, permissionManagerItem.getPackageName());
        sqliteStatement.bindString(2, permissionManagerItem.getAppName());
        // versionName, versionCode and iconPath are the only fields bound as SQL NULL when absent;
        // every other column always receives a value.
        if (permissionManagerItem.getVersionName() == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, permissionManagerItem.getVersionName());
        }
        if (permissionManagerItem.getVersionCode() == null) {
            sqliteStatement.bindNull(4);
        } else {
            // The boxed Integer is unboxed and widened, so a versionCode of 42 is stored as the
            // long 42.
            sqliteStatement.bindLong(4, (long) permissionManagerItem.getVersionCode().intValue());
        }
        // Booleans are stored as the integers 1 and 0, since SQLite has no separate boolean type.
        sqliteStatement.bindLong(5, permissionManagerItem.isSystemApp() ? 1 : 0);
        sqliteStatement.bindLong(6, permissionManagerItem.isEnabled() ? 1 : 0);
        sqliteStatement.bindLong(7, permissionManagerItem.getFirstInstallTime());
        sqliteStatement.bindLong(8, permissionManagerItem.getLastUpdateTime());
        sqliteStatement.bindString(9, permissionManagerItem.getApkPath());
        if (permissionManagerItem.getIconPath() == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, permissionManagerItem.getIconPath());
        }
        sqliteStatement.bindLong(11, permissionManagerItem.isSelected() ? 1 : 0);
        sqliteStatement.bindLong(12, permissionManagerItem.isDeleted() ? 1 : 0);
        sqliteStatement.bindString(13, permissionManagerItem.getAppSize());
        RISK riskFactor = permissionManagerItem.getRiskFactor();
        // The risk is stored as text chosen by ordinal: 0 gives HIGH, 1 gives MEDIUM, 2 gives LOW
        // and 3 gives NO. A RISK with any other ordinal throws, and a null risk factor fails at
        // ordinal(). Reordering the RISK constants would change the text each one is saved as.
        int ordinal = riskFactor.ordinal();
        if (ordinal == 0) {
            str = "HIGH";
        } else if (ordinal == 1) {
            str = "MEDIUM";
        } else if (ordinal == 2) {
            str = "LOW";
        } else if (ordinal != 3) {
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + riskFactor);
        } else {
            str = "NO";
        }
        sqliteStatement.bindString(14, str);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `permission_manager_item` (`packageName`,`appName`,`versionName`,`versionCode`,`isSystemApp`,`isEnabled`,`firstInstallTime`,`lastUpdateTime`,`apkPath`,`iconPath`,`isSelected`,`isDeleted`,`appSize`,`riskFactor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
