/*
 * Writes experiment changes, triggered diversion names and default parameter changes into the
 * SQLite tables exp_basic_info, exp_param_info, exp_triggered_diversions and
 * exp_default_param_info. Each entry point opens the writable database from DBHelper and begins a
 * transaction. It then runs one or two private save helpers and marks the transaction successful
 * only if none of them threw. Exceptions are recorded through EzalterStats and EzalterLog rather
 * than rethrown. After each try block, a finally block hands the database to
 * CursorCloser.endTransactionQuietly and then calls DbDebugExporter.copyDatabaseToExternal for
 * ezalter.db, whether the writes succeeded or not.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.daltedex.ezalter.ChangedDefaultParam;
import com.daltedex.ezalter.ChangedExpMeta;
import com.daltedex.ezalter.ExpState;

import java.util.ArrayList;
import java.util.HashMap;

class DiversionReporter {
    private final Context context;
    private final DBHelper dbHelper;

    DiversionReporter(Context context, DBHelper dbHelper) {
        this.context = context;
        this.dbHelper = dbHelper;
    }

    void saveDiversionResult(ArrayList<String> triggeredDiversions, HashMap<String, ChangedExpMeta> changedExpMetas) {
        // Stays null if getWritableDatabase throws, and is then passed as null to
        // endTransactionQuietly in the finally block.
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            // Diversions are saved before exp metas in the same transaction, so an exception in
            // either step leaves setTransactionSuccessful unreached for both.
            saveTriggeredDiversions(db, triggeredDiversions);
            saveChangedExpMetas(db, changedExpMetas);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The failure is swallowed: callers get no signal beyond the stats record and the log,
            // and the message passed along may be null.
            EzalterStats.recordSqliteException("handleTriggerDiversionResult", e.getMessage());
            EzalterLog.logException(e);
        } finally {
            CursorCloser.endTransactionQuietly(db);
            // Runs on success and failure alike.
            DbDebugExporter.copyDatabaseToExternal(context, "ezalter.db");
        }
    }

    /**
     * Same path as handleChangedExpMetasUpdate: both only delegate to doHandleChangedExpMetas and
     * write the same way.
     */
    void handleChangedExpMetas(HashMap<String, ChangedExpMeta> changedExpMetas) {
        doHandleChangedExpMetas(changedExpMetas);
    }

    /**
     * Experiment changes are written first, then default-parameter changes, inside one transaction
     * that is marked successful only if neither throws.
     */
    void handlePrefetchResult(HashMap<String, ChangedExpMeta> changedExps, HashMap<String, ChangedDefaultParam> defaultParamChanges) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            saveChangedExpMetas(db, changedExps);
            saveChangedDefaultParams(db, defaultParamChanges);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            EzalterStats.recordSqliteException("handlePrefetchResult", e.getMessage());
            EzalterLog.logException(e);
        } finally {
            CursorCloser.endTransactionQuietly(db);
            DbDebugExporter.copyDatabaseToExternal(context, "ezalter.db");
        }
    }

    void handleAssetsConfigChange(ArrayList<String> expNames) {
        // expNames.toString() runs before the try, so a null list throws to the caller instead of
        // being recorded as an SQLite exception.
        EzalterLog.logDebug("ModificationHandler", "handleAssetsConfigChange=[%s]", expNames.toString());
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            // Only exp_basic_info rows are removed here; exp_param_info rows for the same names
            // are not touched. An empty list gives an empty transaction that is still marked
            // successful.
            for (String expName : expNames) {
                db.delete("exp_basic_info", "exp_name=?", new String[] {expName});
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            EzalterStats.recordSqliteException("handleAssetsConfigChange", e.getMessage());
            EzalterLog.logException(e);
        } finally {
            CursorCloser.endTransactionQuietly(db);
            DbDebugExporter.copyDatabaseToExternal(context, "ezalter.db");
        }
    }

    void handleChangedExpMetasUpdate(HashMap<String, ChangedExpMeta> changedExpMetas) {
        doHandleChangedExpMetas(changedExpMetas);
    }

    /**
     * Shared body of handleChangedExpMetas and handleChangedExpMetasUpdate; its stats tag is
     * doHandleChangedExpMetas for both callers.
     */
    private void doHandleChangedExpMetas(HashMap<String, ChangedExpMeta> changedExpMetas) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            saveChangedExpMetas(db, changedExpMetas);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            EzalterStats.recordSqliteException("doHandleChangedExpMetas", e.getMessage());
            EzalterLog.logException(e);
        } finally {
            CursorCloser.endTransactionQuietly(db);
            DbDebugExporter.copyDatabaseToExternal(context, "ezalter.db");
        }
    }

    /**
     * Applies each ChangedExpMeta in two passes over the map: first every DELETE, then the NEW,
     * STATE_CHANGE and PARAM_CHANGE writes. Entries whose field a is null are skipped by both
     * passes. Any exception from insertOrThrow, update or delete propagates to the calling method,
     * which then leaves the transaction unmarked.
     */
    private void saveChangedExpMetas(SQLiteDatabase db, HashMap<String, ChangedExpMeta> changedExpMetas) {
        // 先处理所有删除操作，再处理其余变更
        for (String expName : changedExpMetas.keySet()) {
            ChangedExpMeta changedExpMeta = changedExpMetas.get(expName);
            // Deletes only the exp_basic_info row for the key; parameter rows in exp_param_info
            // are left as they are.
            if (changedExpMeta.a != null && changedExpMeta.b == ChangedExpMeta.ChangeType.DELETE) {
                db.delete("exp_basic_info", "exp_name=?", new String[] {expName});
            }
        }

        for (String expName : changedExpMetas.keySet()) {
            ChangedExpMeta changedExpMeta = changedExpMetas.get(expName);
            ExpMeta changedExpMetaMeta = changedExpMeta.a;
            if (changedExpMetaMeta != null) {
                EzalterLog.logInfo("ModificationHandler", "doSaveChangedExpMetas: expName=[%s], changeType=[%s]", expName, changedExpMeta.b);
                // One timestamp per entry, used as join_ts by the NEW and STATE_CHANGE cases.
                long now = System.currentTimeMillis();
                // A ChangeType with no case here, such as NONE, writes nothing; DELETE was already
                // applied in the first pass.
                switch (changedExpMeta.b) {
                    case NEW:
                        {
                            ContentValues cv = new ContentValues();
                            cv.put("exp_name", expName);
                            // Stored as the enum ordinal, so reordering the ExpAttribute constants
                            // changes the meaning of values already stored.
                            cv.put("exp_attribute", changedExpMetaMeta.attribute.ordinal());
                            cv.put("sync_status", changedExpMetaMeta.state.stateStr);
                            cv.put("diversion_name", changedExpMetaMeta.diversion);
                            // join_ts is set only for the two joined states; for example, a new
                            // experiment in PREFETCH state is inserted without a join_ts value.
                            if (changedExpMetaMeta.state == ExpState.JOIN_NOT_SYNCED
                                    || changedExpMetaMeta.state == ExpState.JOIN_AND_SYNCED) {
                                cv.put("join_ts", now);
                            }
                            // CONFLICT_REPLACE overwrites an existing row that clashes on a unique
                            // constraint, so a repeated NEW for the same name does not throw here.
                            db.insertWithOnConflict("exp_basic_info", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

                            HashMap<String, String> params = changedExpMetaMeta.params;
                            for (String key : params.keySet()) {
                                cv = new ContentValues();
                                cv.put("exp_name", expName);
                                cv.put("param_name", key);
                                cv.put("param_value", params.get(key));
                                EzalterLog.logDebug("ModificationHandler", "doSaveChangedExpMetas: expName:=[%s], name=[%s]", expName, key);
                                // insertOrThrow raises on a constraint conflict, for example a
                                // leftover parameter row for the same name if the table enforces
                                // uniqueness, and that ends the whole save.
                                db.insertOrThrow("exp_param_info", null, cv);
                            }
                            break;
                        }

                    case STATE_CHANGE:
                        {
                            ContentValues cv = new ContentValues();
                            cv.put("sync_status", changedExpMetaMeta.state.stateStr);
                            // Only JOIN_NOT_SYNCED stamps join_ts; a move to JOIN_AND_SYNCED, as
                            // after a sync ACK, leaves the stored join_ts as it was, since the
                            // update does not name that column.
                            if (changedExpMetaMeta.state == ExpState.JOIN_NOT_SYNCED) {
                                cv.put("join_ts", now);
                            }
                            // Matches on the meta's own expName field, not on the map key used by
                            // the other cases.
                            db.update("exp_basic_info", cv, "exp_name=?",
                                    new String[] {changedExpMetaMeta.expName});
                            break;
                        }

                    case PARAM_CHANGE:
                        {
                            // Replaces the parameter set as a whole: all rows for the experiment
                            // are deleted, then each current key is inserted, so an empty params
                            // map leaves no rows.
                            db.delete("exp_param_info", "exp_name=?", new String[] {expName});

                            HashMap<String, String> params = changedExpMetaMeta.params;
                            for (String key : params.keySet()) {
                                ContentValues cv = new ContentValues();
                                cv.put("exp_name", expName);
                                cv.put("param_name", key);
                                cv.put("param_value", params.get(key));
                                db.insertOrThrow("exp_param_info", null, cv);
                            }
                            break;
                        }

                    case DELETE:
                        break;
                }
            }
        }
    }

    /**
     * Field a of each ChangedDefaultParam chooses the write. ADD and MODIFY share one upsert keyed
     * by param_name that stores field c as the value, and DELETE removes the row.
     */
    private void saveChangedDefaultParams(SQLiteDatabase db, HashMap<String, ChangedDefaultParam> defaultParamChanges) {
        for (String paramName : defaultParamChanges.keySet()) {
            ChangedDefaultParam param = defaultParamChanges.get(paramName);
            EzalterLog.logDebug("ModificationHandler", "doSaveChangedDefaultParams: paramName=[%s], changeType=[%s]", paramName, param.a);
            switch (param.a) {
                case ADD:
                case MODIFY: {
                    ContentValues cv = new ContentValues();
                    cv.put("param_name", paramName);
                    cv.put("param_value", param.c);
                    db.insertWithOnConflict("exp_default_param_info", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                    break;
                }

                case DELETE: {
                    db.delete("exp_default_param_info", "param_name=?",
                            new String[]{paramName});
                    break;
                }
            }
        }
    }

    /**
     * With CONFLICT_REPLACE, a name that clashes with an existing row on a unique constraint
     * replaces that row instead of raising.
     */
    private void saveTriggeredDiversions(SQLiteDatabase db, ArrayList<String> triggeredDiversions) {
        for (String diversion : triggeredDiversions) {
            ContentValues cv = new ContentValues();
            cv.put("diversion_name", diversion);
            db.insertWithOnConflict("exp_triggered_diversions", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
