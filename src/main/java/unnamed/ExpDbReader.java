/*
 * Loads three persisted views of experiment data from ezalter.db: triggered diversion names,
 * default parameters, and experiments joined with their parameters. EzalterProcessor.reloadFromDb
 * calls all three in turn to replace its in-memory copies. If an error occurs, each loader logs
 * the exception instead of throwing and returns whatever rows it read before the error. Each
 * loader closes its cursor in a finally block.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.daltedex.ezalter.ExpAttribute;
import com.daltedex.ezalter.ExpState;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Reads the data from the database
 */
class ExpDbReader {
    private final Context context;
    private final DBHelper dbHelper;

    ExpDbReader(Context context, DBHelper dbHelper) {
        this.context = context;
        this.dbHelper = dbHelper;
    }

    HashSet<String> loadTriggeredDiversions() {
        Cursor cursor = null;
        HashSet<String> triggeredDiversions = new HashSet<>();
        try {
            cursor = dbHelper.getReadableDatabase().query("exp_triggered_diversions",
                    new String[]{"diversion_name"},
                    null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String divert = cursor.getString(cursor.getColumnIndex("diversion_name"));
                    triggeredDiversions.add(divert);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            EzalterLog.logException(e);
        } finally {
            CursorCloser.close(cursor);
            // Runs even after a failed query, so the debug copy shows the database at each read;
            // outside debug mode the call does nothing.
            DbDebugExporter.copyDatabaseToExternal(context, "ezalter.db");
        }
        return triggeredDiversions;
    }

    HashMap<String, String> loadDefaultParams() {
        // do read database operation
        Cursor defaultResultCursor = null;
        HashMap<String, String> defaultParams = new HashMap<>();
        try {
            defaultResultCursor = dbHelper.getReadableDatabase().query("exp_default_param_info", new String[]{"param_name", "param_value"}, null, null, null, null, null);
            if (defaultResultCursor != null && defaultResultCursor.moveToFirst()) {
                do {
                    String paramName = defaultResultCursor.getString(defaultResultCursor.getColumnIndex("param_name"));
                    String paramValue = defaultResultCursor.getString(defaultResultCursor.getColumnIndex("param_value"));
                    // Rows with a null or empty name are dropped, while a null value is kept.
                    if (!TextUtils.isEmpty(paramName)) {
                        defaultParams.put(paramName, paramValue);
                    }
                } while (defaultResultCursor.moveToNext());
            }
        } catch (Exception e) {
            EzalterLog.logException(e);
        } finally {
            CursorCloser.close(defaultResultCursor);
            DbDebugExporter.copyDatabaseToExternal(context, "ezalter.db");
        }
        return defaultParams;
    }

    HashMap<String, ExpMeta> loadExpMetas() {
        Cursor cursor = null;
        HashMap<String, ExpMeta> hashMap = new HashMap<>();
        try {
            // The left join keeps experiments that have no parameter rows. It gives one row per
            // experiment-parameter pair, or a single row with null parameter columns. Sorting by
            // exp_name groups each experiment's rows together.
            String allTables = String.format("%s left join %s on %s.exp_name=%s.exp_name",
                    "exp_basic_info",
                    "exp_param_info",
                    "exp_basic_info",
                    "exp_param_info");
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables(allTables);
            cursor = qb.query(dbHelper.getReadableDatabase(),
                    new String[]{qualifyColumn("exp_basic_info", "exp_name"),
                            qualifyColumn("exp_basic_info", "exp_attribute"),
                            qualifyColumn("exp_basic_info", "sync_status"),
                            qualifyColumn("exp_basic_info", "diversion_name"),
                            qualifyColumn("exp_basic_info", "join_ts"),
                            qualifyColumn("exp_param_info", "param_name"),
                            qualifyColumn("exp_param_info", "param_value")},
                    null,
                    null, null,
                    null,
                    qualifyColumn("exp_basic_info", "exp_name"));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String expName = cursor.getString(cursor.getColumnIndex("exp_name"));
                    int expAttribute = cursor.getInt(cursor.getColumnIndex("exp_attribute"));
                    // A missing or empty sync_status is read as JOIN_AND_SYNCED.
                    String expStateStr = ExpState.JOIN_AND_SYNCED.stateStr;
                    String expStateTemp = cursor.getString(cursor.getColumnIndex("sync_status"));
                    if (!TextUtils.isEmpty(expStateTemp))
                        expStateStr = expStateTemp;
                    long joinTimestamp = cursor.getLong(cursor.getColumnIndex("join_ts"));
                    String paramName = cursor.getString(cursor.getColumnIndex("param_name"));
                    String paramValue = cursor.getString(cursor.getColumnIndex("param_value"));
                    String diversionName = cursor.getString(cursor.getColumnIndex("diversion_name"));

                    ExpMeta expMeta = hashMap.get(expName);
                    EzalterLog.logDebug("ConfigLoader", "loadExpMetas: expName=[%s], expStateStr=[%s], paramName=[%s]", expName, expStateStr, paramName);
                    // Inside the do-while, continue jumps to moveToNext, so only this row is
                    // dropped. Every row of one experiment repeats its attribute, so an
                    // out-of-range ordinal leaves the whole experiment out.
                    if (expAttribute < 0 || expAttribute >= ExpAttribute.values().length) {
                        EzalterLog.logWarn("ConfigLoader", "loadExpMetas: invalid expAttribute=[%d], continue!!!", expAttribute);
                        continue;
                    }

                    // The first row for a name builds the ExpMeta from the basic-info columns, and
                    // later rows only add their parameter. Example: experiment A with parameters
                    // p1 and p2 gives two rows and one ExpMeta holding both; experiment B with
                    // none gives one ExpMeta with empty params.
                    if (!hashMap.containsKey(expName)) {
                        ExpState expState = ExpState.findExpState(expStateStr);
                        expMeta = new ExpMeta(expName, expState, ExpAttribute.values()[expAttribute], diversionName, joinTimestamp);
                        hashMap.put(expName, expMeta);
                    }
                    if (!TextUtils.isEmpty(paramName))
                        expMeta.params.put(paramName, paramValue);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            EzalterLog.logException(e);
        } finally {
            CursorCloser.close(cursor);
        }
        return hashMap;
    }

    private static String qualifyColumn(String tableName, String columnName) {
        return String.format("%s.%s", tableName, columnName);
    }
}
