/*
 * Stores push events as JSON text in a SQLite table keyed by push id, behind one lazily built
 * helper instance. initialize must run before the other methods, because the table is created
 * there and not in onCreate. saveEvents writes each event by first checking hasEvent, then
 * updating or inserting. loadAllEvents turns rows back into events, and deleteEvent removes one by
 * id. Errors are logged or reported and then swallowed, so failures show up as empty lists or
 * silent no-ops.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.model.LamechEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class LamechDatabase extends SQLiteOpenHelper {
    private static final String TAG = LamechDatabase.class.getSimpleName();
    /**
     * Set only after the CREATE statement succeeds, so a failed attempt is retried on the next
     * initialize call.
     */
    private boolean initialized = false;
    private LamechDatabase() {
        // The context comes from the DataManager singleton, so it must hold a context before
        // getInstance is first called.
        super(DataManager.getInstance().getContext(), "lamechDB", null, 1);
    }

    /**
     * The holder class is loaded on the first getInstance call, and the JVM's class initialization
     * builds exactly one instance.
     */
    static private class InstanceHolder {
        private static final LamechDatabase INSTANCE = new LamechDatabase();
    }

    static LamechDatabase getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Left empty because initialize creates the table, so opening the database alone does not
     * create it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    void initialize() {
        TLog.d(TAG, "initialize");
        if (!initialized) {
            synchronized (LamechDatabase.class) {
                // Rechecked under the lock so two threads that both passed the first check do not
                // both run the statement.
                if (!initialized) {
                    String sql = "CREATE TABLE IF NOT EXISTS events (" +
                            "push_id TEXT PRIMARY KEY, " +
                            "msg TEXT" +
                            ");";
                    TLog.d(TAG, "initialize: sql:" + sql);
                    try {
                        getWritableDatabase().execSQL(sql);
                        initialized = true;
                    } catch (Exception e) {
                        TLog.d(TAG, "initialize: e:" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Returns events in the order the query yields them, skipping rows whose msg is null or parses
     * to null. An exception stops the loop but keeps what was read: if the third row holds
     * malformed JSON, the first two events are still returned.
     */
    List<LamechEvent> loadAllEvents() {
        List<LamechEvent> events = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query("events", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // column 1 holds the event serialized as JSON
                String jsonMsg = cursor.getString(1);
                if (jsonMsg != null) {
                    LamechEvent event = new Gson().fromJson(jsonMsg, LamechEvent.class);
                    if (event != null) {
                        events.add(event);
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }
        return events;
    }

    /**
     * Each event is handled on its own, so a failure on one is logged and the loop moves to the
     * next. Events with a null or empty push id are skipped. If the same id appears twice in the
     * array, the second event overwrites the first through the update path.
     */
    void saveEvents(LamechEvent[] events) {
        TLog.d(TAG, "onNewArrivalLamechEvents: ");
        for (LamechEvent event : events) {
            if (event != null && !(event.getPushId() == null || event.getPushId().length() == 0)) {
                String msg = new Gson().toJson(event);
                try {
                    // hasEvent also returns false when its query fails, so an error sends the
                    // event to the insert branch.
                    if (hasEvent(event.getPushId())) {
                        ContentValues values = new ContentValues();
                        values.put("msg", msg);
                        getWritableDatabase().update("events", values, "push_id = ?",
                                new String[] {event.getPushId()});
                    } else {
                        TLog.d(TAG, "onNewArrivalLamechEvents: insert msg:" + msg);
                        ContentValues values = new ContentValues();
                        values.put("push_id", event.getPushId());
                        values.put("msg", msg);
                        getWritableDatabase().insert("events", "null", values);
                    }
                } catch( Throwable e) {
                    TLog.d(TAG, "onNewArrivalLamechEvents: e:" + e.toString());
                }
            }
        }
    }

    /**
     * A null or empty id is ignored, and deleting an id with no row changes nothing.
     */
    void deleteEvent(String push_id) {
        if (!(push_id == null || push_id.length() == 0)){
            try {
                TLog.d(TAG, "deleteOldLamechEvent: push_id:" + push_id);
                getWritableDatabase().delete("events", "push_id = ?",
                        new String[] {push_id});
            } catch (Exception e) {
                TLog.d(TAG, "deleteOldLamechEvent: e:" + e.getMessage());
            }
        }
    }

    /**
     * Returns true when at least one row matches. It returns false both when no row matches and
     * when the query throws.
     */
    private boolean hasEvent(String push_id) {
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().query("events", null, "push_id = ?",
                    new String[] { push_id }, null, null, null);
            if (cursor.moveToFirst()) {
                return true;
            } else {
                TLog.d(TAG, "checkExist: no push_id:" + push_id);
                return false;
            }
        } catch(Exception e) {
            ErrorReporter.report(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }
        return false;
    }
}
