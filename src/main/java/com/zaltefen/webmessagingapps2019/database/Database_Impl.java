/*
 * Implements Database for Room over one table, statistics. createOpenHelper builds an SQLite open
 * helper whose callback, at schema version 2, creates or drops the table and runs the registered
 * callbacks on create, open and destructive migration. The same callback checks that the stored
 * table matches the expected columns. createInvalidationTracker watches that table, and
 * clearAllTables empties it in a transaction. getStatisticsDao hands out a single
 * StatisticsDaoImpl bound to this database.
 */
package com.zaltefen.webmessagingapps2019.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class Database_Impl extends Database {

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string after this callback is the same value createAllTables writes into room_master_table, so
    // a schema change has to update both.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Must agree with the column list in onValidateSchema: id, clickCount, categoryId and messengerIcon are
        // NOT NULL, while messengerName and lastmodifiedDate may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messengerName` TEXT, `clickCount` INTEGER NOT NULL, `lastmodifiedDate` INTEGER, `categoryId` INTEGER NOT NULL, `messengerIcon` INTEGER NOT NULL)");
        // room_master_table holds one row, with id 42, that stores the schema's identity hash;
        // INSERT OR REPLACE keeps it a single row when it is rewritten.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd4c11d27ebb558bf225bb27f56d4237e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every stored statistics row is lost here; each entry of mCallbacks is notified afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `statistics`");
        // mCallbacks may be null, so each loop is guarded; when it is set, the callbacks run in
        // list order.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are first created and passes the fresh database to each registered
      // callback.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker and the callbacks run, so they see
        // it already set.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After a migration, DBUtil removes FTS sync triggers from the database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The third argument is true exactly for the columns declared NOT NULL in createAllTables; id alone
        // carries 1 in the fourth.
        final HashMap<String, TableInfo.Column> _columnsStatistics = new HashMap<String, TableInfo.Column>(6);
        // The fifth argument, null, means no default value is expected for any column.
        _columnsStatistics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStatistics.put("messengerName", new TableInfo.Column("messengerName", "TEXT", false, 0, null, 1));
        _columnsStatistics.put("clickCount", new TableInfo.Column("clickCount", "INTEGER", true, 0, null, 1));
        _columnsStatistics.put("lastmodifiedDate", new TableInfo.Column("lastmodifiedDate", "INTEGER", false, 0, null, 1));
        _columnsStatistics.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsStatistics.put("messengerIcon", new TableInfo.Column("messengerIcon", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatistics = new TableInfo("statistics", _columnsStatistics, _foreignKeysStatistics, _indicesStatistics);
        // TableInfo.read reads the actual columns, foreign keys and indices of the statistics
        // table from the open database.
        final TableInfo _existingStatistics = TableInfo.read(_db, "statistics");
        // Any difference fails validation, for example a messengerName declared NOT NULL on disk
        // or a missing messengerIcon column. The message then shows the expected and the found
        // table info.
        if (! _infoStatistics.equals(_existingStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "statistics(com.zaltefen.webmessagingapps2019.model.Statistics).\n"
                  + " Expected:\n" + _infoStatistics + "\n"
                  + " Found:\n" + _existingStatistics);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d4c11d27ebb558bf225bb27f56d4237e", "1d38782c5439c2944133897535d8e77a");
    // The helper takes its context and file name from the configuration. It is built by the
    // configured factory, with the RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(_openCallback);
    return configuration.sqliteOpenHelperFactory.create(builder.build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are tracked; only statistics is observed for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "statistics");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread. The DELETE removes every row but keeps the table,
    // unlike dropAllTables.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction runs in finally, so a failed DELETE skips setTransactionSuccessful and is
      // not committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `statistics`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * Volatile, so a thread that reads it outside the lock sees a fully constructed DAO.
   */
  private volatile StatisticsDao statisticsDao;

  @Override
  public StatisticsDao getStatisticsDao() {
    // Fast path without locking. The second null check inside synchronized makes two racing
    // threads end up with the same instance.
    if (statisticsDao != null) {
      return statisticsDao;
    } else {
      synchronized(this) {
        if(statisticsDao == null) {
          statisticsDao = new StatisticsDaoImpl(this);
        }
        return statisticsDao;
      }
    }
  }
}
