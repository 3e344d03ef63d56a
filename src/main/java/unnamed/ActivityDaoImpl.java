/*
 * Implements ActivityDao over a Room database, mapping ActivityBean objects to and from the eleven
 * columns of the activity table. Writes go through insertAll, which inserts a batch with an INSERT
 * OR IGNORE adapter inside one transaction, and through deleteByActivityId, which runs a reusable
 * DELETE statement inside a transaction. Each load method binds its arguments into a
 * RoomSQLiteQuery once. It then returns the LiveData of a ComputableLiveData whose compute step
 * runs that query and copies every cursor row into a new ActivityBean list. On its first compute,
 * each LiveData registers an observer on the activity table, so a committed write to that table
 * makes it requery and publish a fresh list.
 */
package unnamed;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.daltedex.veeu.network.bean.ActivityBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ActivityDaoImpl implements ActivityDao {

    /**
     * Shared by every operation here: it runs the transactions and queries, and it owns the
     * invalidation tracker that refreshes the returned LiveData.
     */
    private final RoomDatabase database;
    /**
     * Used by insertAll; its OR IGNORE clause makes SQLite skip a row that would break a UNIQUE or
     * PRIMARY KEY constraint instead of failing the statement.
     */
    private final EntityInsertionAdapter insertIgnoreAdapter;
    private final EntityInsertionAdapter insertAbortAdapter;
    /**
     * Compiled once and handed out through acquire and release, so each caller must release it
     * after use before the same statement can be reused.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Only builds the helper objects; each one compiles its SQL against db when a statement is
     * first acquired, not here.
     */
    public ActivityDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAbortAdapter = new EntityInsertionAdapter<ActivityBean>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `activity`(`nickname`,`icon_url`,`overview_string`,`activity_type`,`time`,`activity_id`,`doc_id`,`user_id`,`weblink`,`deeplink`,`request_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityBean value) {
                if (value.getNickname() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getNickname());
                }
                if (value.getIcon_url() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIcon_url());
                }
                if (value.getOverview_string() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOverview_string());
                }
                if (value.getActivity_type() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getActivity_type());
                }
                stmt.bindLong(5, value.getTime());
                if (value.getActivity_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getActivity_id());
                }
                if (value.getDoc_id() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDoc_id());
                }
                if (value.getUser_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUser_id());
                }
                if (value.getWeblink() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getWeblink());
                }
                if (value.getDeeplink() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDeeplink());
                }
                stmt.bindLong(11, value.getRequest_time());
            }
        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter<ActivityBean>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `activity`(`nickname`,`icon_url`,`overview_string`,`activity_type`,`time`,`activity_id`,`doc_id`,`user_id`,`weblink`,`deeplink`,`request_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column list in createQuery, from 1 nickname
            // to 11 request_time; changing the order on one side alone would store values in the
            // wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityBean value) {
                // bindString does not accept null, so each String field that is null is stored as
                // SQL NULL through bindNull instead.
                if (value.getNickname() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getNickname());
                }
                if (value.getIcon_url() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIcon_url());
                }
                if (value.getOverview_string() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOverview_string());
                }
                if (value.getActivity_type() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getActivity_type());
                }
                // time and request_time go straight through bindLong with no null branch, so their
                // getters must always yield a number.
                stmt.bindLong(5, value.getTime());
                if (value.getActivity_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getActivity_id());
                }
                if (value.getDoc_id() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDoc_id());
                }
                if (value.getUser_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUser_id());
                }
                if (value.getWeblink() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getWeblink());
                }
                if (value.getDeeplink() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDeeplink());
                }
                stmt.bindLong(11, value.getRequest_time());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // LIKE compares without ASCII case and treats '%' and '_' in the bound id as
                // wildcards, so one call can delete several rows.
                return "delete from activity where activity_id like ?";
            }
        };
    }

    /**
     * One transaction covers the batch: if any insert throws, endTransaction runs without the
     * success flag and every row from this call is rolled back. Rows skipped by OR IGNORE do not
     * throw, so a duplicate never aborts the batch, and an empty list commits nothing.
     */
    @Override
    public void insertAll(List<ActivityBean> list) {
        this.database.beginTransaction();
        try {
            // Binds and executes the adapter statement once per bean, in list order.
            this.insertIgnoreAdapter.insert(list);
            // Must follow all inserts; reaching endTransaction without this call rolls the
            // transaction back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes matching rows inside a transaction; when it ends, the change to activity lets the
     * invalidation tracker refresh any active LiveData from the load methods.
     */
    @Override
    public void deleteByActivityId(String activityId) {
        // Acquired before the transaction begins and released in the finally block, so the
        // statement returns for reuse even when execute throws.
        SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            // A null id binds NULL, and activity_id like NULL is never true, so such a call
            // deletes nothing.
            if (activityId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, activityId);
            }
            stmt.execute();
            // Without this flag, endTransaction would roll the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(stmt);
        }
    }

    /**
     * Returns the num rows with the largest time, newest first; with times 50, 40, 30, 20 and num
     * 3, the list holds 50, 40, 30.
     */
    @Override
    public LiveData<List<ActivityBean>> loadLatest(int num) {
        // Taken from Room's query pool once per call; the same bound object serves every recompute
        // and goes back to the pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from activity order by time desc limit ?", 1);
        // num fills the LIMIT; 0 yields an empty list, and in SQLite a negative limit means no
        // limit at all.
        _statement.bindLong(1, num);
        return new ComputableLiveData<List<ActivityBean>>() {
            // Kept in a field because the tracker holds it only weakly; this reference keeps it
            // registered for as long as this ComputableLiveData is reachable.
            private InvalidationTracker.Observer observer;

            @Override
            protected List<ActivityBean> compute() {
                // compute runs on a background executor once the LiveData is active, and this null
                // check makes the observer register only on the first run.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("activity") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> set) {
                            // Called after any committed change to the activity table; invalidate
                            // marks the data stale, so compute runs again and the new list is
                            // posted to observers.
                            invalidate();
                        }
                    };
                    ActivityDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }
                // Runs the already bound statement again on each recompute, so num stays as it was
                // first given.
                Cursor _cursor = ActivityDaoImpl.this.database.query(_statement);
                try {
                    // select * returns every table column; getColumnIndexOrThrow throws
                    // IllegalArgumentException if one of these names is absent from the cursor.
                    int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
                    int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
                    int _cursorIndexOfOverviewString = _cursor.getColumnIndexOrThrow("overview_string");
                    int _cursorIndexOfActivityType = _cursor.getColumnIndexOrThrow("activity_type");
                    int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                    int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
                    int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfWeblink = _cursor.getColumnIndexOrThrow("weblink");
                    int _cursorIndexOfDeeplink = _cursor.getColumnIndexOrThrow("deeplink");
                    int _cursorIndexOfRequestTime = _cursor.getColumnIndexOrThrow("request_time");
                    // Presized to the row count; with no matching rows the list is empty, never
                    // null.
                    List<ActivityBean> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ActivityBean _item = new ActivityBean();
                        // getString yields null for a SQL NULL, matching the bindNull used on
                        // insert.
                        _item.setNickname(_cursor.getString(_cursorIndexOfNickname));
                        _item.setIcon_url(_cursor.getString(_cursorIndexOfIconUrl));
                        _item.setOverview_string(_cursor.getString(_cursorIndexOfOverviewString));
                        _item.setActivity_type(_cursor.getString(_cursorIndexOfActivityType));
                        // getLong reads the stored number; a NULL in this column comes back as 0.
                        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                        _item.setActivity_id(_cursor.getString(_cursorIndexOfActivityId));
                        _item.setDoc_id(_cursor.getString(_cursorIndexOfDocId));
                        _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
                        _item.setWeblink(_cursor.getString(_cursorIndexOfWeblink));
                        _item.setDeeplink(_cursor.getString(_cursorIndexOfDeeplink));
                        _item.setRequest_time(_cursor.getLong(_cursorIndexOfRequestTime));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even when a column lookup or
                    // setter throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query to Room's pool when this object is garbage-collected;
                // releasing it sooner would let another caller take and rebind it while recomputes
                // still use it.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Works like loadOlderByTime but filters on request_time while still ordering by time. With
     * rows (request_time, time) of (300, 50), (200, 90), (100, 70), (200, 40), requestTime 250 and
     * num 2, the filter keeps the last three and the result is (200, 90), (100, 70).
     */
    @Override
    public LiveData<List<ActivityBean>> loadOlderByRequestTime(long requestTime, int num) {
        // The bound arguments are positional: 1 is the strict request_time bound and 2 is the
        // LIMIT.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from activity where request_time < ? order by time desc limit ?", 2);
        _statement.bindLong(1, requestTime);
        _statement.bindLong(2, num);
        return new ComputableLiveData<List<ActivityBean>>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<ActivityBean> compute() {
                // Same once-only registration as in loadLatest; each returned LiveData has its own
                // observer and query object.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("activity") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> set) {
                            invalidate();
                        }
                    };
                    ActivityDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }
                Cursor _cursor = ActivityDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
                    int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
                    int _cursorIndexOfOverviewString = _cursor.getColumnIndexOrThrow("overview_string");
                    int _cursorIndexOfActivityType = _cursor.getColumnIndexOrThrow("activity_type");
                    int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                    int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
                    int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfWeblink = _cursor.getColumnIndexOrThrow("weblink");
                    int _cursorIndexOfDeeplink = _cursor.getColumnIndexOrThrow("deeplink");
                    int _cursorIndexOfRequestTime = _cursor.getColumnIndexOrThrow("request_time");
                    // Rows come back ordered by time, not by request_time, so the list order
                    // matches loadLatest.
                    List<ActivityBean> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ActivityBean _item = new ActivityBean();
                        _item.setNickname(_cursor.getString(_cursorIndexOfNickname));
                        _item.setIcon_url(_cursor.getString(_cursorIndexOfIconUrl));
                        _item.setOverview_string(_cursor.getString(_cursorIndexOfOverviewString));
                        _item.setActivity_type(_cursor.getString(_cursorIndexOfActivityType));
                        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                        _item.setActivity_id(_cursor.getString(_cursorIndexOfActivityId));
                        _item.setDoc_id(_cursor.getString(_cursorIndexOfDocId));
                        _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
                        _item.setWeblink(_cursor.getString(_cursorIndexOfWeblink));
                        _item.setDeeplink(_cursor.getString(_cursorIndexOfDeeplink));
                        _item.setRequest_time(_cursor.getLong(_cursorIndexOfRequestTime));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As in loadLatest, the query stays checked out of the pool until this object is
                // collected.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Returns up to num rows older than time, newest first. With stored times 1200, 1000, 900,
     * 800, 700, time 1000 and num 2, the strict comparison excludes 1000 and the result is 900,
     * 800.
     */
    @Override
    public LiveData<List<ActivityBean>> loadOlderByTime(long time, int num) {
        // Because the comparison is strict, any other row sharing exactly the boundary time is
        // also skipped.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from activity where time < ? order by time desc limit ?", 2);
        _statement.bindLong(1, time);
        _statement.bindLong(2, num);
        return new ComputableLiveData<List<ActivityBean>>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<ActivityBean> compute() {
                // Registers the table observer on the first compute only, as in the other load
                // methods.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("activity") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> set) {
                            invalidate();
                        }
                    };
                    ActivityDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }
                // Each invalidation reruns this query with the original time and num.
                Cursor _cursor = ActivityDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
                    int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
                    int _cursorIndexOfOverviewString = _cursor.getColumnIndexOrThrow("overview_string");
                    int _cursorIndexOfActivityType = _cursor.getColumnIndexOrThrow("activity_type");
                    int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                    int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
                    int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfWeblink = _cursor.getColumnIndexOrThrow("weblink");
                    int _cursorIndexOfDeeplink = _cursor.getColumnIndexOrThrow("deeplink");
                    int _cursorIndexOfRequestTime = _cursor.getColumnIndexOrThrow("request_time");
                    // The list is empty, never null, when no row is older than time.
                    List<ActivityBean> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ActivityBean _item = new ActivityBean();
                        _item.setNickname(_cursor.getString(_cursorIndexOfNickname));
                        _item.setIcon_url(_cursor.getString(_cursorIndexOfIconUrl));
                        _item.setOverview_string(_cursor.getString(_cursorIndexOfOverviewString));
                        _item.setActivity_type(_cursor.getString(_cursorIndexOfActivityType));
                        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                        _item.setActivity_id(_cursor.getString(_cursorIndexOfActivityId));
                        _item.setDoc_id(_cursor.getString(_cursorIndexOfDocId));
                        _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
                        _item.setWeblink(_cursor.getString(_cursorIndexOfWeblink));
                        _item.setDeeplink(_cursor.getString(_cursorIndexOfDeeplink));
                        _item.setRequest_time(_cursor.getLong(_cursorIndexOfRequestTime));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Returns every row whose request_time equals time exactly, with no limit, newest time first;
     * request_time 200 over rows (200, 90), (100, 70), (200, 40) gives (200, 90), (200, 40).
     */
    @Override
    public LiveData<List<ActivityBean>> loadByRequestTime(long time) {
        // There is no LIMIT clause, so the list grows with the number of matching rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from activity where request_time =? order by time desc", 1);
        _statement.bindLong(1, time);
        return new ComputableLiveData<List<ActivityBean>>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<ActivityBean> compute() {
                // Same lazy observer setup as in loadLatest.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer("activity") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> set) {
                            invalidate();
                        }
                    };
                    ActivityDaoImpl.this.database.getInvalidationTracker().addWeakObserver(this.observer);
                }
                // Runs the bound statement again after every change to the activity table, so a
                // later insert with this request_time shows up in the next list.
                Cursor _cursor = ActivityDaoImpl.this.database.query(_statement);
                try {
                    int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
                    int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
                    int _cursorIndexOfOverviewString = _cursor.getColumnIndexOrThrow("overview_string");
                    int _cursorIndexOfActivityType = _cursor.getColumnIndexOrThrow("activity_type");
                    int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
                    int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
                    int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("doc_id");
                    int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
                    int _cursorIndexOfWeblink = _cursor.getColumnIndexOrThrow("weblink");
                    int _cursorIndexOfDeeplink = _cursor.getColumnIndexOrThrow("deeplink");
                    int _cursorIndexOfRequestTime = _cursor.getColumnIndexOrThrow("request_time");
                    // The list is empty, not null, when no row has this request_time.
                    List<ActivityBean> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ActivityBean _item = new ActivityBean();
                        _item.setNickname(_cursor.getString(_cursorIndexOfNickname));
                        _item.setIcon_url(_cursor.getString(_cursorIndexOfIconUrl));
                        _item.setOverview_string(_cursor.getString(_cursorIndexOfOverviewString));
                        _item.setActivity_type(_cursor.getString(_cursorIndexOfActivityType));
                        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                        _item.setActivity_id(_cursor.getString(_cursorIndexOfActivityId));
                        _item.setDoc_id(_cursor.getString(_cursorIndexOfDocId));
                        _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
                        _item.setWeblink(_cursor.getString(_cursorIndexOfWeblink));
                        _item.setDeeplink(_cursor.getString(_cursorIndexOfDeeplink));
                        _item.setRequest_time(_cursor.getLong(_cursorIndexOfRequestTime));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Gives the query back to Room's pool only once this object is collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
