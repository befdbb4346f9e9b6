/*
 * Stores and reads rows of the com_stat table for Room, turning each row into a
 * StatisticKonstrExport and back. Writes go through three reusable compiled statements built once
 * in the constructor: an insert-or-replace adapter, a delete-by-id adapter and a clear-all
 * statement, each run inside its own transaction. Reads either return a value at once, blocking
 * the caller, or return LiveData that Room reruns whenever com_stat changes. Several reads add up
 * the kkal, carbon, fat and protein text columns per day. Other reads list distinct days or
 * distinct products taken from the date and product columns.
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

import com.quaroto.usa.energy.ktln.StatisticKonstrExport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every query, binding and column read here uses the same sixteen columns, id through date. A
 * column added to or renamed in the entity must be changed in the insert SQL, in the bind
 * positions and in each SELECT list and cursor read, or getColumnIndexOrThrow will throw at run
 * time.
 */
public final class ListItemStat_DataDBTEMP_Impl implements ListItemStat {
  /**
   * Database that all adapters, statements and cursors in this class are tied to. Every
   * transaction begin, end and query goes through it, and its invalidation tracker drives the
   * LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Compiled INSERT OR REPLACE statement for one entity. It is shared by the three insert methods,
   * which differ only in which of its insert calls they use and what they return.
   */
  private final EntityInsertionAdapter<StatisticKonstrExport> __insertionAdapterOfStatisticKonstrExport;

  /**
   * Compiled DELETE that matches on id alone. Only the id of the passed entity matters; every
   * other field is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<StatisticKonstrExport> __deletionAdapterOfStatisticKonstrExport;

  /**
   * Compiled statement that empties com_stat. It is reused between calls through acquire and
   * release, so it is compiled only once.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTableStat;

  /**
   * Builds the three write statements from the given database and keeps them for the life of this
   * object. Nothing touches the database here; each adapter only supplies SQL and a bind rule for
   * later calls.
   */
  public ListItemStat_DataDBTEMP_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticKonstrExport = new EntityInsertionAdapter<StatisticKonstrExport>(__db) {
      @Override
      public String createQuery() {
        // The id placeholder is wrapped in nullif, so an id of 0 is sent as NULL and SQLite
        // chooses the key for the new row. A nonzero id that clashes with an existing key makes OR
        // REPLACE delete the old row and write this one in its place. The other fifteen
        // placeholders follow the column list in order.
        return "INSERT OR REPLACE INTO `com_stat` (`id`,`product`,`daily`,`kkal`,`masa`,`protein`,`carbon`,`fat`,`weight`,`tm`,`sugar`,`water`,`dprot`,`dfat`,`dcarb`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the sixteen placeholders in the same order as the column list in the insert SQL:
      // position 1 is id, then product through date at positions 2 to 16. If the two orders fall
      // out of step, values land silently in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticKonstrExport value) {
        // The id is bound as a long even when it is 0, because the nullif in the SQL turns that 0
        // into NULL on the SQLite side.
        stmt.bindLong(1, value.getId());
        // Each text field is checked for null first because the Android statement's bindString
        // throws IllegalArgumentException on a null value. A null field is stored as SQL NULL
        // instead.
        if (value.getProduct() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProduct());
        }
        if (value.getDaily() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDaily());
        }
        if (value.getKkal() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKkal());
        }
        if (value.getMasa() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMasa());
        }
        if (value.getProtein() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProtein());
        }
        if (value.getCarbon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCarbon());
        }
        if (value.getFat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFat());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWeight());
        }
        if (value.getTm() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTm());
        }
        if (value.getSugar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSugar());
        }
        if (value.getWater() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWater());
        }
        if (value.getDprot() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDprot());
        }
        if (value.getDfat() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDfat());
        }
        if (value.getDcarb() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDcarb());
        }
        // Date is bound last, at position 16, matching the final placeholder. Later queries cut,
        // group and compare this text with substr and DATE(), so the stored format decides which
        // rows those queries can find.
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
      }
    };
    // The delete adapter binds only the entity's id. An entity whose id matches no row deletes
    // nothing and raises no error.
    this.__deletionAdapterOfStatisticKonstrExport = new EntityDeletionOrUpdateAdapter<StatisticKonstrExport>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `com_stat` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticKonstrExport value) {
        // The single placeholder gets the entity's id. An id of 0 is not mapped to NULL here, so
        // it only matches a row whose stored id really is 0.
        stmt.bindLong(1, value.getId());
      }
    };
    // A statement with no parameters. Because of that, one compiled copy can be acquired, run and
    // released again on every clear call.
    this.__preparedStmtOfClearTableStat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM com_stat";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction and returns one row id per element, in list order.
   * An empty list gives an empty array. If any element fails, the transaction is rolled back and
   * none of the list is kept.
   */
  @Override
  public Long[] insetrItemParametrs(final List<StatisticKonstrExport> personDetailsTemps) {
    // Room's check that this blocking call is not being made from inside a suspending transaction.
    // The same check runs before every blocking read and write in this class.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs the insert once per element and boxes each row id into the returned
      // array. For three elements, that means three inserts and an array of length three.
      Long[] _result = __insertionAdapterOfStatisticKonstrExport.insertAndReturnIdsArrayBox(personDetailsTemps);
      // The transaction is marked successful only after every insert has returned. An exception
      // skips this line, so endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // In the finally block, endTransaction commits when the transaction was marked successful
      // and rolls it back otherwise. It runs even when the insert throws, so a transaction is
      // never left open.
      __db.endTransaction();
    }
  }

  /**
   * Inserts one entity in its own transaction and returns the row id SQLite gave it. When an id of
   * 0 is passed, this returned value is the only way the caller learns the key the database chose.
   */
  @Override
  public long insetrStat(final StatisticKonstrExport personDetailsTemps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStatisticKonstrExport.insertAndReturnId(personDetailsTemps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same insert as insetrStat, but the row id is thrown away. Callers that need the generated key
   * must use insetrStat instead.
   */
  @Override
  public void insetrItem(final StatisticKonstrExport personDetailsTemps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatisticKonstrExport.insert(personDetailsTemps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals the entity's id, inside a transaction. The rest of the entity
   * can hold any values.
   */
  @Override
  public void deleteParametrs(final StatisticKonstrExport personDetailsTemps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id, runs the delete and returns the number of rows removed. That count is
      // not passed back to the caller.
      __deletionAdapterOfStatisticKonstrExport.handle(personDetailsTemps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of com_stat in one transaction. LiveData returned by this class watches
   * com_stat, so its observers are refreshed after the commit.
   */
  @Override
  public void clearTableStat() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins. It is released only after
    // endTransaction, so another thread cannot take the same compiled statement while it is still
    // running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableStat.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing the statement back lets the next clear call reuse the compiled statement instead
      // of compiling it again. It happens after the transaction has closed.
      __preparedStmtOfClearTableStat.release(_stmt);
    }
  }

  /**
   * Reads every row of com_stat, in whatever order SQLite returns them, into new entities. An
   * empty table gives an empty list rather than null.
   */
  @Override
  public List<StatisticKonstrExport> getListAllParametrs() {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat";
    // Takes a pooled query object sized for zero arguments. It must be released in the finally
    // block, because it goes back to a pool and can be reused by other queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. The false flag means the cursor is read directly
    // rather than first copied into memory, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by alias before the loop starts. A missing alias
      // throws IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
      final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
      final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // The count of rows already in the cursor is used only as the starting capacity of the list.
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatisticKonstrExport _item;
        _item = new StatisticKonstrExport();
        final int _tmpId;
        // The id is read as an int. A NULL id would come back as 0 from the cursor.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        _item.setProduct(_tmpProduct);
        final String _tmpDaily;
        _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
        _item.setDaily(_tmpDaily);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        _item.setKkal(_tmpKkal);
        final String _tmpMasa;
        _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
        _item.setMasa(_tmpMasa);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        _item.setProtein(_tmpProtein);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        _item.setCarbon(_tmpCarbon);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        _item.setFat(_tmpFat);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpTm;
        _tmpTm = _cursor.getString(_cursorIndexOfTm);
        _item.setTm(_tmpTm);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        _item.setSugar(_tmpSugar);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        _item.setWater(_tmpWater);
        final String _tmpDprot;
        _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
        _item.setDprot(_tmpDprot);
        final String _tmpDfat;
        _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
        _item.setDfat(_tmpDfat);
        final String _tmpDcarb;
        _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
        _item.setDcarb(_tmpDcarb);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. This runs whether the loop
      // finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds the long id to the single placeholder and maps the first matching row field by field.
   * The database key is compared directly, with no nullif, so an id of 0 only matches a row whose
   * stored id is 0.
   */
  @Override
  public StatisticKonstrExport getParametrById(final long id) {
    // Returns the row whose id equals the given number, or null when none does.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are bound by position starting at 1, so this binds the only placeholder in the
    // SQL.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
      final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
      final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final StatisticKonstrExport _result;
      // moveToFirst is false when no row has that id, and the result is then left null.
      if(_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        _result.setProduct(_tmpProduct);
        final String _tmpDaily;
        _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
        _result.setDaily(_tmpDaily);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        _result.setKkal(_tmpKkal);
        final String _tmpMasa;
        _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
        _result.setMasa(_tmpMasa);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        _result.setProtein(_tmpProtein);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        _result.setCarbon(_tmpCarbon);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        _result.setFat(_tmpFat);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpTm;
        _tmpTm = _cursor.getString(_cursorIndexOfTm);
        _result.setTm(_tmpTm);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        _result.setSugar(_tmpSugar);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        _result.setWater(_tmpWater);
        final String _tmpDprot;
        _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
        _result.setDprot(_tmpDprot);
        final String _tmpDfat;
        _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
        _result.setDfat(_tmpDfat);
        final String _tmpDcarb;
        _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
        _result.setDcarb(_tmpDcarb);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite its name, takes no id. It returns the row whose date text sorts highest, or null when
   * the table is empty.
   */
  @Override
  public StatisticKonstrExport getProductById() {
    // ORDER BY date DESC compares the stored date strings as text and LIMIT 1 keeps the top one.
    // For strings such as YYYY-MM-DD HH:MM:SS, text order and time order agree. When two rows
    // share the top value, either one may be returned.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat order by date desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
      final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
      final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final StatisticKonstrExport _result;
      if(_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        _result.setProduct(_tmpProduct);
        final String _tmpDaily;
        _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
        _result.setDaily(_tmpDaily);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        _result.setKkal(_tmpKkal);
        final String _tmpMasa;
        _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
        _result.setMasa(_tmpMasa);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        _result.setProtein(_tmpProtein);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        _result.setCarbon(_tmpCarbon);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        _result.setFat(_tmpFat);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpTm;
        _tmpTm = _cursor.getString(_cursorIndexOfTm);
        _result.setTm(_tmpTm);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        _result.setSugar(_tmpSugar);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        _result.setWater(_tmpWater);
        final String _tmpDprot;
        _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
        _result.setDprot(_tmpDprot);
        final String _tmpDfat;
        _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
        _result.setDfat(_tmpDfat);
        final String _tmpDcarb;
        _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
        _result.setDcarb(_tmpDcarb);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one combined row per calendar day between s1 and s2, newest day first. Within each day
   * the four nutrient columns are added up. The other columns, including id, come from one row of
   * that day that SQLite picks.
   */
  @Override
  public List<StatisticKonstrExport> getStatByBetweenDate(final String s1, final String s2) {
    // BETWEEN includes both ends. With s1 as YYYY-MM-DD and s2 as YYYY-MM-DD, both end days are in
    // the result; if s1 is later than s2, no rows match. Because of GROUP BY date(date), two rows
    // on one day with kkal 120 and 80 give a single item with kkal 200.
    final String _sql = "SELECT  `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` , SUM( kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein  FROM com_stat where DATE(date)  BETWEEN  ?  AND ? GROUP BY date(date)  ORDER BY  date(date) DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null s1 is bound as SQL NULL. BETWEEN then compares with NULL, so no rows match and the
    // list comes back empty.
    if (s1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s1);
    }
    _argIndex = 2;
    if (s2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
      final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
      final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
      final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // The four summed columns come last in this SELECT, but lookups are made by name, so their
      // position in the result does not matter.
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatisticKonstrExport _item;
        _item = new StatisticKonstrExport();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        _item.setProduct(_tmpProduct);
        final String _tmpDaily;
        _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
        _item.setDaily(_tmpDaily);
        final String _tmpMasa;
        _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
        _item.setMasa(_tmpMasa);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpTm;
        _tmpTm = _cursor.getString(_cursorIndexOfTm);
        _item.setTm(_tmpTm);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        _item.setSugar(_tmpSugar);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        _item.setWater(_tmpWater);
        final String _tmpDprot;
        _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
        _item.setDprot(_tmpDprot);
        final String _tmpDfat;
        _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
        _item.setDfat(_tmpDfat);
        final String _tmpDcarb;
        _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
        _item.setDcarb(_tmpDcarb);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        // The sum is read back with getString, so the kkal text of each item holds SQLite's text
        // form of the sum. A source value that is not a number adds 0 to the total, and a day
        // whose values are all NULL gives null.
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        _item.setKkal(_tmpKkal);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        _item.setCarbon(_tmpCarbon);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        _item.setFat(_tmpFat);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        _item.setProtein(_tmpProtein);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a row whose product text exactly equals s1 and returns it, or null if there is none.
   */
  @Override
  public StatisticKonstrExport getProdByTitle(final String s1) {
    // The comparison is case sensitive and has no ORDER BY. When several rows share the product,
    // any one of them may be returned.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE product = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null argument, product = NULL is never true in SQL, so the method returns null even
    // when rows have a NULL product.
    if (s1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
      final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
      final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final StatisticKonstrExport _result;
      // Only the first row is mapped. Any further rows with the same product are skipped.
      if(_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        _result.setProduct(_tmpProduct);
        final String _tmpDaily;
        _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
        _result.setDaily(_tmpDaily);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        _result.setKkal(_tmpKkal);
        final String _tmpMasa;
        _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
        _result.setMasa(_tmpMasa);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        _result.setProtein(_tmpProtein);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        _result.setCarbon(_tmpCarbon);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        _result.setFat(_tmpFat);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpTm;
        _tmpTm = _cursor.getString(_cursorIndexOfTm);
        _result.setTm(_tmpTm);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        _result.setSugar(_tmpSugar);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        _result.setWater(_tmpWater);
        final String _tmpDprot;
        _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
        _result.setDprot(_tmpDprot);
        final String _tmpDfat;
        _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
        _result.setDfat(_tmpDfat);
        final String _tmpDcarb;
        _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
        _result.setDcarb(_tmpDcarb);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each distinct day found in the table, newest first, as the first ten characters of the
   * date text.
   */
  @Override
  public List<String> getAllDate() {
    // substr(date, 1, 10) keeps the day part of a value such as YYYY-MM-DD HH:MM:SS, so all rows
    // from one day fall into one group. A date that DATE() cannot read sorts as NULL, which puts
    // it last in DESC order.
    final String _sql = "select substr(date, 1, 10) as dt FROM com_stat GROUP by dt ORDER BY  DATE(date) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The query returns a single column, so it is read by position 0 rather than looked up by
        // name.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same distinct-day list as getAllDate, but only days on or after s1. A null s1 makes the
   * comparison NULL for every row, so the list is empty.
   */
  @Override
  public List<String> getLastDate(final String s1) {
    // DATE(date) >= ? is a text comparison, so s1 has to be in the same YYYY-MM-DD form. Otherwise
    // the cut-off follows character order instead of calendar order.
    final String _sql = "select substr(date, 1, 10) as dt FROM com_stat WHERE  DATE(date) >= ?  GROUP by dt  ORDER BY  DATE(date) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (s1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of lastProdItem. It yields the row with the highest date text, or null when
   * the table is empty, and again after every change to com_stat.
   */
  @Override
  public LiveData<StatisticKonstrExport> getLastProd() {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  order by date desc LIMIT 1";
    // The query is acquired and bound once, outside the callable. Every refresh of this LiveData
    // reuses this one statement object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable on its query executor while the LiveData has active observers, and
    // again whenever com_stat is invalidated. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_stat"}, false, new Callable<StatisticKonstrExport>() {
      @Override
      public StatisticKonstrExport call() throws Exception {
        // The callable runs on a Room background thread rather than the caller's thread, so there
        // is no blocking-call assertion before this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
          final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
          final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
          final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
          final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
          final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
          final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
          final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
          final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
          final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
          final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final StatisticKonstrExport _result;
          if(_cursor.moveToFirst()) {
            _result = new StatisticKonstrExport();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            _result.setProduct(_tmpProduct);
            final String _tmpDaily;
            _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
            _result.setDaily(_tmpDaily);
            final String _tmpKkal;
            _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
            _result.setKkal(_tmpKkal);
            final String _tmpMasa;
            _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
            _result.setMasa(_tmpMasa);
            final String _tmpProtein;
            _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
            _result.setProtein(_tmpProtein);
            final String _tmpCarbon;
            _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
            _result.setCarbon(_tmpCarbon);
            final String _tmpFat;
            _tmpFat = _cursor.getString(_cursorIndexOfFat);
            _result.setFat(_tmpFat);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            _result.setWeight(_tmpWeight);
            final String _tmpTm;
            _tmpTm = _cursor.getString(_cursorIndexOfTm);
            _result.setTm(_tmpTm);
            final String _tmpSugar;
            _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
            _result.setSugar(_tmpSugar);
            final String _tmpWater;
            _tmpWater = _cursor.getString(_cursorIndexOfWater);
            _result.setWater(_tmpWater);
            final String _tmpDprot;
            _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
            _result.setDprot(_tmpDprot);
            final String _tmpDfat;
            _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
            _result.setDfat(_tmpDfat);
            final String _tmpDcarb;
            _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
            _result.setDcarb(_tmpDcarb);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _result.setDate(_tmpDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is released only when the callable is garbage-collected. Releasing it
      // earlier would hand it back to the pool while later refreshes still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking twin of getLastProd with the same SQL. It runs on the calling thread and returns the
   * row once, without watching for later changes.
   */
  @Override
  public StatisticKonstrExport lastProdItem() {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  order by date desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
      final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
      final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final StatisticKonstrExport _result;
      if(_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        _result.setProduct(_tmpProduct);
        final String _tmpDaily;
        _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
        _result.setDaily(_tmpDaily);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        _result.setKkal(_tmpKkal);
        final String _tmpMasa;
        _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
        _result.setMasa(_tmpMasa);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        _result.setProtein(_tmpProtein);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        _result.setCarbon(_tmpCarbon);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        _result.setFat(_tmpFat);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpTm;
        _tmpTm = _cursor.getString(_cursorIndexOfTm);
        _result.setTm(_tmpTm);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        _result.setSugar(_tmpSugar);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        _result.setWater(_tmpWater);
        final String _tmpDprot;
        _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
        _result.setDprot(_tmpDprot);
        final String _tmpDfat;
        _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
        _result.setDfat(_tmpDfat);
        final String _tmpDcarb;
        _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
        _result.setDcarb(_tmpDcarb);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts how many rows each product has and returns the products with the highest counts first.
   * For three tea rows and one bread row, the list is tea with 3, then bread with 1.
   */
  @Override
  public List<PopID> popular_id() {
    // id is a bare column in a GROUP BY, so it comes from one row of the group that SQLite picks.
    // All rows with a NULL product form a single group.
    final String _sql = "SELECT id ,product , COUNT(*) AS Total FROM com_stat  GROUP BY product ORDER BY Total DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final List<PopID> _result = new ArrayList<PopID>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PopID _item;
        final String _tmpId;
        // The id is read as a string here, unlike the int reads elsewhere, because the PopID
        // constructor below takes it as text.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        // The constructor arguments are passed in the order id, count, product. This differs from
        // the column order in the SQL, so changing the PopID constructor means changing this call
        // too.
        _item = new PopID(_tmpId,_tmpTotal,_tmpProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable daily total for the day s1. Room reruns it after each change to com_stat, adding up
   * kkal, carbon, fat and protein over that day's rows.
   */
  @Override
  public LiveData<StatisticKonstrExport> getDayResult(final String s1) {
    // There is no GROUP BY, so all matching rows fold into one result row. The non-summed columns
    // take their values from one of those rows.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date`, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (s1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      // s1 is bound once here. This LiveData keeps reporting the same day; following another day
      // needs a new call.
      _statement.bindString(_argIndex, s1);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_stat"}, false, new Callable<StatisticKonstrExport>() {
      @Override
      public StatisticKonstrExport call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
          final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
          final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
          final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
          final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
          final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
          final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
          final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
          final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
          final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
          final StatisticKonstrExport _result;
          // An aggregate with no GROUP BY always produces exactly one row, so the else branch is
          // not reached. On a day with no rows, the entity comes back with id 0 and null in every
          // other field, not as null.
          if(_cursor.moveToFirst()) {
            _result = new StatisticKonstrExport();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            _result.setProduct(_tmpProduct);
            final String _tmpDaily;
            _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
            _result.setDaily(_tmpDaily);
            final String _tmpMasa;
            _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
            _result.setMasa(_tmpMasa);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            _result.setWeight(_tmpWeight);
            final String _tmpTm;
            _tmpTm = _cursor.getString(_cursorIndexOfTm);
            _result.setTm(_tmpTm);
            final String _tmpSugar;
            _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
            _result.setSugar(_tmpSugar);
            final String _tmpWater;
            _tmpWater = _cursor.getString(_cursorIndexOfWater);
            _result.setWater(_tmpWater);
            final String _tmpDprot;
            _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
            _result.setDprot(_tmpDprot);
            final String _tmpDfat;
            _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
            _result.setDfat(_tmpDfat);
            final String _tmpDcarb;
            _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
            _result.setDcarb(_tmpDcarb);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _result.setDate(_tmpDate);
            final String _tmpKkal;
            _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
            _result.setKkal(_tmpKkal);
            final String _tmpCarbon;
            _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
            _result.setCarbon(_tmpCarbon);
            final String _tmpFat;
            _tmpFat = _cursor.getString(_cursorIndexOfFat);
            _result.setFat(_tmpFat);
            final String _tmpProtein;
            _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
            _result.setProtein(_tmpProtein);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking, one-time form of getDayResult, with the same SQL. The same empty-day result applies:
   * an entity with id 0 and null fields rather than null.
   */
  @Override
  public StatisticKonstrExport getDayResultItem(final String s1) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date`, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (s1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
      final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
      final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
      final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final StatisticKonstrExport _result;
      if(_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        _result.setProduct(_tmpProduct);
        final String _tmpDaily;
        _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
        _result.setDaily(_tmpDaily);
        final String _tmpMasa;
        _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
        _result.setMasa(_tmpMasa);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpTm;
        _tmpTm = _cursor.getString(_cursorIndexOfTm);
        _result.setTm(_tmpTm);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        _result.setSugar(_tmpSugar);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        _result.setWater(_tmpWater);
        final String _tmpDprot;
        _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
        _result.setDprot(_tmpDprot);
        final String _tmpDfat;
        _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
        _result.setDfat(_tmpDfat);
        final String _tmpDcarb;
        _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
        _result.setDcarb(_tmpDcarb);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        _result.setKkal(_tmpKkal);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        _result.setCarbon(_tmpCarbon);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        _result.setFat(_tmpFat);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        _result.setProtein(_tmpProtein);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs on the calling thread and blocks until the day's totals are read, the same way
   * getDayResultItem does. The only difference from getDayResultItem is the missing trailing space
   * in the SQL, which does not change the result.
   */
  @Override
  public StatisticKonstrExport getDayResultAsync(final String s1) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date`, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (s1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
      final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
      final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
      final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final StatisticKonstrExport _result;
      if(_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        _result.setProduct(_tmpProduct);
        final String _tmpDaily;
        _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
        _result.setDaily(_tmpDaily);
        final String _tmpMasa;
        _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
        _result.setMasa(_tmpMasa);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpTm;
        _tmpTm = _cursor.getString(_cursorIndexOfTm);
        _result.setTm(_tmpTm);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        _result.setSugar(_tmpSugar);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        _result.setWater(_tmpWater);
        final String _tmpDprot;
        _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
        _result.setDprot(_tmpDprot);
        final String _tmpDfat;
        _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
        _result.setDfat(_tmpDfat);
        final String _tmpDcarb;
        _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
        _result.setDcarb(_tmpDcarb);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        _result.setKkal(_tmpKkal);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        _result.setCarbon(_tmpCarbon);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        _result.setFat(_tmpFat);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        _result.setProtein(_tmpProtein);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of every individual row whose DATE(date) equals s1, without summing. Room
   * requeries it after each change to com_stat.
   */
  @Override
  public LiveData<List<StatisticKonstrExport>> getLastDaysStat(final String s1) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE  DATE(date) = ?  ORDER BY  date(date) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (s1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s1);
    }
    // Because the statement is bound only once, before the LiveData is built, later calls with a
    // different s1 produce separate LiveData objects, each tied to its own day.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_stat"}, false, new Callable<List<StatisticKonstrExport>>() {
      @Override
      public List<StatisticKonstrExport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
          final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
          final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
          final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
          final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
          final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
          final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
          final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
          final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
          final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
          final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StatisticKonstrExport _item;
            _item = new StatisticKonstrExport();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProduct;
            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            _item.setProduct(_tmpProduct);
            final String _tmpDaily;
            _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
            _item.setDaily(_tmpDaily);
            final String _tmpKkal;
            _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
            _item.setKkal(_tmpKkal);
            final String _tmpMasa;
            _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
            _item.setMasa(_tmpMasa);
            final String _tmpProtein;
            _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
            _item.setProtein(_tmpProtein);
            final String _tmpCarbon;
            _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
            _item.setCarbon(_tmpCarbon);
            final String _tmpFat;
            _tmpFat = _cursor.getString(_cursorIndexOfFat);
            _item.setFat(_tmpFat);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            _item.setWeight(_tmpWeight);
            final String _tmpTm;
            _tmpTm = _cursor.getString(_cursorIndexOfTm);
            _item.setTm(_tmpTm);
            final String _tmpSugar;
            _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
            _item.setSugar(_tmpSugar);
            final String _tmpWater;
            _tmpWater = _cursor.getString(_cursorIndexOfWater);
            _item.setWater(_tmpWater);
            final String _tmpDprot;
            _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
            _item.setDprot(_tmpDprot);
            final String _tmpDfat;
            _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
            _item.setDfat(_tmpDfat);
            final String _tmpDcarb;
            _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
            _item.setDcarb(_tmpDcarb);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking list of every row on the day dateStart, one entity per row, each with its own
   * nutrient values rather than totals.
   */
  @Override
  public List<StatisticKonstrExport> getStatByDate(final String dateStart) {
    // The rows are sorted by the full date text, so on one day they come out in order of the time
    // part of the stored string, earliest first.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE  DATE(date) = ?  ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dateStart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateStart);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfDaily = CursorUtil.getColumnIndexOrThrow(_cursor, "daily");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfMasa = CursorUtil.getColumnIndexOrThrow(_cursor, "masa");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfTm = CursorUtil.getColumnIndexOrThrow(_cursor, "tm");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfDprot = CursorUtil.getColumnIndexOrThrow(_cursor, "dprot");
      final int _cursorIndexOfDfat = CursorUtil.getColumnIndexOrThrow(_cursor, "dfat");
      final int _cursorIndexOfDcarb = CursorUtil.getColumnIndexOrThrow(_cursor, "dcarb");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatisticKonstrExport _item;
        _item = new StatisticKonstrExport();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        _item.setProduct(_tmpProduct);
        final String _tmpDaily;
        _tmpDaily = _cursor.getString(_cursorIndexOfDaily);
        _item.setDaily(_tmpDaily);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        _item.setKkal(_tmpKkal);
        final String _tmpMasa;
        _tmpMasa = _cursor.getString(_cursorIndexOfMasa);
        _item.setMasa(_tmpMasa);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        _item.setProtein(_tmpProtein);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        _item.setCarbon(_tmpCarbon);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        _item.setFat(_tmpFat);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpTm;
        _tmpTm = _cursor.getString(_cursorIndexOfTm);
        _item.setTm(_tmpTm);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        _item.setSugar(_tmpSugar);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        _item.setWater(_tmpWater);
        final String _tmpDprot;
        _tmpDprot = _cursor.getString(_cursorIndexOfDprot);
        _item.setDprot(_tmpDprot);
        final String _tmpDfat;
        _tmpDfat = _cursor.getString(_cursorIndexOfDfat);
        _item.setDfat(_tmpDfat);
        final String _tmpDcarb;
        _tmpDcarb = _cursor.getString(_cursorIndexOfDcarb);
        _item.setDcarb(_tmpDcarb);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each distinct product once, sorted by product text. An empty table gives an empty
   * list.
   */
  @Override
  public List<String> findFavorite() {
    // GROUP BY removes duplicates and ORDER BY sorts in ascending text order. A NULL product forms
    // one group and sorts first, so it appears as a null entry at the start of the list.
    final String _sql = "SELECT product FROM com_stat GROUP BY product ORDER BY product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
