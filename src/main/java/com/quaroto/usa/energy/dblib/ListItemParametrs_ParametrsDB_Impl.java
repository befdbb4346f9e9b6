/*
 * Reads and writes rows of the SQLite table com_prod through Room. Each row is mapped to a
 * KonstrFoodDB, fts_food or ListItemParametrs.FoodTemp object. The constructor prepares three
 * reusable SQL helpers on the shared RoomDatabase: an INSERT OR REPLACE adapter used by every
 * insert method, a delete-by-idbase adapter and a whole-table DELETE statement. Writes run inside
 * a transaction that commits only if the statement finishes without throwing. Reads acquire a
 * pooled RoomSQLiteQuery, bind arguments, run it through DBUtil.query, copy each cursor row column
 * by column into a new object, then close the cursor and release the query. countProdLive is the
 * only method that returns a LiveData, which re-runs its query when com_prod changes.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ListItemParametrs_ParametrsDB_Impl implements ListItemParametrs {
  // The database that all adapters and queries run against; it also supplies the transaction calls
  // and the invalidation tracker used by countProdLive.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by all six insert methods, so each of them writes
  // with the same INSERT OR REPLACE statement and the same eleven-column binding.
  private final EntityInsertionAdapter<KonstrFoodDB> __insertionAdapterOfKonstrFoodDB;

  // Deletes by idbase only; deleteParametrs is its one user.
  private final EntityDeletionOrUpdateAdapter<KonstrFoodDB> __deletionAdapterOfKonstrFoodDB;

  // Compiled DELETE for the whole table, reused between calls to clearTableStat through acquire
  // and release.
  private final SharedSQLiteStatement __preparedStmtOfClearTableStat;

  // Only stores the database and builds the three helpers; each helper is bound to this same
  // database, so their statements and transactions all target it.
  public ListItemParametrs_ParametrsDB_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKonstrFoodDB = new EntityInsertionAdapter<KonstrFoodDB>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, when a new row would break a uniqueness constraint on the table,
        // SQLite deletes the conflicting row and inserts the new one. Re-inserting an object with
        // an existing key therefore overwrites the stored product instead of failing. The
        // placeholder order here fixes the indexes used in bind.
        return "INSERT OR REPLACE INTO `com_prod` (`idbase`,`title`,`protein`,`fat`,`carbon`,`kkal`,`water`,`sugar`,`category`,`barcode`,`weight`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrFoodDB value) {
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
    // The adapter's handle method binds this statement for one entity and runs it.
    this.__deletionAdapterOfKonstrFoodDB = new EntityDeletionOrUpdateAdapter<KonstrFoodDB>(__db) {
      @Override
      public String createQuery() {
        // Only the idbase column identifies the row to delete; the other fields of the object
        // passed in play no part.
        return "DELETE FROM `com_prod` WHERE `idbase` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KonstrFoodDB value) {
        // A null idbase binds NULL, and idbase = NULL is never true in SQL, so such an object
        // deletes nothing.
        if (value.idbase == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.idbase);
        }
      }
    };
    // Has no placeholders, so the same compiled statement is valid for every call without
    // rebinding.
    this.__preparedStmtOfClearTableStat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row of com_prod.
        final String _query = "DELETE FROM com_prod";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction and returns the SQLite row ids in list order. If
  // any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the rows
  // already written, so the list is stored all or nothing. An empty list gives an empty array.
  @Override
  public long[] insetrListMyProd(final List<? extends KonstrFoodDB> p) {
    // Room throws here if the calling thread is inside a suspending transaction, since this
    // blocking method must not run within one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfKonstrFoodDB.insertAndReturnIdsArray(p);
      // Marks the transaction for commit; it must come after the insert so that a throwing insert
      // leaves the transaction unmarked.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Sits in finally so the transaction is closed on both paths: committed if it was marked,
      // rolled back otherwise.
      __db.endTransaction();
    }
  }

  // Single-object insert with the same replace-on-conflict statement; the row id is not returned.
  @Override
  public void insetrListMyProdItem(final KonstrFoodDB value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same steps and statement as insetrListMyProdItem.
  @Override
  public void insetrMyProd(final KonstrFoodDB parametrs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKonstrFoodDB.insert(parametrs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Like insetrListMyProd, but it takes an ArrayList only and returns boxed Long row ids in list
  // order.
  @Override
  public Long[] insetrItemParametrs(final ArrayList<KonstrFoodDB> list) {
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

  // Runs the same INSERT OR REPLACE statement as the other inserts and returns boxed row ids in
  // list order; it accepts a list of the entity type or any subtype.
  @Override
  public Long[] insetrProdOrIgnor(final List<? extends KonstrFoodDB> list) {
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

  // Inserts each element inside one transaction and discards the row ids.
  @Override
  public void insetrProdList(final List<? extends KonstrFoodDB> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs the insert statement once per element, all within the transaction opened
      // above.
      __insertionAdapterOfKonstrFoodDB.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose idbase equals that of the argument. If no row matches, nothing changes
  // and no error is raised. The count of deleted rows that handle returns is discarded.
  @Override
  public void deleteParametrs(final KonstrFoodDB parametrs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfKonstrFoodDB.handle(parametrs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties com_prod inside one transaction.
  @Override
  public void clearTableStat() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement before the transaction opens. It is handed back in
    // finally, after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableStat.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTableStat.release(_stmt);
    }
  }

  // Reads COUNT(*) from the first column of the single result row.
  @Override
  public int countProd() {
    final String _sql = "SELECT COUNT(*) from com_prod";
    // The second argument is the number of bind slots; zero because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, with 0 for an empty table. The fallback to 0 only applies
      // if the cursor comes back without rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns the pooled RoomSQLiteQuery for
      // reuse. Both calls sit in finally, so they run even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData whose value Room recomputes after each change to com_prod reported by the
  // invalidation tracker. The query runs on Room's executor rather than the calling thread, so
  // callers read the count through observers, not from the return value at once.
  @Override
  public LiveData<Integer> countProdLive() {
    final String _sql = "SELECT COUNT(*) from com_prod";
    // Acquired once and kept for the life of the LiveData; every re-run of call reuses this same
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the tracker which table's changes trigger a re-query; false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"com_prod"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Unlike countProd, a missing row or a NULL first column yields null rather than 0, so
          // observers must handle null.
          if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays acquired because later runs
          // need it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row as a full KonstrFoodDB, sorted by title ascending. An empty table gives an
  // empty list, not null.
  @Override
  public List<KonstrFoodDB> getListAllParametrs() {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by alias name, not by position, so the column order of the SELECT
      // can change freely. A missing column makes getColumnIndexOrThrow throw instead of reading
      // the wrong data.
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
      // Presized to the row count, so the list does not need to grow while rows are added.
      final List<KonstrFoodDB> _result = new ArrayList<KonstrFoodDB>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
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
        // The constructor takes title first and idbase last, unlike the column order. Every read
        // method that builds a KonstrFoodDB uses this same argument order, so a change to that
        // constructor must be mirrored in all of them.
        _item = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads only idbase, title and kkal for every row, in no set order, into fts_food objects; the
  // other columns are never read.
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
        // fts_food takes idbase first, then title, then kkal, which differs from the argument
        // order KonstrFoodDB uses.
        _item = new fts_food(_tmpIdbase,_tmpTitle,_tmpKkal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the single row whose title sorts last, or null when the table is empty. Example: with
  // titles "Apple", "Bread" and "Milk", DESC LIMIT 1 keeps only the row for "Milk".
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
      // moveToFirst is false only for an empty result, and that case becomes null.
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

  // Looks up a row by exact idbase and returns null when none matches. A null iid also gives null,
  // since idbase = NULL matches no row. If several rows share the id, only the first one SQLite
  // returns is used.
  @Override
  public KonstrFoodDB getParametrById(final String iid) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE idbase = ?";
    // One bind slot for the single placeholder; SQLite parameter indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (iid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iid);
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

  // Matches barcode exactly, with the same null rules as getParametrById. No match or a null
  // barcode gives null, and only the first of several matching rows is returned.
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

  // Same SQL, binding and result handling as getParametrById, so both return the same row for the
  // same id.
  @Override
  public KonstrFoodDB getProductById(final String iidbase) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE idbase = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (iidbase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iidbase);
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

  // The argument is used as the LIKE pattern exactly as given, so a caller wanting a substring
  // search must add the % wildcards itself. Example: "%milk%" matches "Skim milk", while "milk"
  // matches only a title equal to it apart from ASCII letter case, which SQLite LIKE ignores by
  // default. Results are unordered, and a null argument returns an empty list.
  @Override
  public List<KonstrFoodDB> searchProduct(final String ptitle) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ptitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ptitle);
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

  // Same LIKE rules as searchProduct, applied to category instead of title, with no ordering and
  // an empty list for a null pattern.
  @Override
  public List<KonstrFoodDB> groupProduct(final String pcategory) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE category LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pcategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pcategory);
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

  // Filters rows by a LIKE pattern on title and an exact category, then keeps one row per distinct
  // title. It sorts those rows so shorter titles come first and returns at most 32. Example: for
  // "%rice%" with titles "Rice", "Brown rice" and a second "Rice", the result is "Rice" then
  // "Brown rice". SQLite chooses which of several same-title rows supplies the other columns.
  @Override
  public List<KonstrFoodDB> getProductById(final String title, final String category) {
    final String _sql = "SELECT `com_prod`.`idbase` AS `idbase`, `com_prod`.`title` AS `title`, `com_prod`.`protein` AS `protein`, `com_prod`.`fat` AS `fat`, `com_prod`.`carbon` AS `carbon`, `com_prod`.`kkal` AS `kkal`, `com_prod`.`water` AS `water`, `com_prod`.`sugar` AS `sugar`, `com_prod`.`category` AS `category`, `com_prod`.`barcode` AS `barcode`, `com_prod`.`weight` AS `weight` FROM com_prod WHERE title LIKE ?  and category = ?  GROUP BY title order by length(title) limit 32";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // Arguments are bound in placeholder order: slot 1 takes the title pattern and slot 2 the
    // category.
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

  // Reads title, idbase and kkal from every row, in no set order, and fills each FoodTemp through
  // setters rather than a constructor.
  @Override
  public List<ListItemParametrs.FoodTemp> getProductByLike() {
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
        // A fresh FoodTemp is created for each row, so list entries never share an object.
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

  // Matches category exactly and keeps one row per distinct title. With no ORDER BY, the list
  // order is whatever SQLite yields, and a null category returns an empty list.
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

  // Builds the IN list at run time with one placeholder per array element, so the SQL text varies
  // with the array length. Example: three ids give "SELECT * FROM com_prod WHERE idbase
  // IN(?,?,?)", with the ids bound to slots 1, 2 and 3. A null array throws NullPointerException
  // at idbase.length. Null elements bind NULL and match no row. Duplicate ids do not duplicate
  // rows, since IN only tests membership.
  @Override
  public List<KonstrFoodDB> findByIdsPop(final String[] idbase) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM com_prod WHERE idbase IN(");
    final int _inputSize = idbase.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders written by appendPlaceholders; both
    // come from _inputSize.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in array order starting at index 1, matching the placeholders left to
    // right.
    for (String _item : idbase) {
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
      // Because this query uses SELECT *, these lookups by name are what tie the cursor to the
      // fields; a renamed column throws at this point.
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
        _item_1 = new KonstrFoodDB(_tmpTitle,_tmpProtein,_tmpFat,_tmpCarbon,_tmpKkal,_tmpWater,_tmpSugar,_tmpCategory,_tmpBarcode,_tmpWeight,_tmpIdbase);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same run-time IN list as findByIdsPop, but over title and with GROUP BY title, so
  // each requested title that exists yields one row even if several rows share it. Example: titles
  // {"Milk", "Milk", "Egg"} build "... title IN(?,?,?) GROUP BY title" and return at most two
  // rows. The query does not fix the result order.
  @Override
  public List<KonstrFoodDB> findByIds(final String[] titles) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM com_prod WHERE title IN(");
    final int _inputSize = titles.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The closing parenthesis and the GROUP BY clause are appended together, after the
    // placeholders.
    _stringBuilder.append(") GROUP BY title");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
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
