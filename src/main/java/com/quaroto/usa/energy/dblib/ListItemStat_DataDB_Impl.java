/*
 * Stores and reads rows of the SQLite table com_stat through the Room database passed to the
 * constructor. Each row maps to a StatisticKonstrExport with an int id and fifteen string fields.
 * Writes go through two statement adapters and one shared delete statement; all three are built
 * once in the constructor and reused, and each write call runs in its own transaction. Plain reads
 * acquire a pooled query, bind its arguments, copy each cursor row into new objects and release
 * the query. The three LiveData reads instead give a callable to Room's invalidation tracker,
 * which runs it again after com_stat changes. Several reads sum the kkal, carbon, fat and protein
 * columns per day, and others list distinct days or products.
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
 * Implements every ListItemStat method against the single table com_stat. Methods that return a
 * value or void run their SQL on the calling thread before returning. The three methods that
 * return LiveData bind their arguments at once, but they only query when Room evaluates the
 * callable. No method keeps a cursor open after it returns, except while a LiveData callable is
 * running.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ListItemStat_DataDB_Impl implements ListItemStat {
  // Every statement, query and transaction in this class goes through this database. Writes made
  // here through it are what mark com_stat as changed, and that change is what makes the LiveData
  // reads further down run their queries again.
  private final RoomDatabase __db;

  // Insert adapter shared by insetrItemParametrs, insetrStat and insetrItem. It holds the INSERT
  // OR REPLACE statement below and binds one entity per execution, so all three insert paths write
  // exactly the same columns in the same way.
  private final EntityInsertionAdapter<StatisticKonstrExport> __insertionAdapterOfStatisticKonstrExport;

  // Delete adapter, used only by deleteParametrs. It matches rows by id alone, so the other fields
  // of the entity passed in have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<StatisticKonstrExport> __deletionAdapterOfStatisticKonstrExport;

  // Reusable DELETE statement with no arguments. clearTableStat acquires it and hands it back
  // around each run, so the same statement object can serve later calls.
  private final SharedSQLiteStatement __preparedStmtOfClearTableStat;

  // Creates the three writers once and keeps them for the object's lifetime, so write calls reuse
  // them instead of rebuilding SQL text and binding code each time. The read methods build their
  // own queries per call and do not use these fields.
  public ListItemStat_DataDB_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticKonstrExport = new EntityInsertionAdapter<StatisticKonstrExport>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 is stored
        // with NULL in id and the table supplies the key. Any other id is written exactly as
        // given. OR REPLACE removes an existing row that clashes on a unique key before inserting;
        // for example, inserting id 7 while a row with id 7 exists replaces that row. The sixteen
        // placeholders follow the column list, and bind() must fill them in the same order.
        return "INSERT OR REPLACE INTO `com_stat` (`id`,`product`,`daily`,`kkal`,`masa`,`protein`,`carbon`,`fat`,`weight`,`tm`,`sugar`,`water`,`dprot`,`dfat`,`dcarb`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticKonstrExport value) {
        // Index 1 is the id placeholder inside nullif, and the int id widens to long when bound.
        // Each later index n takes the string field in column position n, so product is 2 and date
        // is 16. A null field is bound as SQL NULL, not as the text "null". Adding or reordering
        // columns in the INSERT needs matching index changes in every block below.
        stmt.bindLong(1, value.getId());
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
        // date is stored as the text the caller supplies. The DATE(), substr() and ORDER BY date
        // clauses in the read methods all work on this stored string, so its format decides which
        // rows those filters match and how they sort.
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
        // The only placeholder is the id. Deleting an entity whose id matches no row removes
        // nothing, and the statement simply reports zero rows changed.
        return "DELETE FROM `com_stat` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticKonstrExport value) {
        // Only the id is bound here. Unlike the insert, there is no nullif, so an entity still
        // holding id 0 matches only a row actually stored with id 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearTableStat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row of com_stat is deleted, but the table and its schema stay
        // in place for later inserts.
        final String _query = "DELETE FROM com_stat";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction and returns one row id per element, in list order,
  // as a boxed Long array. If any single insert throws, setTransactionSuccessful is skipped and
  // endTransaction rolls back the rows already written from this list, so the table never keeps
  // only part of a batch. An empty list gives an empty array.
  @Override
  public Long[] insetrItemParametrs(final List<StatisticKonstrExport> lpar) {
    // Room rejects the call here when a suspending transaction is in progress, before any
    // transaction is opened or any statement runs.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfStatisticKonstrExport.insertAndReturnIdsArrayBox(lpar);
      // Success is marked only after the insert has returned. endTransaction in the finally block
      // commits when this flag is set and rolls back when an exception skipped it.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  // Inserts one entity and returns the row id SQLite reports for the insert. Combined with nullif
  // in the INSERT, this is how a caller learns the key given to an entity whose id was 0. A
  // failure inside the transaction leaves the table unchanged.
  @Override
  public long insetrStat(final StatisticKonstrExport par) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStatisticKonstrExport.insertAndReturnId(par);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  // Same insert and transaction as insetrStat, but the row id is discarded. A caller that inserts
  // an entity with id 0 through this method cannot learn the key it received.
  @Override
  public void insetrItem(final StatisticKonstrExport par) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfStatisticKonstrExport.insert(par);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Deletes the row whose id equals the entity's id, inside its own transaction. The row count
  // that handle() reports is dropped, so deleting an entity that is not stored is silent.
  @Override
  public void deleteParametrs(final StatisticKonstrExport sp) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __deletionAdapterOfStatisticKonstrExport.handle(sp);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Empties com_stat in one transaction. The shared statement is acquired before the transaction
  // begins and released in the finally block after endTransaction, so it is handed back even when
  // the delete throws. Releasing it before execution finished would let another caller take the
  // same statement object mid-run.
  @Override
  public void clearTableStat() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableStat.acquire();
    this.__db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but that count is not kept.
      // Clearing an empty table succeeds and changes nothing.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfClearTableStat.release(_stmt);
    }
  }

  // Reads every row with no WHERE and no ORDER BY, so the list order is whatever order SQLite
  // returns. An empty table gives an empty list, never null.
  @Override
  public List<StatisticKonstrExport> getListAllParametrs() {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat";
    // The second argument is the number of bind parameters, zero here. The pooled query object
    // must go back to its pool, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Each column index is looked up once by its alias, before the loop, rather than per row.
      // getColumnIndexOrThrow throws when an alias is missing, so renaming a column in the SELECT
      // without keeping its alias fails at once instead of filling the wrong fields.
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
      // The list capacity is the cursor's row count, so adding every row never makes the list grow
      // again.
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StatisticKonstrExport _item;
        // Every row gets a fresh entity. getString returns null for SQL NULL, so a field that
        // bind() stored as NULL comes back as null.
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
      // The cursor is closed before the statement is released, and both steps sit in finally. Both
      // resources are therefore returned even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StatisticKonstrExport getParametrById(final long date) {
    // Returns the row whose id column equals the bound long, or null when nothing matches.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long argument goes straight to the id placeholder. Because there is no nullif here, an
    // argument of 0 matches only a row stored with id 0.
    _statement.bindLong(_argIndex, date);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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
      // moveToFirst returns false on an empty result, which selects the null branch. Otherwise
      // only the first row is copied, and any further matches are ignored.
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

  // Takes no argument and returns the row that sorts last on the date column. LIMIT 1 keeps only
  // that row, and rows that tie on date resolve as SQLite chooses. It runs the same query as
  // lastProdItem and getLastProd, and an empty table gives null.
  @Override
  public StatisticKonstrExport getProductById() {
    // ORDER BY date compares the stored values themselves, not DATE(date). The row chosen is
    // therefore the latest one only if the stored date format sorts in time order.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat order by date desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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
      // An empty table gives no first row, so the method returns null. Otherwise the single row
      // allowed by LIMIT 1 is copied field by field.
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

  // Returns one item per calendar day whose DATE(date) falls inside the two bounds, newest day
  // first. In each item, kkal, carbon, fat and protein hold sums over that day's rows. id, product
  // and the other plain columns are bare columns, so each comes from one row of the group as
  // SQLite picks. For example, two rows on the same day with kkal 100 and 50 give one item whose
  // kkal is the text form of 150.
  @Override
  public List<StatisticKonstrExport> getStatByBetweenDate(final String dateFrom, final String dateTo) {
    // BETWEEN includes both bounds and compares the text that DATE() produces. DATE() yields NULL
    // for a value it cannot parse, so such a row never matches. The SUM aliases reuse the column
    // names kkal, carbon, fat and protein, which is why the ordinary setters below receive the day
    // totals.
    final String _sql = "SELECT  `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` , SUM( kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein  FROM com_stat where DATE(date)  BETWEEN  ?  AND ? GROUP BY date(date)  ORDER BY  date(date) DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound leaves BETWEEN comparing against NULL, which is never true. A null for either
    // argument therefore returns an empty list rather than an open-ended range.
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 2;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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
      // These four indexes point at the SUM aliases, which come after date in this SELECT. Only
      // the alias names must match here; their position in the table does not matter.
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      // The capacity equals the number of day groups, because GROUP BY has already collapsed each
      // day's rows into one.
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        // getString on an aggregate returns SQLite's text form of the sum. A day whose kkal values
        // are all NULL sums to NULL, so this field becomes null for that day.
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

  // Returns the first row whose product equals the argument under SQLite's = comparison, or null
  // when none does. There is no ORDER BY, so when several rows share the product, which one comes
  // back is up to SQLite.
  @Override
  public StatisticKonstrExport getProdByTitle(final String product) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE product = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null gives product = NULL, which is never true. A null argument therefore always
    // returns null, even if rows with a NULL product exist.
    if (product == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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
      // With no match, moveToFirst is false and the method returns null. Otherwise only the first
      // matching row is mapped.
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

  // Lists each distinct first ten characters of date once, newest day first. Grouping uses this
  // raw prefix, while ordering uses DATE(date). The two agree only when the first ten characters
  // are the day part that DATE() reads. An empty table gives an empty list.
  @Override
  public List<String> getAllDate() {
    final String _sql = "select substr(date, 1, 10) as dt FROM com_stat GROUP by dt ORDER BY  DATE(date) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // dt is the only column selected, so reading it by position 0 matches the SQL. A row whose
        // date is NULL produces a null entry in the list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Works like getAllDate, but keeps only rows whose DATE(date) is greater than or equal to ts.
  // The comparison is a text comparison, so ts must have the same form that DATE() outputs for
  // string order to follow day order. A null ts compares as NULL and returns an empty list.
  @Override
  public List<String> getLastDate(final String ts) {
    final String _sql = "select substr(date, 1, 10) as dt FROM com_stat WHERE  DATE(date) >= ?  GROUP by dt  ORDER BY  DATE(date) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ts == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ts);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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

  // LiveData form of lastProdItem. The query is built and bound once, and the callable runs again
  // after each write to com_stat. Each run posts the row that sorts last on date, or null after
  // the table has been emptied.
  @Override
  public LiveData<StatisticKonstrExport> getLastProd() {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  order by date desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker to rerun the callable when com_stat changes.
    // false means each run is not wrapped in a transaction. The callable has no
    // assertNotSuspendingTransaction check because Room runs it on its own executor, not on the
    // caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_stat"}, false, new Callable<StatisticKonstrExport>() {
      @Override
      public StatisticKonstrExport call() throws Exception {
        // The same _statement is used on every run, so it is not released after each query. Only
        // the cursor is closed in this finally block.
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

      // The pooled statement is released when this callable object is finalized. The LiveData may
      // rerun the query for as long as the callable is reachable, so releasing it earlier would
      // leave later runs with a query that has already gone back to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking counterpart of getLastProd. It runs the same query once on the calling thread and
  // returns the row that sorts last on date, or null for an empty table.
  @Override
  public StatisticKonstrExport lastProdItem() {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  order by date desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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
      // An empty table skips this branch and yields null. Otherwise the single row allowed by
      // LIMIT 1 is copied.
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

  // Groups rows by product, counts each group into Total and sorts the groups by Total, highest
  // first. id is a bare column taken from one row of each group and is read as a string. For
  // example, a product stored three times and another stored once give entries with Total 3 and
  // then Total 1. Rows with a NULL product form one group of their own, and groups that tie on
  // Total have no defined order.
  @Override
  public List<PopID> popular_id() {
    final String _sql = "SELECT id ,product , COUNT(*) AS Total FROM com_stat  GROUP BY product ORDER BY Total DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      // The alias Total is looked up with this exact spelling, so the SELECT alias and this lookup
      // must change together.
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final List<PopID> _result = new ArrayList<PopID>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PopID _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        // PopID receives id, Total and product in that order, which differs from the SELECT order.
        // id and product are both strings, so swapping those two arguments would still compile.
        _item = new PopID(_tmpId,_tmpTotal,_tmpProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData of one day's totals for the day ts. Because SUM without GROUP BY always returns
  // exactly one row, every run yields an object, even for a day with no rows, and then its string
  // fields are all null. On a day that has rows, the four sums cover all of them, and the plain
  // columns come from one of that day's rows.
  @Override
  public LiveData<StatisticKonstrExport> getDayResult(final String ts) {
    // DATE(date) = ? compares day text, so ts must match the form DATE() outputs. Rows whose date
    // DATE() cannot parse are left out of the sums.
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date`, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ts == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ts);
    }
    // ts is bound before the LiveData is created, so this LiveData always reports that one day.
    // Any write to com_stat, on any day, makes it run the query again; a different day needs a new
    // call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_stat"}, false, new Callable<StatisticKonstrExport>() {
      @Override
      public StatisticKonstrExport call() throws Exception {
        // The statement stays bound between runs, so each run reads the same day. Only the cursor
        // is opened and closed per run.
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
          // For this aggregate query moveToFirst finds the single summary row whenever the query
          // succeeds. The null branch below exists in case the cursor has no rows.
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

  // Blocking, one-time version of getDayResult, using the same SQL and mapping. It gives the same
  // single summary row, and for a day with no stored rows the string fields are all null.
  @Override
  public StatisticKonstrExport getDayResultItem(final String ts) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date`, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ts == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ts);
    }
    // The day argument is bound before this check, so binding does not depend on the check; the
    // query itself runs only after it passes.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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

  // Runs on the calling thread and returns the value directly, with the same query, one-row
  // behaviour and mapping as getDayResultItem. It does not return LiveData or use any executor.
  @Override
  public StatisticKonstrExport getDayResultAsync(final String ts) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`masa` AS `masa`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date`, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ts == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ts);
    }
    // Like the other blocking reads, it checks for a suspending transaction, then queries and
    // releases the pooled statement in finally before returning.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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

  // LiveData list of every stored row for the single day ts, run again after each write to
  // com_stat. Ordering by date(date) puts no order on rows within that day, because they all share
  // the same key; getStatByDate sorts by the full stored value instead.
  @Override
  public LiveData<List<StatisticKonstrExport>> getLastDaysStat(final String ts) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE  DATE(date) = ?  ORDER BY  date(date) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ts == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ts);
    }
    // As in the other LiveData reads, the bound statement is kept for the life of the callable. An
    // empty day produces an empty list, not null.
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
          // The list is sized from this run's cursor, so each invalidation builds a new list
          // instead of changing the one posted earlier.
          final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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

  // Returns every row whose DATE(date) equals the argument. They are sorted ascending by the full
  // stored date text, so entries on one day come in the order of that text. A null or unmatched
  // argument gives an empty list.
  @Override
  public List<StatisticKonstrExport> getStatByDate(final String date) {
    final String _sql = "SELECT `com_stat`.`id` AS `id`, `com_stat`.`product` AS `product`, `com_stat`.`daily` AS `daily`, `com_stat`.`kkal` AS `kkal`, `com_stat`.`masa` AS `masa`, `com_stat`.`protein` AS `protein`, `com_stat`.`carbon` AS `carbon`, `com_stat`.`fat` AS `fat`, `com_stat`.`weight` AS `weight`, `com_stat`.`tm` AS `tm`, `com_stat`.`sugar` AS `sugar`, `com_stat`.`water` AS `water`, `com_stat`.`dprot` AS `dprot`, `com_stat`.`dfat` AS `dfat`, `com_stat`.`dcarb` AS `dcarb`, `com_stat`.`date` AS `date` FROM com_stat  WHERE  DATE(date) = ?  ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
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
      // The capacity is the number of rows for that day. An empty day leaves the loop without
      // running and returns an empty list.
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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

  // Lists each distinct product value once, in ascending order, taken from every row ever stored.
  // A NULL product appears once at the start, because SQLite sorts NULL first in ascending order.
  // Nothing is counted or filtered here.
  @Override
  public List<String> findFavorite() {
    final String _sql = "SELECT product FROM com_stat GROUP BY product ORDER BY product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // product is the only column selected, so position 0 matches the SQL. A NULL product
        // becomes a null entry in the list.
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
