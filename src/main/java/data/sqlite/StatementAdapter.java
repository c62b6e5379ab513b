/*
 * Adapts an Android SQLiteStatement to StatementBinder. Argument binding comes from the
 * SqliteProgramBinder base over the same statement. insert returns executeInsert's row ID, and
 * updateOrDelete returns the number of rows changed.
 */
package data.sqlite;

import db.StatementBinder;

import android.database.sqlite.SQLiteStatement;

public final class StatementAdapter extends SqliteProgramBinder implements StatementBinder {
    public final SQLiteStatement statement;

    public StatementAdapter(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final long insert() {
        return statement.executeInsert();
    }

    @Override
    public final int updateOrDelete() {
        return statement.executeUpdateDelete();
    }
}
