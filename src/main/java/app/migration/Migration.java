/*
 * Base for a schema change from startVersion to endVersion; subclasses apply it to the given
 * database in migrate.
 */
package app.migration;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public abstract class Migration {

    public abstract void migrate(FrameworkSQLiteDatabase db);

    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion){
        this.startVersion=startVersion;
        this.endVersion=endVersion;
    }
}
