/*
 * Concrete Room database for the duplicated_doc table: it supplies the open helper that creates,
 * opens and checks the schema at version 1, plus the invalidation tracker, table clearing and a
 * lazily built DAO. Room calls createOpenHelper while building the database. RoomOpenHelper then
 * calls createAllTables on a new file, onOpen on every open, and validateMigration after
 * migrating, where the on-disk table is compared with the expected layout.
 */
package com.daltedex.veeu.duplicatedoc;

import android.arch.persistence.room.RoomDatabase;

import java.util.HashMap;
import java.util.HashSet;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import unnamed.DuplicatedDocDaoImpl;

public class DuplicatedDocDB_Impl extends DuplicatedDocDB {
  /**
   * Volatile so that the unlocked read in getDuplicatedDocDao sees a fully built DAO.
   */
  private volatile IDuplicatedDocDao _iDuplicatedDocDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Besides _id, only client_timestamp is NOT NULL; the text columns accept null, which
        // matches the bean's null user id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `duplicated_doc` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_uuid` TEXT, `doc_id` TEXT, `client_timestamp` INTEGER NOT NULL, `user_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the schema identity hash in this single row and compares it with the expected
        // hash passed to RoomOpenHelper when the database is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fca273a1fa2b42c6954519b97239b4bd\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `duplicated_doc`");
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
        // The handle and the invalidation tracker are set up before the registered callbacks run.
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
        // Expected layout: _id is the not-null primary key at position 1, client_timestamp is not
        // null, the three text columns are nullable, and there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsDuplicatedDoc = new HashMap<String, TableInfo.Column>(5);
        _columnsDuplicatedDoc.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsDuplicatedDoc.put("event_uuid", new TableInfo.Column("event_uuid", "TEXT", false, 0));
        _columnsDuplicatedDoc.put("doc_id", new TableInfo.Column("doc_id", "TEXT", false, 0));
        _columnsDuplicatedDoc.put("client_timestamp", new TableInfo.Column("client_timestamp", "INTEGER", true, 0));
        _columnsDuplicatedDoc.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDuplicatedDoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDuplicatedDoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDuplicatedDoc = new TableInfo("duplicated_doc", _columnsDuplicatedDoc, _foreignKeysDuplicatedDoc, _indicesDuplicatedDoc);
        final TableInfo _existingDuplicatedDoc = TableInfo.read(_db, "duplicated_doc");
        // Any difference in columns, types, nullability, keys or indices fails with both layouts
        // in the message instead of opening a mismatched table.
        if (! _infoDuplicatedDoc.equals(_existingDuplicatedDoc)) {
          throw new IllegalStateException("Migration didn't properly handle duplicated_doc(com.daltedex.veeu.duplicatedoc.DuplicatedDocBean).\n"
                  + " Expected:\n" + _infoDuplicatedDoc + "\n"
                  + " Found:\n" + _existingDuplicatedDoc);
        }
      }
    }, "fca273a1fa2b42c6954519b97239b4bd", "4f4f07b079b6ff07701a51dfefbaeeff");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // The delete runs inside a transaction; endTransaction in finally commits only if
    // setTransactionSuccessful was reached and rolls back if execSQL threw.
    super.beginTransaction();
    try {
      super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `duplicated_doc`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only duplicated_doc is tracked, so observers registered on this tracker hear about changes
    // to that table alone.
    return new InvalidationTracker(this, "duplicated_doc");
  }

  @Override
  public IDuplicatedDocDao getDuplicatedDocDao() {
    // Unlocked fast path; the synchronized block checks again, so concurrent first calls still
    // build only one DAO.
    if (_iDuplicatedDocDao != null) {
      return _iDuplicatedDocDao;
    } else {
      synchronized(this) {
        if(_iDuplicatedDocDao == null) {
          _iDuplicatedDocDao = new DuplicatedDocDaoImpl(this);
        }
        return _iDuplicatedDocDao;
      }
    }
  }
}
