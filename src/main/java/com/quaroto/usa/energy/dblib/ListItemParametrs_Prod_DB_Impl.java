/*
 * Stores and reads food rows in the com_prod table, where each row maps to KonstrFoodDB with
 * eleven text columns, through a RoomDatabase handed in at construction. Every insert goes through
 * one INSERT OR REPLACE adapter, deletes by idbase go through a second adapter, and a shared
 * statement empties the table; all three are built once in the constructor. Each write runs inside
 * its own begin, setTransactionSuccessful, endTransaction block, so a failure part way through a
 * batch rolls the whole batch back. Each blocking read borrows a pooled RoomSQLiteQuery, binds its
 * arguments, copies cursor rows into new objects by column name, then closes the cursor and
 * releases the query in finally. countProdLive instead returns LiveData whose count is recomputed
 * whenever com_prod is written.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaroto.usa.energy.db_ktln.fts_food;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no state beyond the database handle and three final write helpers set in the constructor,
 * so every method works only through SQL against com_prod and keeps nothing between calls.
 */
@SuppressWarnings("unchecked")
public final class ListItemParametrs_Prod_DB_Impl implements ListItemParametrs {
  /**
   * Database that runs every statement and cursor here; it also owns the transactions the write
   * methods open and the invalidation tracker that countProdLive watches.
   */
  private final RoomDatabase __db;

  /**
   * Shared by all six insert methods, so a change to its SQL or binding changes every one of them
   * at once.
   */
  private final EntityInsertionAdapter<KonstrFoodDB> __insertionAdapterOfKonstrFoodDB;

  /**
   * Deletes by idbase alone; every other field of the object passed in is ignored when choosing
   * rows.
   */
  private final EntityDeletionOrUpdateAdapter<KonstrFoodDB> __deletionAdapterOfKonstrFoodDB;

  /**
   * Reusable compiled DELETE with no WHERE clause; clearTableStat acquires it for one call and
   * releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTableStat;

  /**
   * Only builds the helpers; their createQuery bodies run later, when a statement is first
   * acquired, not during construction.
   */
  public ListItemParametrs_Prod_DB_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKonstrFoodDB = new EntityInsertionAdapter<KonstrFoodDB>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes which ? each value fills: idbase is 1, title 2, and so on up
        // to weight at 11. OR REPLACE means that when a new row hits a uniqueness or primary-key
        // conflict, the old row is deleted and the new one written, so inserting an object with an
        // existing key overwrites it and does not fail.
        return "INSERT OR REPLACE INTO `com_prod` (`idbase`,`title`,`protein`,`fat`,`carbon`,`kkal`,`water`,`sugar`,`category`,`barcode`,`weight`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrFoodDB value) {
        // Each field is null-checked because bindString does not accept null; a null field is
        // written as SQL NULL instead.
        if (value.idbase == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.idbase);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        // The nutrient values are strings on the object and are bound with bindString, so a value
        // such as "12.5" is stored as the text given, with no numeric parsing or validation.
        if (value.protein == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.protein);
        }
        if (value.fat == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fat);
        }
        if (value.carbon == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.carbon);
        }
        if (value.kkal == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.kkal);
        }
        if (value.water == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.water);
        }
        if (value.sugar == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sugar);
        }
        if (value.category == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.category);
        }
        // getProductByBar later compares this column with exact equality, so barcodes must be
        // written here in the same text form callers will search with.
        if (value.barcode == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.barcode);
        }
        if (value.weight == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.weight);
        }
      }
    };
    this.__deletionAdapterOfKonstrFoodDB = new EntityDeletionOrUpdateAdapter<KonstrFoodDB>(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose idbase equals the bound value, so if several rows share one
        // idbase they are all deleted.
        return "DELETE FROM `com_prod` WHERE `idbase` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrFoodDB value) {
        // A null idbase binds NULL, and idbase = NULL is never true in SQL, so deleting an object
        // with a null idbase removes nothing.
        if (value.idbase == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.idbase);
        }
      }
    };
    this.__preparedStmtOfClearTableStat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of com_prod is removed, whatever its category or other
        // columns.
        final String _query = "DELETE FROM com_prod";
        return _query;
      }
    };
  }

  @Override
  public long[] insetrListMyProd(List<? extends KonstrFoodDB> list) {
    // Room throws here if the method is called inside a suspending transaction, which blocking DAO
    // calls may not join; the check runs before any transaction or cursor is opened, and the same
    // guard starts every blocking method below.
    __db.assertNotSuspendingTransaction();
    // One transaction makes the batch all-or-nothing: if any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row already inserted.
    __db.beginTransaction();
    try {
      // Returns one row id per list element, in list order; for example, a three-item list gives a
      // length-3 array, and an empty list gives an empty array and writes nothing.
      long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArray(list);
      // Must come after the insert and before endTransaction; without it, endTransaction rolls the
      // inserts back even when no exception occurred.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, so the transaction opened above is always closed before
      // the method returns or rethrows.
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one object and discards its row id; it follows exactly the same path as
   * insetrMyProd below.
   */
  @Override
  public void insetrListMyProdItem(KonstrFoodDB obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same steps as insetrListMyProdItem: one row, INSERT OR REPLACE inside its own transaction, no
   * return value.
   */
  @Override
  public void insetrMyProd(KonstrFoodDB obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like insetrListMyProd, but it accepts only an ArrayList and returns boxed Long ids, one per
   * element in list order.
   */
  @Override
  public Long[] insetrItemParametrs(ArrayList<KonstrFoodDB> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsArrayBox fills a Long[] the size of the list, so the result length
      // always equals the number of elements passed in.
      Long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArrayBox(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same INSERT OR REPLACE adapter as every other insert, so a conflicting row is
   * overwritten, not kept; the ids come back boxed, one per element.
   */
  @Override
  public Long[] insetrProdOrIgnor(List<? extends KonstrFoodDB> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArrayBox(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch insert or replace with no ids returned; the whole list commits together or is rolled
   * back together.
   */
  @Override
  public void insetrProdList(List<? extends KonstrFoodDB> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows matching obj.idbase inside a transaction. The affected-row count from handle
   * is dropped, so a caller cannot tell whether anything matched.
   */
  @Override
  public void deleteParametrs(KonstrFoodDB obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfKonstrFoodDB.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties com_prod completely in one statement inside a transaction.
   */
  @Override
  public void clearTableStat() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only in finally,
    // after endTransaction. Without the release, it would stay marked in use, and each later call
    // would compile a fresh statement instead of reusing it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableStat.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that number is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement returns to the shared slot only once
      // the delete has committed or rolled back.
      __preparedStmtOfClearTableStat.release(_stmt);
    }
  }

  /**
   * Counts the rows synchronously on the calling thread and returns a plain int.
   */
  @Override
  public int countProd() {
    final String _sql = "SELECT COUNT(*) from com_prod";
    // Borrows a query object with zero arguments from Room's shared pool; it has to be handed back
    // with release once the cursor is finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the result into a fully buffered cursor, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row even for an empty table, so an empty table reads 0 through
      // getInt, and the else branch is only a guard.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both steps run even if reading throws: the cursor is closed first, and then the query goes
      // back to the pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData instead of a number. Room runs call() on its background executor when the
   * LiveData becomes active, and again whenever the invalidation tracker reports a write to
   * com_prod, so each insert, delete or clearTableStat leads to a fresh count.
   */
  @Override
  public LiveData<Integer> countProdLive() {
    final String _sql = "SELECT COUNT(*) from com_prod";
    // Acquired once here and reused by every run of call(), so it cannot be released at the end of
    // a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only com_prod is watched, so writes to other tables do not refresh this value; false means
    // call() is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_prod"}, false, new Callable<Integer>() {
      @Override
      protected void finalize() {
        // The pooled query goes back only when the garbage collector finalizes this callable,
        // after the LiveData and the callable are no longer referenced.
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        // Each run opens a new cursor over the same bound query and closes only that cursor,
        // leaving the statement acquired for the next invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An absent row or a NULL value maps to null, so the type allows observers to receive
          // null; with COUNT(*) a value is always present, for example 0 for an empty table.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Loads every row into memory at once, sorted by title ascending under SQLite's default text
   * ordering.
   */
  @Override
  public List<KonstrFoodDB> getListAllParametrs() {
    // Each column is aliased to its own name, so the name lookups below find it whatever its
    // position in the result.
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, and throw IllegalArgumentException if
      // a column is missing, so a renamed column fails at once instead of filling the wrong field.
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      // getCount sizes the list up front; an empty table gives 0 and so an empty list, never null.
      final List<KonstrFoodDB> _result = new ArrayList<KonstrFoodDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KonstrFoodDB _item;
        final String _tmpIdbase;
        // getString returns null for a NULL column, so any field of a returned object may be null.
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        // The constructor takes title first and idbase last, not in table order. A row with idbase
        // "7" and title "Milk" becomes new KonstrFoodDB("Milk", ..., weight, "7"), and reordering
        // these arguments would silently move values into the wrong fields.
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Copies only idbase, title and kkal of every row into fts_food objects, with no filter.
   */
  @Override
  public List<fts_food> getListAllFood() {
    // No ORDER BY, so the order of the returned list is whatever SQLite produces.
    final String _sql = "SELECT idbase, title, kkal FROM com_prod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final List<fts_food> _result = new ArrayList<fts_food>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final fts_food _item;
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        // fts_food takes idbase first, then title, then kkal, unlike KonstrFoodDB, which puts
        // idbase last.
        _item = new fts_food(_tmpIdbase,_tmpTitle,_tmpKkal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one full row: the one whose title sorts last under SQLite's default ordering, or null
   * when com_prod is empty.
   */
  @Override
  public KonstrFoodDB getCountBase() {
    // ORDER BY title DESC LIMIT 1 picks the greatest title; with titles "Apple" and "Bread" it
    // returns the "Bread" row. SQLite sorts NULL below every text value, so a row with a NULL
    // title is picked only when every title is NULL.
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod ORDER BY title  DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final KonstrFoodDB _result;
      // moveToFirst is false only when the query returned no rows, and that is the one path to a
      // null result.
      if(_cursor.moveToFirst()) {
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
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
   * Looks up one row by exact idbase and returns null when nothing matches; its SQL and result are
   * the same as getProductById(String).
   */
  @Override
  public KonstrFoodDB getParametrById(String id) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE idbase = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and idbase = NULL matches no row, so a null id always yields null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final KonstrFoodDB _result;
      // Only the first matching row is read. If several rows share the idbase, the others are
      // ignored, and which one comes first is not fixed because there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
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
   * Finds a product by its exact barcode text and returns null when there is none.
   */
  @Override
  public KonstrFoodDB getProductByBar(String barcodvalue) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE barcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Matching is exact text equality, so "0123" does not match "123", and a null barcode matches
    // nothing.
    if (barcodvalue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcodvalue);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final KonstrFoodDB _result;
      // Several rows may carry the same barcode; only the first one SQLite returns is mapped.
      if(_cursor.moveToFirst()) {
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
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
   * Same query and behaviour as getParametrById: the first row with this idbase, or null.
   */
  @Override
  public KonstrFoodDB getProductById(String idvalue) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE idbase = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idvalue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idvalue);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final KonstrFoodDB _result;
      if(_cursor.moveToFirst()) {
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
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
   * Filters titles with LIKE, using q as the whole pattern; this method adds no wildcards of its
   * own.
   */
  @Override
  public List<KonstrFoodDB> searchProduct(String q) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (q == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The caller must supply % or _ itself: q = "%milk%" matches "Skim milk", while q = "milk"
      // matches only a title equal to "milk", ignoring ASCII case as SQLite LIKE does by default.
      // A null q matches nothing.
      _statement.bindString(_argIndex, q);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      // Every matching row is returned, with no limit, sorting or removal of duplicate titles.
      final List<KonstrFoodDB> _result = new ArrayList<KonstrFoodDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KonstrFoodDB _item;
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose category matches the LIKE pattern, unsorted and with no removal of
   * duplicates.
   */
  @Override
  public List<KonstrFoodDB> groupProduct(String category) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE category LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Without wildcards, this acts as an equality test on category that ignores ASCII case; a
      // null category matches nothing, because LIKE NULL is never true.
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final List<KonstrFoodDB> _result = new ArrayList<KonstrFoodDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KonstrFoodDB _item;
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Overload that searches instead of looking up: title LIKE search, exact category = locale, one
   * row per distinct title, shortest titles first, at most 32 rows.
   */
  @Override
  public List<KonstrFoodDB> getProductById(String search, String locale) {
    // GROUP BY title keeps one row per title and takes its other columns from any one row of that
    // group. order by length(title) then puts "Tea" (length 3) before "Green tea" (length 9), and
    // limit 32 caps the list. Titles of equal length have no defined order.
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE title LIKE ?  and category = ?  GROUP BY title order by length(title) limit 32";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Arguments are bound by position: search fills the first ? and locale the second, so swapping
    // them would match titles against the locale text.
    _argIndex = 2;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      // At most 32 rows reach the cursor because of the LIMIT, so the list never grows past that
      // size.
      final List<KonstrFoodDB> _result = new ArrayList<KonstrFoodDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KonstrFoodDB _item;
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes no argument and has no WHERE clause, so it returns title, idbase and kkal for every row
   * of com_prod.
   */
  @Override
  public List<ListItemParametrs.FoodTemp> getProductByLike() {
    // The aliases give the cursor column names that match the FoodTemp setters called below.
    final String _sql = "SELECT title as title, idbase as idbase, kkal as kkal FROM com_prod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final List<ListItemParametrs.FoodTemp> _result = new ArrayList<ListItemParametrs.FoodTemp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ListItemParametrs.FoodTemp _item;
        // FoodTemp is built empty and each field is set separately, so a column left out of the
        // SELECT would keep whatever default FoodTemp gives it.
        _item = new ListItemParametrs.FoodTemp();
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        _item.setIdbase(_tmpIdbase);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        _item.setKkal(_tmpKkal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose category equals the argument exactly, one row per distinct title; there is
   * no ORDER BY, so the list order is not guaranteed.
   */
  @Override
  public List<KonstrFoodDB> getMyProduct(String category) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE category = ? GROUP BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null category binds NULL and so matches nothing. This is = and not LIKE, so % in the
      // argument is an ordinary character here.
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final List<KonstrFoodDB> _result = new ArrayList<KonstrFoodDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KonstrFoodDB _item;
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        // When several rows share a title, their other columns come from whichever row SQLite kept
        // for that title group.
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches every row whose idbase is in array_id. The SQL text is built on each call because the
   * number of placeholders depends on the array length.
   */
  @Override
  public List<KonstrFoodDB> findByIdsPop(String[] array_id) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM");
    _stringBuilder.append(" com_prod");
    _stringBuilder.append(" WHERE idbase IN(");
    // array_id must not be null, because reading length would throw NullPointerException before
    // any query runs.
    final int _inputSize = array_id.length;
    // Appends one ? per element, separated by commas; three ids give "SELECT * FROM com_prod WHERE
    // idbase IN(?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count so that every ? gets a value; very large
    // arrays can exceed SQLite's limit on bound parameters and fail.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in array order, and null elements bind NULL and match nothing. A repeated
    // id does not repeat rows, because IN only tests membership.
    for (String _item : array_id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // SELECT * returns whatever columns the table has; because lookups below go by name, column
    // order does not matter, but every named column must exist.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      // Rows come back in no particular order, not in array order, and ids with no row are simply
      // absent, so the result can be shorter than the input.
      final List<KonstrFoodDB> _result = new ArrayList<KonstrFoodDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KonstrFoodDB _item_1;
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item_1 = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like findByIdsPop but matches on title, and returns at most one row for each distinct
   * title that matches.
   */
  @Override
  public List<KonstrFoodDB> findByIds(String[] array_id) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM");
    _stringBuilder.append(" com_prod");
    _stringBuilder.append(" WHERE title IN(");
    final int _inputSize = array_id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY collapses rows that share a title. Given the array ["Milk","Milk","Tea"] and a
    // table with two Milk rows and one Tea row, the result has two rows, and the Milk one is taken
    // from either Milk row.
    _stringBuilder.append(") GROUP BY title");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each title binds to the ? at the same position; a null title matches nothing.
    for (String _item : array_id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfCarbon = CursorUtil.getColumnIndexOrThrow(_cursor, "carbon");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final int _cursorIndexOfWater = CursorUtil.getColumnIndexOrThrow(_cursor, "water");
      final int _cursorIndexOfSugar = CursorUtil.getColumnIndexOrThrow(_cursor, "sugar");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final List<KonstrFoodDB> _result = new ArrayList<KonstrFoodDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KonstrFoodDB _item_1;
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpProtein;
        _tmpProtein = _cursor.getString(_cursorIndexOfProtein);
        final String _tmpFat;
        _tmpFat = _cursor.getString(_cursorIndexOfFat);
        final String _tmpCarbon;
        _tmpCarbon = _cursor.getString(_cursorIndexOfCarbon);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        final String _tmpWater;
        _tmpWater = _cursor.getString(_cursorIndexOfWater);
        final String _tmpSugar;
        _tmpSugar = _cursor.getString(_cursorIndexOfSugar);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        // Same argument order as the other mappers: title first, idbase last.
        _item_1 = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item_1);
      }
      // Returns an empty list, never null, when no title matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
