/*
 * Data access for the duplicated_doc table on top of a RoomDatabase. The constructor builds one
 * insertion adapter and two shared delete statements, and each write method reuses them. Each read
 * acquires a pooled RoomSQLiteQuery, copies Cursor rows into DuplicatedDocBean objects, and
 * releases both in finally. Every write runs inside a transaction that commits only once
 * setTransactionSuccessful is reached, so an exception rolls the change back. The list reads
 * return the highest ids first. getOldestId, getLatestId and the half-open delete(from, to) let a
 * caller trim the table by id range.
 */
package unnamed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.daltedex.veeu.duplicatedoc.DuplicatedDocBean;
import com.daltedex.veeu.duplicatedoc.IDuplicatedDocDao;

import java.util.ArrayList;
import java.util.List;

public class DuplicatedDocDaoImpl implements IDuplicatedDocDao
{
    /**
     * Database used for every transaction and query here; the adapter and shared statements below
     * are bound to it.
     */
    private final RoomDatabase __db;

    /**
     * Compiles and binds the INSERT OR REPLACE for one bean; created once so its statement can be
     * reused across inserts.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDuplicatedDocBean;

    /**
     * Shared statement that removes every row; acquire and release bracket each use so it can be
     * handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Shared statement for the id-range delete; its two parameters are bound on every call to
     * delete.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public DuplicatedDocDaoImpl(RoomDatabase __db)
    {
        this.__db = __db;
        this.__insertionAdapterOfDuplicatedDocBean = new EntityInsertionAdapter<DuplicatedDocBean>(__db)
        {
            @Override
            public String createQuery()
            {
                // nullif(?, 0) turns an _id of 0 into NULL, so a bean whose id is still zero gets
                // a new id from SQLite. A bean with an existing id replaces that row because of OR
                // REPLACE.
                return "INSERT OR REPLACE INTO `duplicated_doc`(`_id`,`event_uuid`,`doc_id`,`client_timestamp`,`user_id`) VALUES (nullif(?, 0),?,?,?,?)";
            }


            @Override
            public void bind(SupportSQLiteStatement stmt, DuplicatedDocBean value)
            {
                // The raw _id is bound as is; the zero case is handled by nullif in the SQL.
                stmt.bindLong(1, value._id);
                // A null getter result is bound as SQL NULL rather than passed to bindString; the
                // same pattern repeats for doc_id and user_id.
                if (value.getEvent_uuid() == null)
                {
                    stmt.bindNull(2);
                }
                else
                {
                    stmt.bindString(2, value.getEvent_uuid());
                }
                if (value.getDoc_id() == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindString(3, value.getDoc_id());
                }
                // client_timestamp comes from a primitive long, so it has no null branch.
                stmt.bindLong(4, value.getClient_timestamp());
                if (value.getUser_id() == null)
                {
                    stmt.bindNull(5);
                }
                else
                {
                    stmt.bindString(5, value.getUser_id());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                final String _query = "delete from duplicated_doc";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                // Half-open range: rows with fromId <= _id < toId are removed. For example, (10,
                // 15) deletes ids 10 to 14 and keeps 15.
                final String _query = "delete from duplicated_doc where _id >= ? and _id < ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(DuplicatedDocBean bean)
    {
        // endTransaction in finally commits only if setTransactionSuccessful ran first, so a
        // failed insert leaves the table unchanged.
        __db.beginTransaction();
        try
        {
            // Returns the row id of the inserted or replaced row.
            long _result = __insertionAdapterOfDuplicatedDocBean.insertAndReturnId(bean);
            __db.setTransactionSuccessful();
            return _result;
        }
        finally
        {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll()
    {
        // The statement is acquired before the transaction and released only after endTransaction,
        // so it is not handed to another caller while this delete is in progress.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try
        {
            // Number of rows removed; 0 on an empty table.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        }
        finally
        {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int delete(long formId, long toId)
    {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try
        {
            // formId is the inclusive lower bound and toId the exclusive upper bound. If formId >=
            // toId, no row matches and 0 is returned.
            _stmt.bindLong(1, formId);
            _stmt.bindLong(2, toId);
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        }
        finally
        {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public List<DuplicatedDocBean> getDuplicatedDocById(String docId, long limit)
    {
        // The inner query keeps only the newest limit rows by _id, and the outer one filters those
        // by doc_id. A doc present only in older rows is therefore not found. Example: with limit
        // 3 and ids 1 to 5, only ids 5, 4 and 3 are checked.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from (select * from duplicated_doc order by _id desc limit ?) where doc_id = ? order by _id desc", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        // A null docId binds NULL. Because doc_id = NULL is never true in SQL, the result is then
        // an empty list.
        if (docId == null)
        {
            _statement.bindNull(_argIndex);
        }
        else
        {
            _statement.bindString(_argIndex, docId);
        }
        final Cursor _cursor = __db.query(_statement);
        try
        {
            // Column positions are resolved by name once before the loop; getColumnIndexOrThrow
            // fails at once if a column is missing.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfEventUuid = _cursor.getColumnIndexOrThrow("event_uuid");
            final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
            final int _cursorIndexOfClientTimestamp = _cursor.getColumnIndexOrThrow("client_timestamp");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            // Presized to the cursor's row count so the list does not grow while filling.
            final List<DuplicatedDocBean> _result = new ArrayList<DuplicatedDocBean>(_cursor.getCount());
            while (_cursor.moveToNext())
            {
                final String _tmpEvent_uuid;
                _tmpEvent_uuid = _cursor.getString(_cursorIndexOfEventUuid);
                final String _tmpDoc_id;
                _tmpDoc_id = _cursor.getString(_cursorIndexOfDocId);
                final long _tmpClient_timestamp;
                _tmpClient_timestamp = _cursor.getLong(_cursorIndexOfClientTimestamp);
                // The constructor takes only event_uuid, doc_id and timestamp; _id and user_id are
                // then set from the same row.
                final DuplicatedDocBean _item = new DuplicatedDocBean(_tmpEvent_uuid, _tmpDoc_id, _tmpClient_timestamp);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item._id = _tmpId;
                final String _tmpUser_id;
                _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
                _item.setUser_id(_tmpUser_id);
                _result.add(_item);
            }
            return _result;
        }
        finally
        {
            // Runs even if reading throws, so the cursor is closed and the pooled query returned;
            // the query object must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DuplicatedDocBean> getAllDuplicatedDoc()
    {
        // No limit: every row is loaded into memory at once, highest id first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from duplicated_doc order by _id desc", 0);
        final Cursor _cursor = __db.query(_statement);
        try
        {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfEventUuid = _cursor.getColumnIndexOrThrow("event_uuid");
            final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
            final int _cursorIndexOfClientTimestamp = _cursor.getColumnIndexOrThrow("client_timestamp");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final List<DuplicatedDocBean> _result = new ArrayList<DuplicatedDocBean>(_cursor.getCount());
            while (_cursor.moveToNext())
            {
                final String _tmpEvent_uuid;
                _tmpEvent_uuid = _cursor.getString(_cursorIndexOfEventUuid);
                final String _tmpDoc_id;
                _tmpDoc_id = _cursor.getString(_cursorIndexOfDocId);
                final long _tmpClient_timestamp;
                _tmpClient_timestamp = _cursor.getLong(_cursorIndexOfClientTimestamp);
                final DuplicatedDocBean _item = new DuplicatedDocBean(_tmpEvent_uuid, _tmpDoc_id, _tmpClient_timestamp);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item._id = _tmpId;
                final String _tmpUser_id;
                _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
                _item.setUser_id(_tmpUser_id);
                _result.add(_item);
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DuplicatedDocBean> get(long limit)
    {
        // Returns the newest limit rows. A limit of 0 gives an empty list, and in SQLite a
        // negative limit means no upper bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from duplicated_doc order by _id desc limit ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try
        {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfEventUuid = _cursor.getColumnIndexOrThrow("event_uuid");
            final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
            final int _cursorIndexOfClientTimestamp = _cursor.getColumnIndexOrThrow("client_timestamp");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final List<DuplicatedDocBean> _result = new ArrayList<DuplicatedDocBean>(_cursor.getCount());
            while (_cursor.moveToNext())
            {
                final String _tmpEvent_uuid;
                _tmpEvent_uuid = _cursor.getString(_cursorIndexOfEventUuid);
                final String _tmpDoc_id;
                _tmpDoc_id = _cursor.getString(_cursorIndexOfDocId);
                final long _tmpClient_timestamp;
                _tmpClient_timestamp = _cursor.getLong(_cursorIndexOfClientTimestamp);
                final DuplicatedDocBean _item = new DuplicatedDocBean(_tmpEvent_uuid, _tmpDoc_id, _tmpClient_timestamp);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item._id = _tmpId;
                final String _tmpUser_id;
                _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
                _item.setUser_id(_tmpUser_id);
                _result.add(_item);
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getOldestId()
    {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select _id from duplicated_doc order by _id asc limit 1", 0);
        final Cursor _cursor = __db.query(_statement);
        try
        {
            long _result;
            // An empty table yields no row, so 0 stands for "no rows" here.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getLatestId()
    {
        // Same as getOldestId but descending, so the highest id is returned; 0 on an empty table.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select _id from duplicated_doc order by _id desc limit 1", 0);
        final Cursor _cursor = __db.query(_statement);
        try
        {
            long _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getCount()
    {
        // count(*) always yields exactly one row, so the else branch is only a guard.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from duplicated_doc", 0);
        final Cursor _cursor = __db.query(_statement);
        try
        {
            long _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
    }
}
