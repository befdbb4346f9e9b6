/*
 * Reads and writes the com_weight rows as WeightKonstr objects for whichever RoomDatabase it is
 * given. Writes go through prepared adapters and a shared DELETE statement, each in its own
 * transaction. Reads build objects from a cursor on the calling thread. The exception is
 * getLastWeiftList, which returns LiveData that Room re-queries off the main thread whenever
 * com_weight changes. Each one-shot query releases its statement in finally.
 */
package com.quaroto.usa.energy.dblib;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaroto.usa.energy.old.threads.WeightKonstr;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the com_weight table. getLastWeiftList and getParametrById keep the
 * queries of the earlier ListItemWeight_Impl; the other queries are those of ListItemWeight on
 * com_weight. DataDB and ParametrsDB_TEMP, which both hold that table, share it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ListItemWeight_DataDB_Impl implements ListItemWeight {
  // The database that owns the table; every statement and transaction here runs on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WeightKonstr> __insertionAdapterOfWeightKonstr;

  private final EntityDeletionOrUpdateAdapter<WeightKonstr> __deletionAdapterOfWeightKonstr;

  private final SharedSQLiteStatement __preparedStmtOfClearTableWeight;

  public ListItemWeight_DataDB_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row that clashes with an existing key replaces it instead of failing,
    // so saving the same entry again overwrites it.
    this.__insertionAdapterOfWeightKonstr = new EntityInsertionAdapter<WeightKonstr>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `com_weight` (`id`,`date`,`weight`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeightKonstr value) {
        // A null id or date is bound as SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date);
        }
        // The float weight widens to double for binding, and reads take it back with getFloat.
        stmt.bindDouble(3, value.weight);
      }
    };
    this.__deletionAdapterOfWeightKonstr = new EntityDeletionOrUpdateAdapter<WeightKonstr>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so only the id of the object passed matters.
        return "DELETE FROM `com_weight` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeightKonstr value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfClearTableWeight = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM com_weight";
        return _query;
      }
    };
  }

  // All rows go in one transaction, and the returned rowids follow the list order. If any insert
  // throws, setTransactionSuccessful is skipped and endTransaction rolls every row back.
  @Override
  public Long[] insetrListParametrs(final List<? extends WeightKonstr> parametrs) {
    // A blocking DAO call throws if it is made inside a suspending Room transaction; the same
    // guard starts each method here except getLastWeiftList.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long[] _result = __insertionAdapterOfWeightKonstr.insertAndReturnIdsArrayBox(parametrs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insetrItemParametrs(final WeightKonstr parametrs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeightKonstr.insert(parametrs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteParametrs(final WeightKonstr parametrs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row with the object's id; when none matches, nothing changes and no error is
      // raised.
      __deletionAdapterOfWeightKonstr.handle(parametrs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTableWeight() {
    __db.assertNotSuspendingTransaction();
    // The one cached statement is acquired and then released in finally, so later clears can reuse
    // it instead of compiling a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableWeight.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTableWeight.release(_stmt);
    }
  }

  @Override
  public LiveData<List<WeightKonstr>> getLastWeiftList() {
    // Newest two by date, so callers can take get(0) - get(1) as the latest change.
    final String _sql = "SELECT `com_weight`.`id` AS `id`, `com_weight`.`date` AS `date`, `com_weight`.`weight` AS `weight` FROM com_weight ORDER BY date desc limit 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable again whenever com_weight is written and emits the fresh list of at
    // most two rows to active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_weight"}, false, new Callable<List<WeightKonstr>>() {
      @Override
      public List<WeightKonstr> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final List<WeightKonstr> _result = new ArrayList<WeightKonstr>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeightKonstr _item;
            _item = new WeightKonstr();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run reuses the statement, so it is released only when the callable itself is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<WeightKonstr> getLastDaysWeight(final String dt) {
    // Keeps rows from 21 days before dt onward: with dt on the 22nd of a month, the 1st of that
    // month is the earliest date kept, since the test is >=. date() yields NULL for a null or
    // unparsable dt, and then no row passes. GROUP BY date keeps one row per date text; for a date
    // weighed twice, SQLite returns the weight of one of those rows.
    final String _sql = "SELECT date,weight from com_weight WHERE date >= date(?,'-21 days') GROUP by date ORDER BY DATE(date) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dt == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dt);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final List<WeightKonstr> _result = new ArrayList<WeightKonstr>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeightKonstr _item;
        _item = new WeightKonstr();
        // Only date and weight are selected, so id keeps whatever WeightKonstr's constructor sets.
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeightKonstr> getWeightList() {
    // Sorts the raw date text, which is chronological only when dates are written year first with
    // fixed-width fields.
    final String _sql = "SELECT `com_weight`.`id` AS `id`, `com_weight`.`date` AS `date`, `com_weight`.`weight` AS `weight` FROM com_weight ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final List<WeightKonstr> _result = new ArrayList<WeightKonstr>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeightKonstr _item;
        _item = new WeightKonstr();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeightKonstr> getAllWeight() {
    // DATE(date) sorts by calendar date; text it cannot parse gives NULL, and those rows come
    // first in ascending order.
    final String _sql = "SELECT date,weight from com_weight ORDER BY DATE(date) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final List<WeightKonstr> _result = new ArrayList<WeightKonstr>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeightKonstr _item;
        _item = new WeightKonstr();
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WeightKonstr getLastWeight() {
    // RowId follows insertion, so this is the row written last, whatever its date. A row replaced
    // by the insert adapter is deleted and added again, so it counts as the newest.
    final String _sql = "SELECT `com_weight`.`id` AS `id`, `com_weight`.`date` AS `date`, `com_weight`.`weight` AS `weight` FROM com_weight ORDER BY RowId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final WeightKonstr _result;
      // An empty table gives null rather than an empty object, so callers must check.
      if(_cursor.moveToFirst()) {
        _result = new WeightKonstr();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.date = _cursor.getString(_cursorIndexOfDate);
        _result.weight = _cursor.getFloat(_cursorIndexOfWeight);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WeightKonstr getParametrById() {
    // The row with the greatest date text, not a match on id.
    final String _sql = "SELECT `com_weight`.`id` AS `id`, `com_weight`.`date` AS `date`, `com_weight`.`weight` AS `weight` FROM com_weight ORDER BY date desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final WeightKonstr _result;
      // An empty table yields null here too.
      if(_cursor.moveToFirst()) {
        _result = new WeightKonstr();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.date = _cursor.getString(_cursorIndexOfDate);
        _result.weight = _cursor.getFloat(_cursorIndexOfWeight);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
