/*
 * Implements ListItemParametrs on a RoomDatabase by reading and writing rows of the com_prod
 * table, whose eleven text columns map one-to-one onto KonstrFoodDB fields. The constructor builds
 * three write helpers once: an insert-or-replace adapter, a delete-by-idbase adapter and a shared
 * statement that empties the table. Each write method wraps one of them in its own begin,
 * mark-successful, end transaction. Each read acquires a pooled RoomSQLiteQuery, binds any string
 * arguments and runs it through DBUtil.query. It then copies cursor rows into KonstrFoodDB,
 * fts_food or FoodTemp objects, and closes the cursor and releases the query in finally.
 * countProdLive is the one exception: its query stays alive and re-runs whenever com_prod is
 * invalidated.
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
 * Every column is bound with bindString and read with getString, so values such as protein, kkal
 * or weight stay text in both directions. A null field becomes SQL NULL on write, and a NULL
 * column becomes a null field on read.
 */
@SuppressWarnings("unchecked")
public final class ListItemParametrs_ParametrsDB__Impl implements ListItemParametrs {
  /**
   * The one database all adapters, statements and cursors run against; it also supplies the
   * transactions and the invalidation tracker used by countProdLive.
   */
  private final RoomDatabase __db;

  /**
   * All six insert methods share this adapter, so each of them replaces a row that clashes on a
   * uniqueness constraint instead of failing.
   */
  private final EntityInsertionAdapter<KonstrFoodDB> __insertionAdapterOfKonstrFoodDB;

  /**
   * Only deleteParametrs uses this adapter; it matches rows by idbase alone, so every other field
   * of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<KonstrFoodDB> __deletionAdapterOfKonstrFoodDB;

  /**
   * Compiled once and reused by clearTableStat, which must acquire it before each use and release
   * it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTableStat;

  public ListItemParametrs_ParametrsDB__Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKonstrFoodDB = new EntityInsertionAdapter<KonstrFoodDB>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the bind indexes in bind below: idbase is 1, title 2
        // and so on up to weight at 11. A new column must be added both here and in bind, at
        // matching positions.
        return "INSERT OR REPLACE INTO `com_prod` (`idbase`,`title`,`protein`,`fat`,`carbon`,`kkal`,`water`,`sugar`,`category`,`barcode`,`weight`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrFoodDB value) {
        // Each field is checked first because a null value goes through bindNull rather than
        // bindString, so a missing idbase or title is stored as SQL NULL.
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
        // In SQL a NULL idbase never equals anything, so deleting an object whose idbase is null
        // removes no row.
        return "DELETE FROM `com_prod` WHERE `idbase` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrFoodDB value) {
        // Only placeholder 1 exists in the delete query, so idbase is the sole value bound.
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
        // There is no WHERE clause, so every row of com_prod is removed.
        final String _query = "DELETE FROM com_prod";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction and returns one primitive row id per element, in
   * list order. Either every row lands or, if any insert throws, none do.
   */
  @Override
  public long[] insetrListMyProd(final List<? extends KonstrFoodDB> fd) {
    // Fails fast if called inside a suspending Room transaction, where this blocking call is not
    // allowed; every method below repeats this check before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArray(fd);
      // Must come after the insert: if the insert throws, this line is skipped and endTransaction
      // rolls the work back instead of committing it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, and commits only when setTransactionSuccessful was
      // reached; leaving it out would keep the transaction open on this connection.
      __db.endTransaction();
    }
  }

  /**
   * Writes a single row through the replace adapter in its own transaction and discards the row
   * id.
   */
  @Override
  public void insetrListMyProdItem(final KonstrFoodDB fd) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(fd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Has the same effect as insetrListMyProdItem: one object through the same replace adapter, in
   * its own transaction, with no id returned.
   */
  @Override
  public void insetrMyProd(final KonstrFoodDB MyProd) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(MyProd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns boxed Long ids rather than long, one per element in list order, from a single
   * transaction over the whole ArrayList.
   */
  @Override
  public Long[] insetrItemParametrs(final ArrayList<KonstrFoodDB> listParametrs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArrayBox(listParametrs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same INSERT OR REPLACE adapter as the other insert methods, so a clashing row is
   * replaced. Like insetrItemParametrs it returns boxed ids, but it accepts any List of
   * KonstrFoodDB subtypes.
   */
  @Override
  public Long[] insetrProdOrIgnor(final List<? extends KonstrFoodDB> fd) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArrayBox(fd);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every element in one transaction without returning ids; a failure partway through
   * rolls back all rows of this call.
   */
  @Override
  public void insetrProdList(final List<? extends KonstrFoodDB> fd) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(fd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose idbase equals the given object's idbase, inside its own transaction; if
   * no row matches, nothing changes and no error is raised.
   */
  @Override
  public void deleteParametrs(final KonstrFoodDB ParametrsDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfKonstrFoodDB.handle(ParametrsDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties com_prod in one transaction; adapters and other statements are unaffected and can be
   * used again straight away.
   */
  @Override
  public void clearTableStat() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after endTransaction in
    // finally, so it returns to its owner even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableStat.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTableStat.release(_stmt);
    }
  }

  /**
   * Returns the row count as a plain int read once, on the calling thread.
   */
  @Override
  public int countProd() {
    final String _sql = "SELECT COUNT(*) from com_prod";
    // The second argument is the number of bind placeholders, here 0. The query comes from Room's
    // pool and must be released only after the cursor is closed, as the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so an empty table still takes this branch and
      // reads 0. The else branch only guards a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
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
   * Unlike countProd, the value is a nullable Integer, delivered through LiveData each time it is
   * computed.
   */
  @Override
  public LiveData<Integer> countProdLive() {
    final String _sql = "SELECT COUNT(*) from com_prod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker to re-run call whenever com_prod changes
    // while the LiveData is observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_prod"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The same _statement serves every re-run, so only the cursor is closed here and the
        // statement is kept.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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

      // The pooled statement is released when the callable is finalized, because its lifetime
      // follows the LiveData rather than a single query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row sorted by title ascending, where SQLite puts NULL titles first. An empty
   * table gives an empty list, never null.
   */
  @Override
  public List<KonstrFoodDB> getListAllParametrs() {
    // Each column is aliased to its own name so that getColumnIndexOrThrow below can find it by
    // that name in the result.
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if a name
      // is missing from the result, so renaming a column here without renaming the lookup fails at
      // run time.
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
      // getCount serves only as the initial capacity of the list.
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
        // The constructor takes title first and idbase last, unlike the column order, so
        // reordering these arguments would silently shuffle the fields of every item.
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
   * Reads only idbase, title and kkal from every row, with no ORDER BY, so list order is whatever
   * SQLite returns.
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
        // fts_food is built from idbase, title and kkal in that order, which differs from the
        // KonstrFoodDB constructor used elsewhere.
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
   * Returns the full row whose title sorts last, or null when the table is empty. For example,
   * with titles Apple, Bread and Milk, the Milk row comes back.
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
      // LIMIT 1 leaves at most one row, so moveToFirst alone decides between a row and null.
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
   * Looks up one row by exact idbase and returns null when nothing matches. A null argument binds
   * NULL, and since NULL never equals anything in SQL, that also returns null.
   */
  @Override
  public KonstrFoodDB getParametrById(final String idbase) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE idbase = ?";
    // 1 is the number of ? placeholders; acquire gives the pooled query that many argument slots,
    // and binds start at index 1.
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
      // Only the first matching row is read; if several rows shared an idbase, the rest would be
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
   * Exact match on barcode under SQLite's default case-sensitive comparison. With no ORDER BY, if
   * several rows share a barcode, which one is returned depends on SQLite.
   */
  @Override
  public KonstrFoodDB getProductByBar(final String barText) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE barcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (barText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barText);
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
   * Runs the same SQL and mapping as getParametrById, so both return equal results for the same
   * idbase.
   */
  @Override
  public KonstrFoodDB getProductById(final String idbase) {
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
   * The parameter idbase is bound as the LIKE pattern for title, and any wildcard must be inside
   * the string itself. For example, %milk% matches Skim milk, and because SQLite's LIKE ignores
   * ASCII case by default, MILK% matches Milk too.
   */
  @Override
  public List<KonstrFoodDB> searchProduct(final String idbase) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE title LIKE ?";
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
      // An empty list, not null, is returned when no title matches; a null pattern matches nothing
      // because LIKE NULL is never true.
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
   * Runs the same pattern search as searchProduct, but on category instead of title, again with no
   * ORDER BY, so row order comes from SQLite.
   */
  @Override
  public List<KonstrFoodDB> groupProduct(final String idbase) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE category LIKE ?";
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
   * Keeps rows whose title matches a LIKE pattern and whose category matches exactly, one row per
   * distinct title, shortest titles first, and at most 32 rows.
   */
  @Override
  public List<KonstrFoodDB> getProductById(final String idbase, final String category) {
    // With pattern Apple% and titles Apple pie and Apple, Apple (5 characters) comes before Apple
    // pie (9). Within each title group, SQLite takes the other columns from one of that group's
    // rows.
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE title LIKE ?  and category = ?  GROUP BY title order by length(title) limit 32";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idbase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idbase);
    }
    // Index 2 is the category placeholder; binds must follow the order of the ? marks in the SQL,
    // title pattern first.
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
   * Takes no pattern and returns every row as a FoodTemp, which is filled through setters rather
   * than a constructor and holds only title, idbase and kkal.
   */
  @Override
  public List<ListItemParametrs.FoodTemp> getProductByLike() {
    // The aliases give the result columns the names that the index lookups below search for.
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
        _item = new ListItemParametrs.FoodTemp();
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setIdbase(_cursor.getString(_cursorIndexOfIdbase));
        _item.setKkal(_cursor.getString(_cursorIndexOfKkal));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches the category exactly and groups by title, so the list holds at most one row per title;
   * a null category matches nothing.
   */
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
   * The IN list is built at run time with one placeholder per array element, so the SQL text
   * depends on ids.length; three ids give IN(?,?,?) and three bind slots.
   */
  @Override
  public List<KonstrFoodDB> findByIdsPop(final String[] ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM com_prod WHERE idbase IN(");
    // A null ids array throws NullPointerException here, before any SQL is built or run.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Placeholders are filled from 1 in array order; a null element binds NULL, which matches no
    // row.
    int _argIndex = 1;
    for (String _item : ids) {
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
      // SELECT * is mapped by column name, so every one of these eleven names must be present in
      // the table, or the lookup throws.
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
      // Result order comes from SQLite, not from the ids array, and an id repeated in the array
      // still yields its row only once.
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
   * Matches on title rather than idbase, and groups by title, so each listed title gives at most
   * one row even when several rows share that title.
   */
  @Override
  public List<KonstrFoodDB> findByIds(final String[] ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM com_prod WHERE title IN(");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The closing parenthesis and the GROUP BY clause are appended together after the
    // placeholders, so the argument count stays equal to ids.length.
    _stringBuilder.append(") GROUP BY title");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each title in ids is bound in order; duplicates in the array produce no extra rows, because
    // of both IN and GROUP BY.
    for (String _item : ids) {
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
        // The same constructor order as elsewhere applies: title first and idbase last.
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
