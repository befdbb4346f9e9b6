/*
 * Stores, looks up and counts rows of the com_prod table, in which every column is text, on behalf
 * of the ListItemParametrs interface. Writes go through three helpers that the constructor builds
 * once: an INSERT OR REPLACE adapter, a delete adapter keyed on idbase and a shared statement that
 * deletes every row. Each write runs in its own transaction, which commits only if the write
 * returns normally. Each read acquires a pooled query, binds its arguments, opens a cursor, maps
 * every row into KonstrFoodDB, fts_food or FoodTemp, then closes the cursor and releases the query
 * in finally. All methods except countProdLive run synchronously on the calling thread and first
 * assert that they are not inside a suspending transaction.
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
 * Keeps one database handle and three reusable write helpers. Query methods build a fresh
 * statement on each call, so the only query state that outlives a call is the statement captured
 * by countProdLive.
 */
@SuppressWarnings("unchecked")
public final class ListItemParametrs_ParametrsDB_TEMP_Impl implements ListItemParametrs {
  /**
   * This is the database that every statement and transaction in this class runs against. The
   * constructor's caller supplies it, and it is never replaced afterwards.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole KonstrFoodDB rows. Because the SQL is INSERT OR REPLACE, a row that clashes with
   * an existing row on a unique column replaces that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<KonstrFoodDB> __insertionAdapterOfKonstrFoodDB;

  /**
   * Deletes rows by matching idbase alone, so the other ten fields of the entity passed in play no
   * part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<KonstrFoodDB> __deletionAdapterOfKonstrFoodDB;

  /**
   * A DELETE-all statement that is compiled once and reused. Every acquire must be paired with a
   * release, or the shared statement slot is not returned.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTableStat;

  /**
   * Only creates the three write helpers. Their SQL is compiled when each helper is first
   * acquired, so creating this object does not touch the table.
   */
  public ListItemParametrs_ParametrsDB_TEMP_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKonstrFoodDB = new EntityInsertionAdapter<KonstrFoodDB>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list sets the placeholder numbers that bind uses: idbase is
        // placeholder 1 and weight is placeholder 11. Adding or moving a column means changing
        // both this list and bind.
        return "INSERT OR REPLACE INTO `com_prod` (`idbase`,`title`,`protein`,`fat`,`carbon`,`kkal`,`water`,`sugar`,`category`,`barcode`,`weight`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrFoodDB value) {
        // Every field is stored as text. A null Java field becomes SQL NULL rather than the string
        // "null", so reading it back later with getString gives null again.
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
        // protein, fat and carbon go to placeholders 3, 4 and 5, following the same null-or-string
        // pattern as the columns before them.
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
        // weight is the last column in the list and binds to placeholder 11; a twelfth column
        // would need a twelfth placeholder in the VALUES clause.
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
        // Only idbase is compared. A null idbase binds NULL, and because NULL = NULL is not true
        // in SQL, that case deletes nothing.
        return "DELETE FROM `com_prod` WHERE `idbase` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrFoodDB value) {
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
        // There is no WHERE clause, so every row is removed whatever its category.
        final String _query = "DELETE FROM com_prod";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every row is written or, if any insert
   * throws, none are. The returned row ids follow list order; a list of three entities gives an
   * array of length three.
   */
  @Override
  public long[] insetrListMyProd(List<? extends KonstrFoodDB> KonstrFoodDB) {
    // Fails at once if the caller is inside a suspending transaction, because this method opens
    // its own blocking transaction on the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is bound through the adapter's bind and run in turn. An entity that clashes
      // with an existing row replaces it rather than stopping the batch.
      long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArray(KonstrFoodDB);
      // This line is reached only when the insert returns normally. If the insert throws, the
      // transaction is never marked successful and is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction has to run on every path. Without it the connection would stay inside an
      // open transaction, and later calls would nest into that transaction.
      __db.endTransaction();
    }
  }

  /**
   * Inserts a single row without returning its id, and replaces any clashing row in the same way
   * as the list inserts do.
   */
  @Override
  public void insetrListMyProdItem(KonstrFoodDB KonstrFoodDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(KonstrFoodDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same adapter call and transaction handling as insetrListMyProdItem, so the two
   * methods have the same effect.
   */
  @Override
  public void insetrMyProd(KonstrFoodDB KonstrFoodDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(KonstrFoodDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes a concrete ArrayList and returns boxed Long ids, one for each element in list order. An
   * empty list gives an empty array and commits a transaction that made no changes.
   */
  @Override
  public Long[] insetrItemParametrs(ArrayList<KonstrFoodDB> KonstrFoodDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The boxed variant returns an array of Long objects instead of primitive longs; otherwise
      // it inserts exactly as insertAndReturnIdsArray does.
      Long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArrayBox(KonstrFoodDB);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same INSERT OR REPLACE adapter as every other insert here, so a clashing row is
   * replaced. It returns boxed ids in list order.
   */
  @Override
  public Long[] insetrProdOrIgnor(List<? extends KonstrFoodDB> KonstrFoodDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArrayBox(KonstrFoodDB);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every element in one transaction and discards the row ids.
   */
  @Override
  public void insetrProdList(List<? extends KonstrFoodDB> KonstrFoodDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(KonstrFoodDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose idbase matches the entity passed in. If no row matches, that is not an
   * error, and the count of deleted rows is not returned.
   */
  @Override
  public void deleteParametrs(KonstrFoodDB KonstrFoodDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's idbase into the DELETE statement and runs it. The affected-row
      // count it returns is dropped here.
      __deletionAdapterOfKonstrFoodDB.handle(KonstrFoodDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties com_prod in one transaction. The shared statement is acquired before the transaction
   * begins and released only after the transaction ends, both inside finally, so the statement
   * slot is returned even if the delete throws.
   */
  @Override
  public void clearTableStat() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the try block, so the finally block only releases a
    // statement that was actually obtained.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableStat.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is not used, so the caller cannot tell an empty table apart
      // from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTableStat.release(_stmt);
    }
  }

  /**
   * COUNT(*) always produces exactly one row, so on an empty table the cursor holds 0. The else
   * branch only covers a cursor that somehow has no rows at all.
   */
  @Override
  public int countProd() {
    final String _sql = "SELECT COUNT(*) from com_prod";
    // acquire takes a pooled query object sized for zero arguments. Releasing it in finally
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so it reads straight from the
    // database and has to be closed before the method returns.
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

  /**
   * Returns LiveData that runs the count again on a background executor whenever the invalidation
   * tracker reports a change to com_prod while the LiveData is observed. The first value arrives
   * asynchronously, not when the method returns.
   */
  @Override
  public LiveData<Integer> countProdLive() {
    final String _sql = "SELECT COUNT(*) from com_prod";
    // Unlike countProd, this acquires the query once and reuses it on every rerun, so call cannot
    // release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false tells Room not to wrap each rerun of call in a transaction. The array names com_prod
    // as the only table whose changes trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_prod"}, false, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        // call opens a new cursor on each rerun and closes it in finally, so no cursor is carried
        // over from one emission to the next.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // COUNT(*) never returns NULL, so for this SQL the value emitted is a non-null count,
            // for example 0 for an empty table. Neither null branch is taken.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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
   * Returns every row, sorted by title in ascending order under SQLite's default BINARY collation,
   * so uppercase titles come before lowercase ones: "Zucchini" sorts before "apple". An empty
   * table gives an empty list.
   */
  @Override
  public List<KonstrFoodDB> getListAllParametrs() {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by alias once per query. getColumnIndexOrThrow throws if
      // the SQL and these names stop matching.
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
      // The list is sized to the cursor's row count up front, so it does not have to grow while
      // rows are added.
      final List<KonstrFoodDB> _result = new ArrayList<KonstrFoodDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KonstrFoodDB _item;
        final String _tmpIdbase;
        // getString returns null for SQL NULL, so any field of the entity built from this row may
        // be null.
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
        // The constructor's argument order differs from the column order: title comes first and
        // idbase comes last. Reordering either side without the other silently swaps fields.
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      // The cursor is closed and the query released in finally, so an exception thrown while
      // mapping a row does not leak either one.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only idbase, title and kkal into fts_food. There is no ORDER BY, so the order of the
   * rows is whatever SQLite returns.
   */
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
        // fts_food takes idbase, title and kkal in that order, whereas KonstrFoodDB takes idbase
        // last.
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
   * Returns the one row whose title comes first in descending BINARY order, or null for an empty
   * table. Of "apple", "Banana" and "cherry" it returns "cherry". SQLite sorts NULL titles below
   * all text, so a row with a NULL title is returned only if every title is NULL.
   */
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
      // LIMIT 1 leaves at most one row, so moveToFirst alone decides whether the result is an
      // entity or null.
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
   * Looks up a row by idbase with an equality match. A null idbase binds NULL, which matches no
   * row, so the result is null, the same as for an id that does not exist.
   */
  @Override
  public KonstrFoodDB getParametrById(String idbase) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE idbase = ?";
    // The query is sized for one argument; a bind at index 1 fills the single ? in the WHERE
    // clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idbase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idbase);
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
      // Only the first row of the cursor is mapped. Any further rows with the same idbase would be
      // ignored.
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
   * Maps a single row in the same way as getParametrById but matches on barcode. If several rows
   * share the barcode, only the first row the cursor yields is returned, and without an ORDER BY
   * SQLite does not fix which row that is.
   */
  @Override
  public KonstrFoodDB getProductByBar(String barcode) {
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
      // If no row has the barcode, including when barcode is null, the method returns null rather
      // than throwing.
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
   * Runs the same SQL and mapping as getParametrById, so both return equal results for the same
   * idbase.
   */
  @Override
  public KonstrFoodDB getProductById(String idbase) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE idbase = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idbase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idbase);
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
        // The entity is built with title first and idbase last, the same argument order used by
        // every other KonstrFoodDB mapping in this class.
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
   * Binds searchText as the whole LIKE pattern and adds no wildcards, so the caller must supply
   * them: "%milk%" matches any title containing milk, while "milk" matches only that exact title.
   * By default SQLite's LIKE ignores case for ASCII letters, so "%MILK%" also matches.
   */
  @Override
  public List<KonstrFoodDB> searchProduct(String searchText) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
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
      // There is no ORDER BY or GROUP BY, so rows with the same title can each appear, in no fixed
      // order.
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
   * Filters by category with LIKE, so "%" and "_" in the argument act as wildcards. getMyProduct
   * uses = instead and compares the text literally.
   */
  @Override
  public List<KonstrFoodDB> groupProduct(String category) {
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
      // Every matching row is returned, with no grouping, so one title can appear more than once.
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
   * Combines a LIKE match on title with an exact match on category, folds rows with the same title
   * into one, orders the result by title length and keeps at most 32 rows. If both "Rice" and
   * "Rice cake" match "%Rice%", "Rice" (4 characters) comes before "Rice cake" (9 characters).
   */
  @Override
  public List<KonstrFoodDB> getProductById(String searchText, String category) {
    // With GROUP BY title and no aggregate function, SQLite fills the other columns from one row
    // of each group, so which idbase or kkal a duplicated title reports is not fixed. Titles of
    // equal length come out in no defined order.
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE title LIKE ?  and category = ?  GROUP BY title order by length(title) limit 32";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Arguments are numbered from 1 in the order their placeholders appear: 1 is the title pattern
    // and 2 is the category.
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
   * Takes no argument and applies no filter. It returns the title, idbase and kkal of every row as
   * FoodTemp objects.
   */
  @Override
  public List<FoodTemp> getProductByLike() {
    final String _sql = "SELECT title as title, idbase as idbase, kkal as kkal FROM com_prod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIdbase = CursorUtil.getColumnIndexOrThrow(_cursor, "idbase");
      final int _cursorIndexOfKkal = CursorUtil.getColumnIndexOrThrow(_cursor, "kkal");
      final List<FoodTemp> _result = new ArrayList<FoodTemp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FoodTemp _item;
        // FoodTemp is created empty and then filled through setters, which relies on it having a
        // no-argument constructor and these three setters.
        _item = new FoodTemp();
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
   * Returns one row for each distinct title within an exact category match. A null category binds
   * NULL and so gives an empty list.
   */
  @Override
  public List<KonstrFoodDB> getMyProduct(String category) {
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
   * Builds the IN list at call time with one placeholder for each array element, so the SQL text
   * changes with the array's length. The elements are compared with idbase.
   */
  @Override
  public List<KonstrFoodDB> findByIdsPop(String[] listTitle) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM com_prod WHERE idbase IN(");
    // A null array fails here with a NullPointerException before any query runs.
    final int _inputSize = listTitle.length;
    // For three elements this appends "?,?,?", so the clause becomes IN(?,?,?) and three arguments
    // are bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, because acquire sizes the binding
    // slots from it.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null elements bind NULL, which matches no row. Repeating an id does not repeat rows, because
    // IN only tests whether a value is in the list.
    for (String _item : listTitle) {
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
      // SELECT * returns the columns in table order, so each one is located by name rather than by
      // a fixed position.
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
      // Rows come back in the order SQLite reads them, not in the order of the input array.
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
   * Works like findByIdsPop but compares the elements with title and adds GROUP BY title. Each
   * matching title therefore yields one row even when several rows share it, and SQLite does not
   * fix which of those rows supplies the other columns.
   */
  @Override
  public List<KonstrFoodDB> findByIds(String[] listTitle) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM com_prod WHERE title IN(");
    final int _inputSize = listTitle.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY is appended after the closing parenthesis of the IN list, so it applies to the
    // whole filtered result.
    _stringBuilder.append(") GROUP BY title");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound from index 1 in array order, each one filling the placeholder at the same
    // position.
    for (String _item : listTitle) {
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
      // The result holds at most one entry for each distinct title in the input. Titles that are
      // not in the table simply produce no row.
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
}
