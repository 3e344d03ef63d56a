/*
 * Adapts an Android SQLiteStatement to SupportSQLiteStatement: the superclass receives the same
 * statement, and the two execute methods forward to it directly.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

class SqliteStatementWrapper extends SqliteStatementBinder implements SupportSQLiteStatement {

    private final SQLiteStatement statement;

    SqliteStatementWrapper(SQLiteStatement delegate) {
        super(delegate);
        statement = delegate;
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }
}
