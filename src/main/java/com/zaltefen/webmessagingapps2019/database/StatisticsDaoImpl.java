/*
 * Carries out the StatisticsDao queries against the statistics table through Room. Inserts go
 * through an EntityInsertionAdapter that maps an AppUsageRecord, field by field, onto the six
 * columns. The click update uses one SharedSQLiteStatement that is reused across calls. Reads
 * acquire a RoomSQLiteQuery, bind the name, run it through DBUtil.query, and close the cursor and
 * release the query in finally. Every method first asserts that it is not inside a suspending
 * transaction.
 */
package com.zaltefen.webmessagingapps2019.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.messenger.model.AppUsageRecord;
import app.messenger.model.DateConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StatisticsDaoImpl implements StatisticsDao {
  /**
   * Every method runs its transactions and queries on this database, and both adapters are built
   * on it.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AppUsageRecord> insertionAdapter;

  private final SharedSQLiteStatement updateAdapter;

  public StatisticsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AppUsageRecord>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a recordId of 0 into NULL, so SQLite assigns a new id. A nonzero
        // recordId such as 5 replaces the existing row with id 5, because of OR REPLACE.
        return "INSERT OR REPLACE INTO `statistics` (`id`,`messengerName`,`clickCount`,`lastmodifiedDate`,`categoryId`,`messengerIcon`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppUsageRecord value) {
        stmt.bindLong(1, value.recordId);
        // A null appName is stored as NULL, which the table allows for messengerName.
        if (value.appName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appName);
        }
        stmt.bindLong(3, value.clickCount);
        final Long _tmp;
        // lastUsed goes through DateConverter to epoch milliseconds; when that gives null, column
        // 4 is stored as NULL.
        _tmp = DateConverter.toEpochMillis(value.lastUsed);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        stmt.bindLong(5, value.category);
        stmt.bindLong(6, value.iconRes);
      }
    };
    this.updateAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Sets the date and adds one to clickCount on every row with the given name, so a count of
        // 3 becomes 4. If no row matches, nothing is inserted. clickcount and clickCount name the
        // same column, since SQLite identifiers ignore case.
        return "update statistics set lastmodifiedDate = ?, clickCount=clickcount+1 where messengerName = ?";
      }
    };
  }

  @Override
  public void insertAll(AppUsageRecord... records) {
    // All records go in one transaction, so a failure partway through leaves none of them stored.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // endTransaction in finally runs whether or not the insert throws; setTransactionSuccessful is
    // reached only when it succeeds.
    try {
      insertionAdapter.insert(records);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long getLastModified(String messengerName) {
    final String _sql = "select lastmodifiedDate from statistics where messengerName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name binds NULL. messengerName = NULL is never true in SQL, so null gives the no-row
    // result, 0L.
    if (messengerName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, messengerName);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      // If several rows share the name, only the date of the first returned row is used.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateLastModified(String messengerName, long now) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = updateAdapter.acquire();
    // Argument 1 is the new date and argument 2 the name, matching the order of the placeholders
    // in the update statement.
    int _argIndex = 1;
    stmt.bindLong(_argIndex, now);
    _argIndex = 2;
    if (messengerName == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, messengerName);
    }
    // The transaction begins after binding, and the row count from executeUpdateDelete is not
    // returned.
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is handed back to updateAdapter after endTransaction, even when the update
      // throws.
      updateAdapter.release(stmt);
    }
  }

  @Override
  public boolean exists(String messengerName) {
    // select exists(...) yields exactly one row holding 0 or 1, so the result does not depend on
    // how many rows match.
    final String _sql = "select exists(select * from statistics where messengerName = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (messengerName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, messengerName);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any nonzero value counts as true. A null name gives 0, since = NULL matches nothing.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppUsageRecord> getAllStatistics() {
    final String _sql = "select * from statistics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are resolved once by name before the loop, so a missing column throws here
      // and not per row.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerName");
      final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
      final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastmodifiedDate");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerIcon");
      // The list is sized to the row count; an empty table gives an empty list, not null.
      final List<AppUsageRecord> _result = new ArrayList<AppUsageRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppUsageRecord _item;
        _item = new AppUsageRecord();
        _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        _item.appName = _cursor.getString(_cursorIndexOfAppName);
        _item.clickCount = _cursor.getInt(_cursorIndexOfClickCount);
        final Long _tmp;
        // A NULL date is passed to DateConverter.toDate as null rather than read with getLong.
        if (_cursor.isNull(_cursorIndexOfLastUsed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUsed);
        }
        _item.lastUsed = DateConverter.toDate(_tmp);
        _item.category = _cursor.getInt(_cursorIndexOfCategory);
        _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
