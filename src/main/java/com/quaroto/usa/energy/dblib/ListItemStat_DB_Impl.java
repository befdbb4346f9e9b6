/*
 * Implements the ListItemStat data-access interface with Room, reading and writing
 * StatisticKonstrExport rows in the com_stat table. The constructor builds three write statements
 * once: an INSERT OR REPLACE adapter, a delete-by-id adapter and a shared DELETE-all statement.
 * Each write method opens its own transaction on the shared __db. Each read acquires a pooled
 * RoomSQLiteQuery, binds its arguments and runs it through DBUtil.query. It then copies each
 * cursor row into a new entity by column alias, closes the cursor and returns the query to its
 * pool. Three reads return LiveData that reruns its query whenever com_stat changes, and four
 * reads sum kkal, carbon, fat and protein per day.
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
 * Every public method maps one ListItemStat call onto SQL against com_stat. The class holds no
 * state besides four final fields set once in the constructor, and all database access goes
 * through __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ListItemStat_DB_Impl implements ListItemStat {
  // The database that every statement, cursor and transaction in this class runs against; the
  // caller supplies it, and it is never replaced.
  private final RoomDatabase __db;

  // Compiles and binds the INSERT OR REPLACE statement for one or many entities.
  // insetrItemParametrs, insetrStat and insetrItem all share it and differ only in which row ids
  // they hand back.
  private final EntityInsertionAdapter<StatisticKonstrExport> __insertionAdapterOfStatisticKonstrExport;

  // Binds only the entity's id into a DELETE, so every other field of the passed object is ignored
  // when deleting.
  private final EntityDeletionOrUpdateAdapter<StatisticKonstrExport> __deletionAdapterOfStatisticKonstrExport;

  // Reusable statement that empties com_stat. A caller must acquire it, run it and release it so
  // the compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClearTableStat;

  // Builds the three write statements up front. Their SQL is compiled by Room when a statement is
  // first acquired, and all of them bind to the same __db.
  public ListItemStat_DB_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticKonstrExport = new EntityInsertionAdapter<StatisticKonstrExport>(__db) {
      @Override
      public String createQuery() {
        // The sixteen columns are listed in the same order in which bind() fills placeholders 1 to
        // 16. nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a fresh row id. For
        // example, id 0 inserts a new row, while a nonzero id such as 7 replaces any conflicting
        // row that has id 7 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `com_stat` (`id`,`product`,`daily`,`kkal`,`masa`,`protein`,`carbon`,`fat`,`weight`,`tm`,`sugar`,`water`,`dprot`,`dfat`,`dcarb`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticKonstrExport value) {
        // Placeholder 1 is the id, bound as a long. Readers in this class take it back with
        // getInt, so stored ids outside the int range would not round-trip.
        stmt.bindLong(1, value.getId());
        // Every string field follows this pattern: a null getter result binds SQL NULL, because
        // bindString does not take null, and any other value is stored as text, numbers included.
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
        // date fills the last placeholder, 16. The read queries filter and group on DATE(date) and
        // substr(date, 1, 10), so the text stored here decides which day a row belongs to.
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
        // Matches on id alone, so an entity whose id has no row deletes nothing and raises no
        // error.
        return "DELETE FROM `com_stat` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticKonstrExport value) {
        // The DELETE has only placeholder 1, so getId() is the only value read from the entity.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearTableStat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of com_stat is removed while the table itself stays.
        final String _query = "DELETE FROM com_stat";
        return _query;
      }
    };
  }

  // insetrItemParametrs inserts or replaces every entity in the list within one transaction and
  // returns the row id of each, in list order. If any insert throws, the transaction ends without
  // being marked successful, so none of the list's rows are kept.
  @Override
  public Long[] insetrItemParametrs(List<StatisticKonstrExport> parametrs) {
    // Room's guard that raises an error when this blocking call would clash with a suspending
    // transaction in progress. Every method here calls it before touching the database.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the insert lets a failure part way through the list roll back
    // the rows already written.
    __db.beginTransaction();
    try {
      // Returns boxed Longs, one per element; an empty list yields an empty array after an empty
      // transaction.
      final Long[] _result = __insertionAdapterOfStatisticKonstrExport.insertAndReturnIdsArrayBox(parametrs);
      // Marks the work for commit. Without this call, endTransaction in the finally block rolls
      // everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception alike, so the transaction is never left open on __db.
      __db.endTransaction();
    }
  }

  // insetrStat inserts or replaces one entity and returns its SQLite row id. For example,
  // inserting with id 0 returns the id SQLite assigned to the new row.
  @Override
  public long insetrStat(StatisticKonstrExport obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id comes from the same statement execution; the adapter does not write it back
      // into the passed entity.
      final long _result = __insertionAdapterOfStatisticKonstrExport.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // insetrItem does the same write as insetrStat but discards the row id, so a caller inserting
  // with id 0 cannot learn the assigned id from this call.
  @Override
  public void insetrItem(StatisticKonstrExport item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same INSERT OR REPLACE as the other two insert methods, so a conflicting id
      // replaces the old row instead of failing.
      __insertionAdapterOfStatisticKonstrExport.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // deleteParametrs removes the row whose id equals item's id, inside its own transaction; the
  // deleted-row count that handle() computes is dropped.
  @Override
  public void deleteParametrs(StatisticKonstrExport item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() acquires the delete statement, binds this item's id, executes it and releases the
      // statement.
      __deletionAdapterOfStatisticKonstrExport.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // clearTableStat empties com_stat in one transaction. Because the table changes, LiveData from
  // getLastProd, getDayResult or getLastDaysStat that is being observed reruns its query.
  @Override
  public void clearTableStat() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released only after it
    // ends, so it stays reserved for this call for the whole write.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableStat.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is ignored; an already empty table is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing the statement back in the finally block means a failing delete does not leave it
      // acquired.
      __preparedStmtOfClearTableStat.release(_stmt);
    }
  }

  // getListAllParametrs reads every row of com_stat and maps each one to a new entity. The query
  // has no ORDER BY, so rows come in whatever order SQLite returns them. An empty table yields an
  // empty list, never null.
  @Override
  public List<StatisticKonstrExport> getListAllParametrs() {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat";
    // Pooled query object with zero bind arguments. It must be released once the cursor is done,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread. false means the cursor is not copied into memory
    // first, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by alias once, before the loop; a missing alias throws
      // IllegalArgumentException instead of reading the wrong column.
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
      // The cursor's row count sizes the list up front, so the list never grows while rows are
      // added.
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatisticKonstrExport _item;
        _item = new StatisticKonstrExport();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProduct;
        // getString returns null for a NULL column, so fields that bind() stored as NULL come back
        // as null, not as empty text.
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
      // The cursor is closed and the pooled query released even when mapping throws, so neither is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // getParametrById looks up one row by id and returns null, not an empty entity, when no row
  // matches.
  @Override
  public StatisticKonstrExport getParametrById(long id) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is passed as a bound long parameter, so no text is spliced into the SQL.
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
      // moveToFirst is false on an empty result, which leads to the null branch below; otherwise
      // only the first row is mapped.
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
        // Returned when the cursor has no rows, so callers must expect null and not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // getProductById takes no argument and returns the row with the greatest date text, or null when
  // com_stat is empty. It runs the same query as lastProdItem and as the LiveData in getLastProd.
  @Override
  public StatisticKonstrExport getProductById() {
    // date is ordered as text, so the row returned is the latest only as far as the stored strings
    // sort in time order. Among rows with equal dates, SQLite decides which one comes first.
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

  // getStatByBetweenDate returns one entity per calendar day between key1 and key2, newest day
  // first, with kkal, carbon, fat and protein summed over that day's rows. Both bounds are
  // inclusive, so two equal keys still yield that day. A key1 later than key2 yields an empty
  // list.
  @Override
  public List<StatisticKonstrExport> getStatByBetweenDate(String key1, String key2) {
    // GROUP BY date(date) collapses each day into one row. The summed columns total the whole day,
    // but id, product, daily, date and the other unsummed columns come from a single row of the
    // group that SQLite picks. For example, two rows on one day with kkal 200 and 350 give one
    // entity whose kkal reads as a total of 550. Rows whose date DATE() cannot parse fail BETWEEN
    // and are left out.
    final String _sql = "SELECT  `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` , SUM( kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein  FROM com_stat where DATE(date)  BETWEEN  ?  AND ? GROUP BY date(date)  ORDER BY  date(date) DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound makes the BETWEEN comparison NULL for every row, so a null key1 or key2 returns
    // an empty list.
    if (key1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key1);
    }
    _argIndex = 2;
    if (key2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are found by alias, so listing the summed columns last in the SELECT does not
      // change which setter receives them.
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
        final String _tmpKkal;
        // kkal here is SUM(kkal), read back as text through getString. A day whose kkal values are
        // all NULL sums to NULL and sets kkal to null.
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

  // getProdByTitle finds rows whose product equals key and returns the first one the cursor
  // yields, or null if none match. With several matching rows, the query has no ORDER BY to fix
  // which one is returned.
  @Override
  public StatisticKonstrExport getProdByTitle(String key) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE product = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and product = NULL is never true in SQL, so a null key returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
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
      // Only the first row is mapped; moveToFirst is false when nothing matched, leading to the
      // null result.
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

  // getAllDate lists every distinct day present in com_stat, newest first, as the first ten
  // characters of date. An empty table gives an empty list.
  @Override
  public List<String> getAllDate() {
    // Grouping uses the ten-character prefix while ordering uses DATE(date); the two agree when
    // date starts with a YYYY-MM-DD day. Rows whose date DATE() cannot parse still appear, and
    // their NULL sort key places them last in descending order.
    final String _sql = "select substr(date, 1, 10) as dt FROM com_stat GROUP by dt ORDER BY  DATE(date) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only column, dt, so no lookup by name is needed.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // getLastDate works like getAllDate but keeps only days on or after key, compared against
  // DATE(date). A null key matches nothing and yields an empty list.
  @Override
  public List<String> getLastDate(String key) {
    // The >= comparison is between texts, so key must use the same YYYY-MM-DD form that DATE()
    // returns for the filter to cut at the intended day.
    final String _sql = "select substr(date, 1, 10) as dt FROM com_stat WHERE  DATE(date) >= ?  GROUP by dt  ORDER BY  DATE(date) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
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

  // getLastProd is the observable form of lastProdItem. The returned LiveData reruns the query on
  // Room's query executor each time com_stat changes while it has active observers, emitting the
  // newest row by date text, or null for an empty table.
  @Override
  public LiveData<StatisticKonstrExport> getLastProd() {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  order by date desc LIMIT 1";
    // The statement is not released here. The callable below reuses it on every rerun and frees it
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which table to watch, and false means a rerun
    // does not wrap the query in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_stat"}, false, new Callable<StatisticKonstrExport>() {
      @Override
      public StatisticKonstrExport call() throws Exception {
        // call() runs on Room's executor, not on the thread that called getLastProd, so the cursor
        // is opened and mapped there.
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
          // Only the cursor is closed after each run; the query object must survive so it can run
          // again on the next invalidation.
          _cursor.close();
        }
      }

      // Returns the pooled query when the garbage collector finalizes this callable, which happens
      // at some point after it becomes unreachable, so the pooled slot is held until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // lastProdItem is a blocking one-shot read of the row with the greatest date text, or null when
  // com_stat is empty.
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

  // popular_id counts rows per product and returns one PopID per product, most frequent first;
  // products with equal counts follow in no fixed order. For example, three rows of one product
  // and one row of another give totals 3 and 1, in that order.
  @Override
  public List<PopID> popular_id() {
    // id is neither grouped nor aggregated, so for each product it is taken from one of that
    // product's rows, chosen by SQLite. Rows with a NULL product are counted together as one
    // group.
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
        // id is read as a string here, unlike the int read elsewhere, because PopID takes it as
        // text; SQLite converts the integer to its decimal form.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        // Arguments go in the order id, total, product, which differs from the SELECT's column
        // order; Total is the int from COUNT(*).
        _item = new PopID(_tmpId,_tmpTotal,_tmpProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // getDayResult returns observable totals for the single day equal to date. Each emission is one
  // entity whose kkal, carbon, fat and protein are sums over that day's rows; the other fields
  // come from one of those rows.
  @Override
  public LiveData<StatisticKonstrExport> getDayResult(String date) {
    // An aggregate query without GROUP BY always yields exactly one row. When no row matches the
    // day, that row is all NULL, so the emitted entity is non-null with null fields and id 0,
    // because Cursor.getInt reads NULL as 0.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date`, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, and DATE(date) = NULL is never true, so the result is the same
    // all-NULL row as for a day with no entries.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Reruns whenever com_stat changes, so inserting or deleting an entry for the observed day
    // pushes new totals to observers. The date stays bound for every rerun.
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

      // Same release-on-collection as in getLastProd: the query object is freed only when this
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // getDayResultItem is the blocking form of getDayResult. It runs the same query once on the
  // calling thread and likewise returns a non-null entity with null sums when the day has no rows.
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

  // getDayResultAsync runs the same day-total query as getDayResultItem, synchronously on the
  // calling thread, and maps its single aggregate row to an entity.
  @Override
  public StatisticKonstrExport getDayResultAsync(String date) {
    // The text matches getDayResultItem's query apart from trailing whitespace, so both return
    // identical results for the same date.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date`, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =?";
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

  // getLastDaysStat returns an observable list of every row whose day equals date and emits a
  // fresh list each time com_stat changes. A day with no rows emits an empty list.
  @Override
  public LiveData<List<StatisticKonstrExport>> getLastDaysStat(String date) {
    // Every matching row has the same DATE(date), so this ORDER BY does not rank rows within the
    // day; getStatByDate orders by the full date text instead.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE  DATE(date) = ?  ORDER BY  date(date) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // The date argument is bound once above, so every rerun filters on the same day; observing
    // another day takes a new call.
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

  // getStatByDate is a blocking list of the rows for the day equal to key. They are sorted
  // ascending by the full date text, so rows within the day are ordered by whatever follows the
  // ten-character day prefix.
  @Override
  public List<StatisticKonstrExport> getStatByDate(String key) {
    // ORDER BY date compares the whole stored text, unlike the DATE(date) filter, which compares
    // only the day it derives.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE  DATE(date) = ?  ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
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

  // findFavorite returns each distinct product once, sorted by product. A NULL product, if
  // present, becomes a single null entry at the front, because SQLite sorts NULL first in
  // ascending order.
  @Override
  public List<String> findFavorite() {
    // GROUP BY product keeps one row per distinct product, and ORDER BY product sorts them by
    // SQLite's text comparison.
    final String _sql = "SELECT product FROM com_stat GROUP BY product ORDER BY product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // getString(0) reads the single product column; it is null for the NULL group.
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
