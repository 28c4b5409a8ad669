package com.zaltefen.webmessagingapps2019.database;

import androidx.room.f_2;
import androidx.room.k_2;
import androidx.room.r.e_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class Database_Impl extends Database {

  @Override
  protected d.t.a.c_2 a(androidx.room.a configuration) {
    // The first string after this callback is the same value a() writes into room_master_table, so
    // a schema change has to update both.
    final k_2 _openCallback = new k_2(configuration, new k_2.a(2) {

      @Override
      public void a(d.t.a.b _db) {
        // Must agree with the column list in g(): id, clickCount, categoryId and messengerIcon are
        // NOT NULL, while messengerName and lastmodifiedDate may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messengerName` TEXT, `clickCount` INTEGER NOT NULL, `lastmodifiedDate` INTEGER, `categoryId` INTEGER NOT NULL, `messengerIcon` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at exactly one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd4c11d27ebb558bf225bb27f56d4237e')");
      }

      @Override
      public void b(d.t.a.b _db) {
        // Every stored statistics row is lost here; each entry of g is notified afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `statistics`");
        if (g != null) {
          int _size = g.size();
          for (int _i = 0; _i < _size; _i++) {
            g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(d.t.a.b _db) {
        if (g != null) {
          int _size = g.size();
          for (int _i = 0; _i < _size; _i++) {
            g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(d.t.a.b _db) {
        // The handle is stored before a(_db) and the g callbacks run, so they see it already set.
        Database_Impl.this.a_4 = _db;
        Database_Impl.this.a(_db);
        if (g != null) {
          int _size = g.size();
          for (int _i = 0; _i < _size; _i++) {
            g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(d.t.a.b _db) {
      }

      @Override
      public void f(d.t.a.b _db) {
        androidx.room.r.c_2.a(_db);
      }

      @Override
      protected k_2.b g(d.t.a.b _db) {
        // The third argument is true exactly for the columns declared NOT NULL in a(); id alone
        // carries 1 in the fourth.
        final HashMap<String, e_2.a> _columnsStatistics = new HashMap<String, e_2.a>(6);
        _columnsStatistics.put("id", new e_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsStatistics.put("messengerName", new e_2.a("messengerName", "TEXT", false, 0, null, 1));
        _columnsStatistics.put("clickCount", new e_2.a("clickCount", "INTEGER", true, 0, null, 1));
        _columnsStatistics.put("lastmodifiedDate", new e_2.a("lastmodifiedDate", "INTEGER", false, 0, null, 1));
        _columnsStatistics.put("categoryId", new e_2.a("categoryId", "INTEGER", true, 0, null, 1));
        _columnsStatistics.put("messengerIcon", new e_2.a("messengerIcon", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b> _foreignKeysStatistics = new HashSet<e_2.b>(0);
        final HashSet<e_2.d_2> _indicesStatistics = new HashSet<e_2.d_2>(0);
        final e_2 _infoStatistics = new e_2("statistics", _columnsStatistics, _foreignKeysStatistics, _indicesStatistics);
        final e_2 _existingStatistics = e_2.a(_db, "statistics");
        // On a mismatch, the result is false with a message showing the expected and found table;
        // otherwise it is true with no message.
        if (! _infoStatistics.equals(_existingStatistics)) {
          return new k_2.b(false, "statistics(com.zaltefen.webmessagingapps2019.model.Statistics).\n"
                  + " Expected:\n" + _infoStatistics + "\n"
                  + " Found:\n" + _existingStatistics);
        }
        return new k_2.b(true, null);
      }
    }, "d4c11d27ebb558bf225bb27f56d4237e", "1d38782c5439c2944133897535d8e77a");
    final d.t.a.c_2.b.a builder = d.t.a.c_2.b.a(configuration.b);
    builder.a(configuration.c);
    builder.a(_openCallback);
    return configuration.a.a(builder.a());
  }

  @Override
  protected f_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new f_2(this, _shadowTablesMap, _viewTables, "statistics");
  }

  private volatile StatisticsDao statisticsDao;

  /**
   * Double-checked creation: volatile plus the second null check under the lock give every caller
   * the same StatisticsDaoImpl.
   */
  @Override
  public StatisticsDao getStatisticsDao() {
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
