/*
 * Concrete AppDataBase for schema version 2, with the single table activity. createOpenHelper
 * hands an open helper callbacks that create and drop the table and store an identity hash in
 * room_master_table. They also forward create and open events to registered callbacks and start
 * table-change tracking. After a migration they compare the real table layout with the expected
 * one. activityDao lazily builds one ActivityDaoImpl shared by all callers.
 */
package com.daltedex.veeu.main.activity;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.ActivityDao;
import unnamed.ActivityDaoImpl;

public class AppDataBase_Impl extends AppDataBase {
  private volatile ActivityDao activityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // activity_id is the non-null primary key, so storing an activity with an existing id
        // replaces or conflicts with that row. time and request_time are non-null integers and
        // every other column is nullable text. This layout must match the column map in
        // validateMigration and the identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity` (`nickname` TEXT, `icon_url` TEXT, `overview_string` TEXT, `activity_type` TEXT, `time` INTEGER NOT NULL, `activity_id` TEXT NOT NULL, `doc_id` TEXT, `user_id` TEXT, `weblink` TEXT, `deeplink` TEXT, `request_time` INTEGER NOT NULL, PRIMARY KEY(`activity_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d0722d056ad5636cdb7a4ace598ced43\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `activity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Initialising the invalidation tracker on open is what lets LiveData queries on activity
        // re-run when the table changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, not-null flag and primary-key position; only
        // activity_id has position 1, making it the sole key column. A migrated table must match
        // this map exactly, with no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsActivity = new HashMap<String, TableInfo.Column>(11);
        _columnsActivity.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsActivity.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0));
        _columnsActivity.put("overview_string", new TableInfo.Column("overview_string", "TEXT", false, 0));
        _columnsActivity.put("activity_type", new TableInfo.Column("activity_type", "TEXT", false, 0));
        _columnsActivity.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsActivity.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 1));
        _columnsActivity.put("doc_id", new TableInfo.Column("doc_id", "TEXT", false, 0));
        _columnsActivity.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsActivity.put("weblink", new TableInfo.Column("weblink", "TEXT", false, 0));
        _columnsActivity.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0));
        _columnsActivity.put("request_time", new TableInfo.Column("request_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivity = new TableInfo("activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
        final TableInfo _existingActivity = TableInfo.read(_db, "activity");
        // Any difference between the expected layout and the one read from the database aborts
        // opening with both layouts in the message.
        if (! _infoActivity.equals(_existingActivity)) {
          throw new IllegalStateException("Migration didn't properly handle activity(com.daltedex.veeu.network.bean.ActivityBean).\n"
                  + " Expected:\n" + _infoActivity + "\n"
                  + " Found:\n" + _existingActivity);
        }
      }
    }, "d0722d056ad5636cdb7a4ace598ced43", "2ef13089f8378c3c5b5523e62fb501f1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // activity is the only table watched for changes.
    return new InvalidationTracker(this, "activity");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread. Rows are deleted inside a transaction, and endTransaction
    // in finally commits only if setTransactionSuccessful was reached.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `activity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public ActivityDao activityDao() {
    // Double-checked lazy creation on the volatile field, so concurrent callers share one DAO
    // instance.
    if (activityDao != null) {
      return activityDao;
    } else {
      synchronized(this) {
        if(activityDao == null) {
          activityDao = new ActivityDaoImpl(this);
        }
        return activityDao;
      }
    }
  }
}
