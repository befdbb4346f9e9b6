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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaroto.usa.energy.konstr.KonstrTime2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ListItemSettTime_ParametrsDB_TEMP_Impl implements ListItemSettTime {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KonstrTime2> __insertionAdapterOfKonstrTime2;

  private final EntityDeletionOrUpdateAdapter<KonstrTime2> __deletionAdapterOfKonstrTime2;

  private final SharedSQLiteStatement __preparedStmtOfClearTableWeight;

  public ListItemSettTime_ParametrsDB_TEMP_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKonstrTime2 = new EntityInsertionAdapter<KonstrTime2>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh rowid. Any other id
        // replaces the row that holds it. For example, id 0 adds a new row and id 5 overwrites row
        // 5.
        return "INSERT OR REPLACE INTO `KonstrTime` (`id`,`title`,`time_m`,`procent`,`isOn`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrTime2 value) {
        stmt.bindLong(1, value.id);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.time_m == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.time_m);
        }
        stmt.bindLong(4, value.procent);
        final int _tmp;
        // The boolean is stored as 1 or 0. Readers below treat any nonzero value as true.
        _tmp = value.isOn ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfKonstrTime2 = new EntityDeletionOrUpdateAdapter<KonstrTime2>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed object do not affect which row
        // is removed.
        return "DELETE FROM `KonstrTime` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrTime2 value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfClearTableWeight = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM KonstrTime";
        return _query;
      }
    };
  }

  @Override
  public Long[] insetrItemParametrs(final List<? extends KonstrTime2> p_weight) {
    // The whole list is written in one transaction, so if any element throws, no row from the list
    // is kept. The returned ids follow the list order.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long[] _result = __insertionAdapterOfKonstrTime2.insertAndReturnIdsArrayBox(p_weight);
      // Without this mark, endTransaction rolls the writes back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateTime(final KonstrTime2 weight2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the same insert-or-replace as the list insert. An id of 0 adds a row, and an
      // existing id overwrites it. The id of the written row is returned.
      final long _result = __insertionAdapterOfKonstrTime2.insertAndReturnId(weight2);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteParametrs(final KonstrTime2 weight2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfKonstrTime2.handle(weight2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTableWeight() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins. It is handed back in finally
    // after the transaction ends, so it is returned even when the delete throws.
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
  public List<KonstrTime2> findByIds(final Long[] p_id) {
    // One placeholder is built per element, so three ids give "IN(?,?,?)" with three bound
    // arguments. A null element binds NULL, which equals no id and matches nothing. There is no
    // ORDER BY, so rows need not come back in p_id order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM KonstrTime WHERE id IN(");
    final int _inputSize = p_id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : p_id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because the query is SELECT *. A missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTimeM = CursorUtil.getColumnIndexOrThrow(_cursor, "time_m");
      final int _cursorIndexOfProcent = CursorUtil.getColumnIndexOrThrow(_cursor, "procent");
      final int _cursorIndexOfIsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isOn");
      final List<KonstrTime2> _result = new ArrayList<KonstrTime2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KonstrTime2 _item_1;
        _item_1 = new KonstrTime2();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.time_m = _cursor.getString(_cursorIndexOfTimeM);
        _item_1.procent = _cursor.getInt(_cursorIndexOfProcent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOn);
        _item_1.isOn = _tmp != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<KonstrTime2>> getLiveKonstrTime() {
    // Under ascending order, rows whose time_m is NULL come first.
    final String _sql = "select `KonstrTime`.`id` AS `id`, `KonstrTime`.`title` AS `title`, `KonstrTime`.`time_m` AS `time_m`, `KonstrTime`.`procent` AS `procent`, `KonstrTime`.`isOn` AS `isOn` from KonstrTime order by time_m asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This watches the KonstrTime table, so every write to it reruns call() and sends a fresh list
    // to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"KonstrTime"}, false, new Callable<List<KonstrTime2>>() {
      @Override
      public List<KonstrTime2> call() throws Exception {
        // Each rerun opens and closes its own cursor while the statement is kept for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTimeM = CursorUtil.getColumnIndexOrThrow(_cursor, "time_m");
          final int _cursorIndexOfProcent = CursorUtil.getColumnIndexOrThrow(_cursor, "procent");
          final int _cursorIndexOfIsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isOn");
          final List<KonstrTime2> _result = new ArrayList<KonstrTime2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final KonstrTime2 _item;
            _item = new KonstrTime2();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.time_m = _cursor.getString(_cursorIndexOfTimeM);
            _item.procent = _cursor.getInt(_cursorIndexOfProcent);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOn);
            _item.isOn = _tmp != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused by every rerun, so it is released only when this callable is
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<KonstrTime2> getKonstrTime() {
    // This uses the same query and order as the live version but runs once on the calling thread.
    final String _sql = "select `KonstrTime`.`id` AS `id`, `KonstrTime`.`title` AS `title`, `KonstrTime`.`time_m` AS `time_m`, `KonstrTime`.`procent` AS `procent`, `KonstrTime`.`isOn` AS `isOn` from KonstrTime order by time_m asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTimeM = CursorUtil.getColumnIndexOrThrow(_cursor, "time_m");
      final int _cursorIndexOfProcent = CursorUtil.getColumnIndexOrThrow(_cursor, "procent");
      final int _cursorIndexOfIsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isOn");
      final List<KonstrTime2> _result = new ArrayList<KonstrTime2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KonstrTime2 _item;
        _item = new KonstrTime2();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.time_m = _cursor.getString(_cursorIndexOfTimeM);
        _item.procent = _cursor.getInt(_cursorIndexOfProcent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOn);
        _item.isOn = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
