/*
 * Reads and writes product records in the SQLite table com_prod through Room, storing the eleven
 * text fields of each KonstrFoodDB as columns of the same names. The constructor builds the write
 * side: one INSERT OR REPLACE adapter used by every insert method, one delete-by-idbase adapter
 * and one shared statement that empties the table, each run inside a transaction on the shared
 * RoomDatabase. Each read acquires a pooled RoomSQLiteQuery, binds its arguments, runs it through
 * DBUtil.query and maps rows by column name into KonstrFoodDB, fts_food or FoodTemp objects. It
 * then closes the cursor and releases the query in a finally block. The row count is also offered
 * as LiveData, which re-queries whenever com_prod is changed through this database.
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
 * Every method except countProdLive blocks the caller until SQLite finishes. Room rejects these
 * calls on the main thread unless the database was built to allow main-thread queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ListItemParametrs_AppDatabase_Impl implements ListItemParametrs {
  // Database handle shared by every statement, transaction, query and invalidation tracker used
  // below.
  private final RoomDatabase __db;

  // Builds and binds the single INSERT OR REPLACE statement behind all six insert methods, so they
  // share one conflict rule and one column order.
  private final EntityInsertionAdapter<KonstrFoodDB> __insertionAdapterOfKonstrFoodDB;

  // Deletes one row per entity, matched only on idbase; the other ten fields of the passed object
  // play no part in the match.
  private final EntityDeletionOrUpdateAdapter<KonstrFoodDB> __deletionAdapterOfKonstrFoodDB;

  // Reusable statement that empties the table. Each use must pair acquire with release so the
  // compiled statement goes back for the next call.
  private final SharedSQLiteStatement __preparedStmtOfClearTableStat;

  // Stores the database and creates the three statement helpers. They hold only their SQL text
  // here and compile it when first acquired, so this runs no SQL.
  public ListItemParametrs_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKonstrFoodDB = new EntityInsertionAdapter<KonstrFoodDB>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder numbers 1 to 11 that bind fills in, with idbase
        // as 1 and weight as 11. Reordering one without the other would store values in the wrong
        // columns. OR REPLACE makes SQLite delete a row that conflicts on a unique or primary key
        // and insert the new one, so the insert does not fail.
        return "INSERT OR REPLACE INTO `com_prod` (`idbase`,`title`,`protein`,`fat`,`carbon`,`kkal`,`water`,`sugar`,`category`,`barcode`,`weight`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrFoodDB value) {
        // Each field is checked for null because Android's bindString throws on a null value.
        // bindNull stores SQL NULL instead.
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
        if (value.barcode == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.barcode);
        }
        // weight takes the last slot, 11, matching its last position in the column list above.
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
        // If idbase is null the condition becomes idbase = NULL. That is never true in SQL, so
        // nothing is deleted and no error is raised.
        return "DELETE FROM `com_prod` WHERE `idbase` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrFoodDB value) {
        // Only placeholder 1 exists in this statement, so only idbase is bound.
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
        // With no WHERE clause every row is removed, while the table and its schema remain.
        final String _query = "DELETE FROM com_prod";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction and returns one row id per element, in input order.
  // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back every
  // row already written in this call. An empty list returns an empty array and commits nothing.
  @Override
  public long[] insetrListMyProd(final List<? extends KonstrFoodDB> dbProds) {
    // Throws before any work if the call comes from inside a suspending Room transaction, which
    // this blocking transaction could not take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArray(dbProds);
      // Marks the commit only after the insert returned normally; endTransaction then commits
      // instead of rolling back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even on an exception, so the transaction is always closed; without the success mark
      // it rolls back.
      __db.endTransaction();
    }
  }

  // Writes a single entity with the shared INSERT OR REPLACE statement. The new row id is
  // discarded.
  @Override
  public void insetrListMyProdItem(final KonstrFoodDB dbProds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(dbProds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same statement, transaction and outcome as insetrListMyProdItem, so either method can serve
  // the other's callers.
  @Override
  public void insetrMyProd(final KonstrFoodDB dbProds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(dbProds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Like insetrListMyProd, but it returns boxed Long ids and takes only an ArrayList. With two
  // elements it returns a two-element array whose ids follow the list order.
  @Override
  public Long[] insetrItemParametrs(final ArrayList<KonstrFoodDB> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArrayBox(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the same INSERT OR REPLACE statement as the other inserts, so an element whose key
  // conflicts with a stored row replaces that row. The returned Long array holds one row id per
  // element.
  @Override
  public Long[] insetrProdOrIgnor(final List<? extends KonstrFoodDB> prods) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArrayBox(prods);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every element in one transaction and returns nothing. A failure on any element undoes
  // the whole list.
  @Override
  public void insetrProdList(final List<? extends KonstrFoodDB> prods) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(prods);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose idbase equals item.idbase. handle reports the affected row count, which
  // is ignored here, so deleting a row that is not stored is not an error.
  @Override
  public void deleteParametrs(final KonstrFoodDB item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfKonstrFoodDB.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties com_prod inside a transaction, which also lets Room's invalidation tracker notify
  // LiveData observers such as countProdLive.
  @Override
  public void clearTableStat() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends,
    // both in this order. release in finally returns it to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableStat.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method discards. An already empty table
      // deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTableStat.release(_stmt);
    }
  }

  // Returns the number of rows in com_prod. COUNT(*) yields one row even on an empty table, giving
  // 0; the else branch only covers a cursor that has no row at all.
  @Override
  public int countProd() {
    final String _sql = "SELECT COUNT(*) from com_prod";
    // Takes a pooled query object with zero argument slots. It goes back to the pool in finally
    // and must not be touched after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs no query at call time. The returned LiveData runs the callable while it has active
  // observers, and again after each change to com_prod made through this database, such as the
  // inserts, delete and clear above. It delivers the count, or null when the cursor is empty or
  // the column is NULL.
  @Override
  public LiveData<Integer> countProdLive() {
    final String _sql = "SELECT COUNT(*) from com_prod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names com_prod as the table whose changes trigger a re-query. false means
    // the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_prod"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Unlike getInt, which would turn a NULL into 0, this keeps a NULL result as null,
            // because the LiveData carries a boxed Integer.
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

      // The same query object is reused for every re-run of the callable. It is therefore released
      // only when the callable itself is garbage-collected, and never after a single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row ordered by title under the column's collation. An empty table gives an empty
  // list.
  @Override
  public List<KonstrFoodDB> getListAllParametrs() {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by their alias names, so the mapping below does not depend
      // on column order. A missing column throws IllegalArgumentException before any row is read.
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
      // The list is pre-sized from the row count; the while loop then reads each row once from the
      // start.
      final List<KonstrFoodDB> _result = new ArrayList<KonstrFoodDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KonstrFoodDB _item;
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
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        // The KonstrFoodDB constructor takes title first and idbase last, not the SELECT order.
        // Arguments must follow that constructor's parameter order.
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads only idbase, title and kkal from every row. With no ORDER BY, the row order is whatever
  // SQLite returns. The fts_food constructor receives them in the order idbase, title, kkal.
  @Override
  public List<fts_food> getListAllFood() {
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
        _item = new fts_food(_tmpIdbase,_tmpTitle,_tmpKkal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the single row whose title sorts last, or null when the table is empty. For example,
  // with titles Apple, Banana and Pear it returns Pear. SQLite sorts NULL lowest, so a row with a
  // null title comes back only if every title is null.
  @Override
  public KonstrFoodDB getCountBase() {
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
      // moveToFirst is false only for an empty result, which here means an empty table, and that
      // yields null.
      if(_cursor.moveToFirst()) {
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
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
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

  // Returns the row whose idbase equals id, or null if none does. A null id binds NULL, and idbase
  // = NULL matches nothing, so the result is null.
  @Override
  public KonstrFoodDB getParametrById(final String id) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE idbase = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is numbered 1, as SQLite parameter numbers start at 1.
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
      if(_cursor.moveToFirst()) {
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
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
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

  // Returns the first row whose barcode equals the argument, or null. With no ORDER BY, which of
  // several rows sharing a barcode comes first is not fixed. A null barcode never matches.
  @Override
  public KonstrFoodDB getProductByBar(final String barcode) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE barcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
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
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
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

  // Same SQL, binding and mapping as getParametrById, so the two give equal results for the same
  // id.
  @Override
  public KonstrFoodDB getProductById(final String idProd) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE idbase = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idProd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProd);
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
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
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

  // Binds title verbatim as the LIKE pattern; no wildcards are added, so callers supply their own.
  // For example, %milk% matches a title such as Whole Milk, since SQLite's default LIKE ignores
  // ASCII letter case, while plain milk matches only titles equal to it apart from case. A null
  // pattern matches no row.
  @Override
  public List<KonstrFoodDB> searchProduct(final String title) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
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
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters by category with LIKE, using the argument verbatim as the pattern, as searchProduct
  // does for title. Callers add % or _ wildcards themselves. Without them, a category matches only
  // when equal apart from ASCII case.
  @Override
  public List<KonstrFoodDB> groupProduct(final String category) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE category LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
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
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines a LIKE pattern on title with an exact category match and returns at most 32 rows.
  // GROUP BY title keeps one row per distinct title; SQLite fills that row's other columns from
  // one of the grouped rows. Results are ordered by title length, shortest first.
  @Override
  public List<KonstrFoodDB> getProductById(final String title, final String category) {
    // Example: with titles Tea, Green tea, Tea and Iced tea in one category and the pattern %tea%,
    // grouping leaves Tea, Green tea and Iced tea. Ordering by length gives Tea (3), then Iced tea
    // (8), then Green tea (9).
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE title LIKE ?  and category = ?  GROUP BY title order by length(title) limit 32";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // Placeholder 2 is the category. The two indices follow the order of the question marks in the
    // SQL, so swapping the clauses would require swapping these bindings.
    _argIndex = 2;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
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
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads title, idbase and kkal from every row, with no filter or ordering. Each FoodTemp is
  // built with its no-argument constructor and then filled through its three setters.
  @Override
  public List<ListItemParametrs.FoodTemp> getProductByLike() {
    final String _sql = "SELECT title as title, idbase as idbase, kkal as kkal FROM com_prod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Aliased columns are looked up by name here too, so the SELECT order is irrelevant to the
      // mapping.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final List<ListItemParametrs.FoodTemp> _result = new ArrayList<ListItemParametrs.FoodTemp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ListItemParametrs.FoodTemp _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        final String _tmpKkal;
        _tmpKkal = _cursor.getString(_cursorIndexOfKkal);
        _item = new ListItemParametrs.FoodTemp();
        _item.setTitle(_tmpTitle);
        _item.setIdbase(_tmpIdbase);
        _item.setKkal(_tmpKkal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches category exactly, not with LIKE, and returns one row per distinct title. For grouped
  // titles, the other columns come from one of the matching rows. A null category matches nothing
  // and gives an empty list.
  @Override
  public List<KonstrFoodDB> getMyProduct(final String category) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE category = ? GROUP BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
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
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches the rows whose idbase is in ids. The SQL is rebuilt on every call because the number
  // of placeholders equals the array length. The result order is not tied to the order of ids, and
  // ids that match nothing are simply absent.
  @Override
  public List<KonstrFoodDB> findByIdsPop(final String[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM com_prod WHERE idbase IN(");
    // ids must not be null, since its length is read here before any query is built.
    final int _inputSize = ids.length;
    // Appends one question mark per element, comma-separated. For ids {a, b} the SQL becomes
    // SELECT * FROM com_prod WHERE idbase IN(?,?). Very large arrays are bounded by SQLite's limit
    // on host parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The slot count equals the placeholder count, so every question mark gets exactly one
    // binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Elements are bound in array order to slots 1, 2 and so on. A null element binds NULL, which
    // matches no idbase.
    for (String _item_1 : ids) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The query selects *, so positions are resolved by name. This keeps the mapping correct
      // whatever column order the table was created with.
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
        final KonstrFoodDB _item_2;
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
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        _item_2 = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches rows whose title is in titles, one per distinct title through GROUP BY. Repeating a
  // title in the input, or storing it twice, still yields one object. The result order is not tied
  // to the input order.
  @Override
  public List<KonstrFoodDB> findByIds(final String[] titles) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM com_prod WHERE title IN(");
    // titles must not be null, since its length is read directly.
    final int _inputSize = titles.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The closing parenthesis and the GROUP BY are appended after the placeholders, so the clause
    // follows the complete IN list.
    _stringBuilder.append(") GROUP BY title");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Titles fill the placeholders in array order. A null title binds NULL, and NULL never matches
    // inside IN.
    for (String _item : titles) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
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
        final String _tmpIdbase;
        _tmpIdbase = _cursor.getString(_cursorIndexOfIdbase);
        // Same constructor order as the other mappings: title first and idbase last.
        _item_1 = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
