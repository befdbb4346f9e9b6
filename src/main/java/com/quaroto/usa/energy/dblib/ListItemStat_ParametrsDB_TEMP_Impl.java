/*
 * Implements the ListItemStat interface over the SQLite table com_stat through Room. Each row maps
 * to a StatisticKonstrExport with an integer id and fifteen text columns. Writes go through three
 * helpers built once in the constructor: an insert-or-replace adapter, a delete-by-id adapter and
 * a shared delete-all statement. Each write runs in its own transaction, which commits only if the
 * statement finished. Reads acquire a pooled RoomSQLiteQuery, bind arguments, copy cursor rows
 * into objects and release both in finally blocks; several group rows by the calendar day in date
 * and sum kkal, carbon, fat and protein. Three reads return LiveData that re-runs its query
 * whenever Room's invalidation tracker reports a change to com_stat, which any write here can
 * cause.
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
 * Holds no mutable state of its own beyond the database and the three helpers created in the
 * constructor. Every method reaches com_stat only through those objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ListItemStat_ParametrsDB_TEMP_Impl implements ListItemStat {
  // Database that all queries, transactions and LiveData tracking run against. Every write opens
  // and ends its transaction on this object, and the invalidation tracker that drives the LiveData
  // reads also belongs to it.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE statement once and rebinds it for each entity.
  // insetrItemParametrs, insetrStat and insetrItem all share it, so they all use the same conflict
  // rule and key handling.
  private final EntityInsertionAdapter<StatisticKonstrExport> __insertionAdapterOfStatisticKonstrExport;

  // Deletes by id alone. Every other field of the entity passed to deleteParametrs is ignored when
  // the row is chosen.
  private final EntityDeletionOrUpdateAdapter<StatisticKonstrExport> __deletionAdapterOfStatisticKonstrExport;

  // Reusable compiled DELETE of every row. Each acquire must be paired with a release so that
  // later calls can reuse the same compiled statement instead of compiling a new one.
  private final SharedSQLiteStatement __preparedStmtOfClearTableStat;

  // Builds the three helpers eagerly. The SQL text of each is compiled only when the helper is
  // first acquired, not here, so constructing this object touches no table.
  public ListItemStat_ParametrsDB_TEMP_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticKonstrExport = new EntityInsertionAdapter<StatisticKonstrExport>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is wrapped in nullif, so an entity whose id is 0 inserts NULL and
        // SQLite assigns the key, while an id of 7 is written as 7. OR REPLACE then removes any
        // existing row the new one clashes with on a unique constraint. Reinserting an entity with
        // id 7 therefore overwrites the stored row instead of failing.
        return "INSERT OR REPLACE INTO `com_stat` (`id`,`product`,`daily`,`kkal`,`masa`,`protein`,`carbon`,`fat`,`weight`,`tm`,`sugar`,`water`,`dprot`,`dfat`,`dcarb`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticKonstrExport value) {
        // Placeholder numbers follow the column list in createQuery: 1 is id, then 2 to 16 in the
        // same order as the columns. A column added to or moved in the query needs a matching bind
        // here, or values land in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each text field binds NULL when its getter returns null, because bindString rejects
        // null. The stored column then holds SQL NULL, not an empty string, which the reads below
        // return as null again.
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
        // date is bound exactly as given. The DATE() and substr(date, 1, 10) reads below expect
        // its text to begin with a YYYY-MM-DD day; otherwise those rows drop out of the day
        // filters.
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
      }
    };
    this.__deletionAdapterOfStatisticKonstrExport = new EntityDeletionOrUpdateAdapter<StatisticKonstrExport>(__db) {
      @Override
      public String createQuery() {
        // Only the id reaches the WHERE clause, so any entity carrying the right id deletes the
        // same row. An id with no matching row deletes nothing and raises no error.
        return "DELETE FROM `com_stat` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticKonstrExport value) {
        // The single placeholder takes the entity's id, widened to a long by bindLong.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearTableStat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows in one statement and leaves the table and its columns in place.
        final String _query = "DELETE FROM com_stat";
        return _query;
      }
    };
  }

  @Override
  public Long[] insetrItemParametrs(List<StatisticKonstrExport> statElement) {
    // Room throws here if a suspending transaction is in progress. This keeps this blocking write
    // from running inside a coroutine transaction; every blocking method below makes the same
    // check before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The boxed array has the same length and order as statElement, so the caller can match each
      // returned key to its element by position.
      final Long[] _result = __insertionAdapterOfStatisticKonstrExport.insertAndReturnIdsArrayBox(statElement);
      // Marking success before the finally block is what makes endTransaction commit. An exception
      // from the insert skips this line, and endTransaction then rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insetrStat(StatisticKonstrExport stat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value comes from SQLite's last-inserted row id for this statement, read
      // inside the same transaction.
      long _result = __insertionAdapterOfStatisticKonstrExport.insertAndReturnId(stat);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insetrItem(StatisticKonstrExport statItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatisticKonstrExport.insert(statItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteParametrs(StatisticKonstrExport statItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStatisticKonstrExport.handle(statItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTableStat() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableStat.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of removed rows, unused here. On an empty table it
      // deletes nothing and the empty transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement to the shared slot lets the next clearTableStat reuse the compiled
      // DELETE.
      __preparedStmtOfClearTableStat.release(_stmt);
    }
  }

  @Override
  public List<StatisticKonstrExport> getListAllParametrs() {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat";
    // The second argument is the number of placeholders, here 0. Room uses it to size the pooled
    // query object it hands out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database. The false flag skips copying the cursor into memory
    // first, and the null cancellation signal means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by alias, before the loop. A missing alias throws
      // immediately instead of reading the wrong column for every row.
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
      // getCount sizes the list to the number of result rows, so adding rows does not reallocate
      // it.
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StatisticKonstrExport _item = new StatisticKonstrExport();
        // Every field is copied from the current row into a fresh object. No object is reused
        // across rows, so callers may keep or change each element on its own.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setProduct(_cursor.getString(_cursorIndexOfProduct));
        _item.setDaily(_cursor.getString(_cursorIndexOfDaily));
        _item.setKkal(_cursor.getString(_cursorIndexOfKkal));
        _item.setMasa(_cursor.getString(_cursorIndexOfMasa));
        _item.setProtein(_cursor.getString(_cursorIndexOfProtein));
        _item.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
        _item.setFat(_cursor.getString(_cursorIndexOfFat));
        _item.setWeight(_cursor.getString(_cursorIndexOfWeight));
        _item.setTm(_cursor.getString(_cursorIndexOfTm));
        _item.setSugar(_cursor.getString(_cursorIndexOfSugar));
        _item.setWater(_cursor.getString(_cursorIndexOfWater));
        _item.setDprot(_cursor.getString(_cursorIndexOfDprot));
        _item.setDfat(_cursor.getString(_cursorIndexOfDfat));
        _item.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the pooled query back to Room only after the cursor is closed. _statement must
      // not be used after this line.
      _statement.release();
    }
  }

  // Returns the row whose id column equals posit, or null if none matches. The id is the key, so
  // at most one row matches.
  @Override
  public StatisticKonstrExport getParametrById(long posit) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, posit);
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
      if (_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setProduct(_cursor.getString(_cursorIndexOfProduct));
        _result.setDaily(_cursor.getString(_cursorIndexOfDaily));
        _result.setKkal(_cursor.getString(_cursorIndexOfKkal));
        _result.setMasa(_cursor.getString(_cursorIndexOfMasa));
        _result.setProtein(_cursor.getString(_cursorIndexOfProtein));
        _result.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
        _result.setFat(_cursor.getString(_cursorIndexOfFat));
        _result.setWeight(_cursor.getString(_cursorIndexOfWeight));
        _result.setTm(_cursor.getString(_cursorIndexOfTm));
        _result.setSugar(_cursor.getString(_cursorIndexOfSugar));
        _result.setWater(_cursor.getString(_cursorIndexOfWater));
        _result.setDprot(_cursor.getString(_cursorIndexOfDprot));
        _result.setDfat(_cursor.getString(_cursorIndexOfDfat));
        _result.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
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
  public StatisticKonstrExport getProductById() {
    // ORDER BY date compares the raw text, not DATE(date), so the time part also decides the
    // order. LIMIT 1 keeps only the top row, and rows tied on identical date text come back in no
    // fixed order.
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
      // An empty table leaves the cursor with no first row, which selects the null branch.
      if (_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setProduct(_cursor.getString(_cursorIndexOfProduct));
        _result.setDaily(_cursor.getString(_cursorIndexOfDaily));
        _result.setKkal(_cursor.getString(_cursorIndexOfKkal));
        _result.setMasa(_cursor.getString(_cursorIndexOfMasa));
        _result.setProtein(_cursor.getString(_cursorIndexOfProtein));
        _result.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
        _result.setFat(_cursor.getString(_cursorIndexOfFat));
        _result.setWeight(_cursor.getString(_cursorIndexOfWeight));
        _result.setTm(_cursor.getString(_cursorIndexOfTm));
        _result.setSugar(_cursor.getString(_cursorIndexOfSugar));
        _result.setWater(_cursor.getString(_cursorIndexOfWater));
        _result.setDprot(_cursor.getString(_cursorIndexOfDprot));
        _result.setDfat(_cursor.getString(_cursorIndexOfDfat));
        _result.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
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
  public List<StatisticKonstrExport> getStatByBetweenDate(String dataFrom, String dataTo) {
    // DATE(date) turns the stored text into a YYYY-MM-DD day, so both bounds must be in that form
    // to compare correctly. BETWEEN includes both end days. Rows whose date SQLite cannot parse
    // yield NULL from DATE() and drop out. Groups are keyed by the same DATE value the query sorts
    // on, so days sort exactly.
    final String _sql = "SELECT  `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` , SUM( kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein  FROM com_stat where DATE(date)  BETWEEN  ?  AND ? GROUP BY date(date)  ORDER BY  date(date) DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound binds NULL. A BETWEEN involving NULL is never true, so a missing dataFrom or
    // dataTo returns an empty list.
    if (dataFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataFrom);
    }
    _argIndex = 2;
    if (dataTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataTo);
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
      // The summed columns come last in the SELECT but reuse the aliases kkal, carbon, fat and
      // protein. The setters below therefore receive the day's sums, not the values of one row.
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StatisticKonstrExport _item = new StatisticKonstrExport();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setProduct(_cursor.getString(_cursorIndexOfProduct));
        _item.setDaily(_cursor.getString(_cursorIndexOfDaily));
        _item.setMasa(_cursor.getString(_cursorIndexOfMasa));
        _item.setWeight(_cursor.getString(_cursorIndexOfWeight));
        _item.setTm(_cursor.getString(_cursorIndexOfTm));
        _item.setSugar(_cursor.getString(_cursorIndexOfSugar));
        _item.setWater(_cursor.getString(_cursorIndexOfWater));
        _item.setDprot(_cursor.getString(_cursorIndexOfDprot));
        _item.setDfat(_cursor.getString(_cursorIndexOfDfat));
        _item.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        // getString returns the sum as text. A day whose kkal values are all NULL gives a NULL
        // sum, and the field reads back as null.
        _item.setKkal(_cursor.getString(_cursorIndexOfKkal));
        _item.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
        _item.setFat(_cursor.getString(_cursorIndexOfFat));
        _item.setProtein(_cursor.getString(_cursorIndexOfProtein));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StatisticKonstrExport getProdByTitle(String product) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE product = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null product binds NULL, and product = NULL is never true in SQL, so a null argument
    // always returns null.
    if (product == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product);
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
      // Only the first row is mapped. Any further rows with the same product stay unread.
      if (_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setProduct(_cursor.getString(_cursorIndexOfProduct));
        _result.setDaily(_cursor.getString(_cursorIndexOfDaily));
        _result.setKkal(_cursor.getString(_cursorIndexOfKkal));
        _result.setMasa(_cursor.getString(_cursorIndexOfMasa));
        _result.setProtein(_cursor.getString(_cursorIndexOfProtein));
        _result.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
        _result.setFat(_cursor.getString(_cursorIndexOfFat));
        _result.setWeight(_cursor.getString(_cursorIndexOfWeight));
        _result.setTm(_cursor.getString(_cursorIndexOfTm));
        _result.setSugar(_cursor.getString(_cursorIndexOfSugar));
        _result.setWater(_cursor.getString(_cursorIndexOfWater));
        _result.setDprot(_cursor.getString(_cursorIndexOfDprot));
        _result.setDfat(_cursor.getString(_cursorIndexOfDfat));
        _result.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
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
  public List<String> getAllDate() {
    // Grouping uses substr(date, 1, 10) while ordering uses DATE(date), so both rely on date
    // starting with a YYYY-MM-DD day. Two rows at different times on one day collapse into a
    // single entry.
    final String _sql = "select substr(date, 1, 10) as dt FROM com_stat GROUP by dt ORDER BY  DATE(date) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is dt, the only selected column, so no lookup by name is needed.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getLastDate(String dataTo) {
    final String _sql = "select substr(date, 1, 10) as dt FROM com_stat WHERE  DATE(date) >= ?  GROUP by dt  ORDER BY  DATE(date) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null dataTo makes the >= comparison NULL, so no day qualifies and the list is empty.
    if (dataTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataTo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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

  @Override
  public LiveData<StatisticKonstrExport> getLastProd() {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  order by date desc LIMIT 1";
    // The query object is acquired once and reused by every run of the callable, so it cannot be
    // released after each run. finalize releases it when the callable itself is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the invalidation tracker watches. The false flag means each run
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_stat"}, false, new Callable<StatisticKonstrExport>() {
      @Override
      public StatisticKonstrExport call() throws Exception {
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
          if (_cursor.moveToFirst()) {
            _result = new StatisticKonstrExport();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setProduct(_cursor.getString(_cursorIndexOfProduct));
            _result.setDaily(_cursor.getString(_cursorIndexOfDaily));
            _result.setKkal(_cursor.getString(_cursorIndexOfKkal));
            _result.setMasa(_cursor.getString(_cursorIndexOfMasa));
            _result.setProtein(_cursor.getString(_cursorIndexOfProtein));
            _result.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
            _result.setFat(_cursor.getString(_cursorIndexOfFat));
            _result.setWeight(_cursor.getString(_cursorIndexOfWeight));
            _result.setTm(_cursor.getString(_cursorIndexOfTm));
            _result.setSugar(_cursor.getString(_cursorIndexOfSugar));
            _result.setWater(_cursor.getString(_cursorIndexOfWater));
            _result.setDprot(_cursor.getString(_cursorIndexOfDprot));
            _result.setDfat(_cursor.getString(_cursorIndexOfDfat));
            _result.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
            _result.setDate(_cursor.getString(_cursorIndexOfDate));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement must stay usable for the next run
          // after the table changes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once nothing can run the callable again.
        _statement.release();
      }
    });
  }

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
      if (_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setProduct(_cursor.getString(_cursorIndexOfProduct));
        _result.setDaily(_cursor.getString(_cursorIndexOfDaily));
        _result.setKkal(_cursor.getString(_cursorIndexOfKkal));
        _result.setMasa(_cursor.getString(_cursorIndexOfMasa));
        _result.setProtein(_cursor.getString(_cursorIndexOfProtein));
        _result.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
        _result.setFat(_cursor.getString(_cursorIndexOfFat));
        _result.setWeight(_cursor.getString(_cursorIndexOfWeight));
        _result.setTm(_cursor.getString(_cursorIndexOfTm));
        _result.setSugar(_cursor.getString(_cursorIndexOfSugar));
        _result.setWater(_cursor.getString(_cursorIndexOfWater));
        _result.setDprot(_cursor.getString(_cursorIndexOfDprot));
        _result.setDfat(_cursor.getString(_cursorIndexOfDfat));
        _result.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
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
  public List<PopID> popular_id() {
    // id is a bare column in a grouped query, so SQLite fills it from one row of each group.
    // Products with equal totals come back in no fixed order.
    final String _sql = "SELECT id ,product , COUNT(*) AS Total FROM com_stat  GROUP BY product ORDER BY Total DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final List<PopID> _result = new ArrayList<PopID>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PopID _item;
        final String _tmpId;
        // id is read with getString, which returns the integer key as text, because PopID takes it
        // as a String.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        // PopID's constructor takes id, then total, then product, which differs from the column
        // order in the SELECT.
        _item = new PopID(_tmpId,_tmpTotal,_tmpProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<StatisticKonstrExport> getDayResult(String date) {
    // With aggregates and no GROUP BY, SQLite returns exactly one row even when nothing matches.
    // moveToFirst therefore succeeds, and a day with no rows yields an object whose sums and text
    // fields are null, not a null result.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date`, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Watches com_stat, so inserting or deleting any row re-runs the sums and posts a new object,
    // even for a change on another day.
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
          if (_cursor.moveToFirst()) {
            _result = new StatisticKonstrExport();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setProduct(_cursor.getString(_cursorIndexOfProduct));
            _result.setDaily(_cursor.getString(_cursorIndexOfDaily));
            _result.setMasa(_cursor.getString(_cursorIndexOfMasa));
            _result.setWeight(_cursor.getString(_cursorIndexOfWeight));
            _result.setTm(_cursor.getString(_cursorIndexOfTm));
            _result.setSugar(_cursor.getString(_cursorIndexOfSugar));
            _result.setWater(_cursor.getString(_cursorIndexOfWater));
            _result.setDprot(_cursor.getString(_cursorIndexOfDprot));
            _result.setDfat(_cursor.getString(_cursorIndexOfDfat));
            _result.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
            _result.setDate(_cursor.getString(_cursorIndexOfDate));
            _result.setKkal(_cursor.getString(_cursorIndexOfKkal));
            _result.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
            _result.setFat(_cursor.getString(_cursorIndexOfFat));
            _result.setProtein(_cursor.getString(_cursorIndexOfProtein));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound date stays on the statement for the next
          // run, and finalize releases it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public StatisticKonstrExport getDayResultItem(String date) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date`, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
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
      if (_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setProduct(_cursor.getString(_cursorIndexOfProduct));
        _result.setDaily(_cursor.getString(_cursorIndexOfDaily));
        _result.setMasa(_cursor.getString(_cursorIndexOfMasa));
        _result.setWeight(_cursor.getString(_cursorIndexOfWeight));
        _result.setTm(_cursor.getString(_cursorIndexOfTm));
        _result.setSugar(_cursor.getString(_cursorIndexOfSugar));
        _result.setWater(_cursor.getString(_cursorIndexOfWater));
        _result.setDprot(_cursor.getString(_cursorIndexOfDprot));
        _result.setDfat(_cursor.getString(_cursorIndexOfDfat));
        _result.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
        _result.setKkal(_cursor.getString(_cursorIndexOfKkal));
        _result.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
        _result.setFat(_cursor.getString(_cursorIndexOfFat));
        _result.setProtein(_cursor.getString(_cursorIndexOfProtein));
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
  public StatisticKonstrExport getDayResultAsync(String date) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date`, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // The check applies here as in the other blocking reads, so this method cannot be called from
    // inside a suspending Room transaction.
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
      if (_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setProduct(_cursor.getString(_cursorIndexOfProduct));
        _result.setDaily(_cursor.getString(_cursorIndexOfDaily));
        _result.setMasa(_cursor.getString(_cursorIndexOfMasa));
        _result.setWeight(_cursor.getString(_cursorIndexOfWeight));
        _result.setTm(_cursor.getString(_cursorIndexOfTm));
        _result.setSugar(_cursor.getString(_cursorIndexOfSugar));
        _result.setWater(_cursor.getString(_cursorIndexOfWater));
        _result.setDprot(_cursor.getString(_cursorIndexOfDprot));
        _result.setDfat(_cursor.getString(_cursorIndexOfDfat));
        _result.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
        _result.setKkal(_cursor.getString(_cursorIndexOfKkal));
        _result.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
        _result.setFat(_cursor.getString(_cursorIndexOfFat));
        _result.setProtein(_cursor.getString(_cursorIndexOfProtein));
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
  public LiveData<List<StatisticKonstrExport>> getLastDaysStat(String time) {
    // Every returned row shares the DATE value used in ORDER BY, so the sort places no order among
    // them. getStatByDate sorts by the full date text instead.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE  DATE(date) = ?  ORDER BY  date(date) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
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
          // A day with no rows posts an empty list, not null, so observers can iterate the value
          // without a null check.
          final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatisticKonstrExport _item;
            _item = new StatisticKonstrExport();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setProduct(_cursor.getString(_cursorIndexOfProduct));
            _item.setDaily(_cursor.getString(_cursorIndexOfDaily));
            _item.setKkal(_cursor.getString(_cursorIndexOfKkal));
            _item.setMasa(_cursor.getString(_cursorIndexOfMasa));
            _item.setProtein(_cursor.getString(_cursorIndexOfProtein));
            _item.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
            _item.setFat(_cursor.getString(_cursorIndexOfFat));
            _item.setWeight(_cursor.getString(_cursorIndexOfWeight));
            _item.setTm(_cursor.getString(_cursorIndexOfTm));
            _item.setSugar(_cursor.getString(_cursorIndexOfSugar));
            _item.setWater(_cursor.getString(_cursorIndexOfWater));
            _item.setDprot(_cursor.getString(_cursorIndexOfDprot));
            _item.setDfat(_cursor.getString(_cursorIndexOfDfat));
            _item.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
            _item.setDate(_cursor.getString(_cursorIndexOfDate));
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

  @Override
  public List<StatisticKonstrExport> getStatByDate(String date) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE  DATE(date) = ?  ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, and DATE(date) = NULL matches nothing, so the result is an empty
    // list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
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
      // The list is sized from the cursor's row count. A day with no rows returns an empty list.
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StatisticKonstrExport _item;
        _item = new StatisticKonstrExport();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setProduct(_cursor.getString(_cursorIndexOfProduct));
        _item.setDaily(_cursor.getString(_cursorIndexOfDaily));
        _item.setKkal(_cursor.getString(_cursorIndexOfKkal));
        _item.setMasa(_cursor.getString(_cursorIndexOfMasa));
        _item.setProtein(_cursor.getString(_cursorIndexOfProtein));
        _item.setCarbon(_cursor.getString(_cursorIndexOfCarbon));
        _item.setFat(_cursor.getString(_cursorIndexOfFat));
        _item.setWeight(_cursor.getString(_cursorIndexOfWeight));
        _item.setTm(_cursor.getString(_cursorIndexOfTm));
        _item.setSugar(_cursor.getString(_cursorIndexOfSugar));
        _item.setWater(_cursor.getString(_cursorIndexOfWater));
        _item.setDprot(_cursor.getString(_cursorIndexOfDprot));
        _item.setDfat(_cursor.getString(_cursorIndexOfDfat));
        _item.setDcarb(_cursor.getString(_cursorIndexOfDcarb));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findFavorite() {
    final String _sql = "SELECT product FROM com_stat GROUP BY product ORDER BY product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // getString(0) reads the only selected column and returns null for the NULL group.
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
