/*
 * Defines the SQLite schema of ezalter.db at version 3 and migrates older files to it. getInstance
 * hands out one shared helper, and onConfigure turns on foreign keys before create or upgrade.
 * onCreate builds all four tables in one transaction, and onUpgrade adds the columns and the table
 * introduced after versions 1 and 2. onCreate and onUpgrade share the table-SQL builders, so a
 * fresh install and an upgraded file end with the same triggered-diversions table.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

class DBHelper extends SQLiteOpenHelper {
    /**
     * Process-wide singleton guarded by the synchronized getInstance; the Context from the first
     * caller is the one kept.
     */
    private static DBHelper instance;

    public synchronized static DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    DBHelper(Context context) {
        // Version 3 must move together with the oldVersion checks in onUpgrade; null selects the
        // default cursor factory.
        super(context, "ezalter.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        EzalterLog.logInfo("DBHelper", "onCreate");
        // If any statement fails, the error is recorded and logged, and the transaction ends
        // without setTransactionSuccessful, so none of the four tables is kept.
        try {
            db.beginTransaction();
            String expBasicInfosTableSql = basicInfoTableSql();
            String expParamInfosTableSql = paramInfoTableSql();
            String expDefaultParamInfosTableSql = defaultParamTableSql();
            String expTriggeredDiversionsSql = triggeredDiversionsTableSql();

            db.execSQL(expBasicInfosTableSql);
            db.execSQL(expParamInfosTableSql);
            db.execSQL(expDefaultParamInfosTableSql);
            db.execSQL(expTriggeredDiversionsSql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            EzalterStats.recordSqliteException("onCreate", e.getMessage());
            EzalterLog.logException(e);
        } finally {
            db.endTransaction();
        }
    }

    private static String basicInfoTableSql() {
        // Each experiment name appears once (unique); sync_status holds an ExpState string and
        // exp_attribute an ExpAttribute ordinal, as ExpDbReader reads them back.
        String expBasicInfosTableSql = String.format("create table if not exists %s (%s integer primary key autoincrement, "
                        + " %s text not null unique, "
                        + " %s datetime default current_timestamp, %s int not null default 0, %s text, "
                        + " %s integer default 0, "
                        + " %s integer default 0, %s text)",
                "exp_basic_info",
                "exp_id",
                "exp_name",
                "last_modify_ts",
                "is_local_divert", "sync_status",
                "join_ts",
                "exp_attribute", "diversion_name");
        return expBasicInfosTableSql;
    }

    private static String paramInfoTableSql() {
        // Each parameter row belongs to one experiment through exp_name, and deleting the
        // experiment row cascades to its parameters, which needs the foreign keys enabled in
        // onConfigure. param_name is unique across the whole table, not per experiment.
        String expParamInfosTableSql = String.format("create table if not exists %s (%s integer primary key autoincrement, "
                        + " %s text, "
                        + " %s text not null unique, "
                        + " %s text, "
                        + " %s datetime default current_timestamp, "
                        + " foreign key (%s) references %s(%s) on delete cascade)",
                "exp_param_info",
                "param_id",
                "exp_name",
                "param_name",
                "param_value",
                "last_modify_ts",
                "exp_name",
                "exp_basic_info",
                "exp_name");
        return expParamInfosTableSql;
    }

    private static String defaultParamTableSql() {
        // Global default parameters, one row per unique param_name.
        String expDefaultParamInfosTableSql = String.format("create table if not exists %s (%s integer primary key autoincrement, "
                        + " %s text not null unique, "
                        + " %s text, %s datetime default current_timestamp)",
                "exp_default_param_info",
                "default_param_id",
                "param_name",
                "param_value",
                "last_modify_ts");
        return expDefaultParamInfosTableSql;
    }

    private static String triggeredDiversionsTableSql() {
        // Holds each diversion name reported as triggered, once.
        String expTriggeredDiversionsSql = String.format("create table if not exists %s (%s integer primary key autoincrement, "
                        + " %s text not null unique, "
                        + " %s datetime default current_timestamp)",
                "exp_triggered_diversions",
                "diversion_id",
                "diversion_name",
                "last_modify_ts");
        return expTriggeredDiversionsSql;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        EzalterLog.logInfo("DBHelper", "onUpgrade: oldVersion=[%d], newVersion=[%d]", oldVersion, newVersion);
        try {
            db.beginTransaction();

            // The steps are cumulative: a version-1 file runs both blocks, a version-2 file only
            // the second. Example: oldVersion=1, newVersion=3 adds is_local_divert, sync_status
            // and join_ts, then exp_attribute and diversion_name, and creates the diversions
            // table.
            if (oldVersion < 2) {
                String alterBasicTableWithIsLocalDiv = String.format("alter table %s add column %s integer not null default 0", "exp_basic_info", "is_local_divert");
                String alterBasicTableWithSyncStatus = String.format("alter table %s add column %s text ", "exp_basic_info", "sync_status");
                String alterBasicTableWithJoinTimeStamp = String.format("alter table %s add column %s integer default 0", "exp_basic_info", "join_ts");
                db.execSQL(alterBasicTableWithIsLocalDiv);
                db.execSQL(alterBasicTableWithSyncStatus);
                db.execSQL(alterBasicTableWithJoinTimeStamp);
            }
            if (oldVersion < 3) {
                String alterBasicTableWithExpAttribute = String.format("alter table %s add column %s integer default 0", "exp_basic_info", "exp_attribute");
                String alterBasicTableWithDiversionName = String.format("alter table %s add column %s text", "exp_basic_info", "diversion_name");
                db.execSQL(alterBasicTableWithExpAttribute);
                db.execSQL(alterBasicTableWithDiversionName);

                String expTriggeredDiversionsSql = triggeredDiversionsTableSql();
                db.execSQL(expTriggeredDiversionsSql);
            }

            // Reached only if every statement succeeded; on an exception the whole upgrade is
            // rolled back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            EzalterStats.recordSqliteException("onUpgrade", e.getMessage());
            EzalterLog.logException(e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            db.execSQL("PRAGMA foreign_keys=ON;");
        else
            db.setForeignKeyConstraintsEnabled(true);
    }
}
