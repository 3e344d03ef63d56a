/*
 * Adapts an Android SQLiteProgram to the Listener interface. Each bind method forwards its 1-based
 * index and value unchanged to the wrapped program, and close closes it. The binder keeps no state
 * of its own, so index rules and any error for a bad index or value come from SQLiteProgram
 * itself.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

class SqliteStatementBinder implements Listener
{
    private final SQLiteProgram program;

    SqliteStatementBinder(SQLiteProgram program)
    {
        this.program = program;
    }

    @Override
    public void bindNull(int index)
    {
        program.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value)
    {
        program.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value)
    {
        program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value)
    {
        program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value)
    {
        program.bindBlob(index, value);
    }

    @Override
    public void close()
    {
        program.close();
    }
}
