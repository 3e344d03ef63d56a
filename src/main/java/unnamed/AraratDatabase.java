/*
 * Wraps one SQLite database named "ararat", at schema version 1, behind a lazily created
 * singleton, and stores JSON strings in per-entry tables. Tables are not created in onCreate;
 * upsertItem creates each one on demand with an AUTOINCREMENT id and a json column, and seeds row
 * 1 with the entry's default value. Later rows come from insertJson, so the newest row has the
 * highest id and the query and delete helpers rely on that order. Every database error is passed
 * to ErrorReporter and not rethrown, so callers see -1, null or no change instead.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库操作
 */

public class AraratDatabase extends SQLiteOpenHelper {
    private static AraratDatabase sInstance;

    /**
     * Built on the first call. The null check is repeated inside the class lock, so two threads
     * that both saw null cannot both construct it.
     */
    public static AraratDatabase getInstance() {
        if (sInstance == null) {
            synchronized (AraratDatabase.class) {
                if (sInstance == null) {
                    sInstance = new AraratDatabase();
                }
            }
        }
        return sInstance;
    }

    private AraratDatabase() {
        // The context comes from the DataChannelManager environment, so that environment must be
        // set up before the first getInstance call.
        super(DataChannelManager.getInstance().getEnvironment().getContext(), "ararat", null, 1);
    }

    /**
     * Left empty because tables are created one at a time by upsertItem.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * If the table is empty, it inserts the default value as row 1. If the table has rows and the
     * entry has no requestBuilder, it rewrites row 1 only when the default differs from the data
     * source's current data. If a requestBuilder is set and rows already exist, nothing is
     * written.
     */
    public void upsertItem(DataEntry dataEntry) {
        if (DataChannelManager.getInstance().getEnvironment().isEnabled()) {
            Log.i("AraratDatabase", "initializing: " + dataEntry.tableName);
        }

        try {
            String sqlCreate =
                    "CREATE TABLE  IF NOT EXISTS " + dataEntry.tableName + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL);";
            getWritableDatabase().execSQL(sqlCreate);
            // -1 means either the table is empty or the query failed, and both cases take the
            // seeding branch.
            long id = getLatestId(dataEntry.tableName);
            String idI;
            if (id == -1) {
                String sqlInit = "INSERT INTO " + dataEntry.tableName + " (id,json) VALUES (?,?);";

                idI = String.valueOf(1);
                String[] args = {idI, dataEntry.dataSource.getDefaultValue()};

                if (DataChannelManager.getInstance().getEnvironment().isEnabled()) {
                    Log.i("AraratDatabase", "sql: " + sqlInit + ", id: " + args[0] + ", json: " + args[1]);
                }

                getWritableDatabase().execSQL(sqlInit, args);
            } else if (null == dataEntry.requestBuilder) {
                //默认值与已存数据不同时 更新第一行
                String persistentJson = dataEntry.dataSource.getData();
                // The comparison uses what the data source returns, not a value read from this
                // table.
                if (!dataEntry.dataSource.getDefaultValue().equals(persistentJson)) {

                    String sqlPre = "UPDATE " + dataEntry.tableName + " SET json=? WHERE id=1";
                    String[] args = {dataEntry.dataSource.getDefaultValue()};

                    if (DataChannelManager.getInstance().getEnvironment().isEnabled()) {
                        Log.i("AraratDatabase", "sql: " + sqlPre + ", json: " + args[0]);
                    }

                    getWritableDatabase().execSQL(sqlPre, args);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * 插入json
     */
    public void insertJson(String tableName, String json) {
        try {
            // The id is left out, so AUTOINCREMENT gives the next id and this row becomes the
            // newest one.
            String sqlInit = "INSERT INTO " + tableName + " (json) VALUES (?);";
            String[] args = {json};

            getWritableDatabase().execSQL(sqlInit, args);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * 获取指定表的最新一条数据
     */
    public String getLatestJson(String tableName) {
        Cursor cursor = null;
        String json = null;

        try {
            // With DESC and LIMIT 1 there is at most one row, so moveToLast reaches the newest
            // row. The method returns null if the table is empty or the query fails.
            String sqlSelect = "SELECT json FROM " + tableName + " ORDER BY id DESC LIMIT 1;";
            cursor = getReadableDatabase().rawQuery(sqlSelect, null);
            if (cursor.moveToLast()) {
                json = cursor.getString(0);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        return json;
    }

    public long getLatestId(String tableName) {
        Cursor cursor = null;
        long latestId = -1;

        try {
            String sqlSelect = "SELECT id FROM " + tableName + " ORDER BY id DESC LIMIT 1;";
            cursor = getReadableDatabase().rawQuery(sqlSelect, null);
            if (cursor.moveToFirst()) {
                latestId = cursor.getLong(0);

                // Returning here still runs the finally block, so the cursor is closed on this
                // path too.
                return latestId;
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        return latestId;
    }

    public void deleteById(String tableName, long id) {
        try {
            String sqlInit = "DELETE FROM " + tableName + " WHERE id=?";
            String[] args = {String.valueOf(id)};

            getWritableDatabase().execSQL(sqlInit, args);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Returns the id of the offset-th newest row. With ids 1..5, offset 2 keeps rows 5 and 4, and
     * the last of these is 4. If there are fewer rows than offset, the oldest id is returned: with
     * ids 1 and 2 and offset 5 the result is 1. Offset 0 gives no rows and therefore -1.
     */
    public long getIdByOffset(String tableName, int offset) {
        Cursor cursor = null;

        try {
            String sqlSelect = "SELECT id FROM " + tableName + " ORDER BY id DESC LIMIT " + offset + ";";
            cursor = getReadableDatabase().rawQuery(sqlSelect, null);
            if (cursor.moveToLast()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        return -1;
    }

    public void deleteOlderThan(String tableName, long latestId) {
        try {
            // Row 1 is always kept, because it holds the default value. With ids 1..6 and latestId
            // 4, rows 2 and 3 are deleted and rows 1, 4, 5 and 6 remain.
            String sqlInit = "DELETE FROM " + tableName + " WHERE id<? AND id<>1";
            String[] args = {String.valueOf(latestId)};

            getWritableDatabase().execSQL(sqlInit, args);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void clearTable(String tableName) {
        try {
            // Row 1 is removed as well, so the next upsertItem finds the table empty (-1) and
            // seeds the default again.
            String sqlClear = "DELETE FROM " + tableName;
            getWritableDatabase().execSQL(sqlClear);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
