/*
 * Stores and reads rows of the com_stat table as StatisticKonstrExport objects for the
 * ListItemStat interface, running every statement against the RoomDatabase passed to the
 * constructor. Writes go through two adapters that are built once in the constructor, and each
 * write runs inside a transaction that commits only if the adapter call returns normally. Plain
 * reads acquire a pooled RoomSQLiteQuery, bind their arguments, copy each cursor row into a new
 * object field by field, and release both the cursor and the statement in a finally block. The
 * LiveData reads keep their bound statement for as long as the returned ComputableLiveData lives,
 * rerun it whenever the invalidation tracker reports a change to com_stat, and release it only
 * when that object is finalized.
 */
package com.quaroto.usa.energy.dblib;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.quaroto.usa.energy.StatisticKonstrExport;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The two adapter fields are declared with raw types, so calling insert, insertAndReturnId and
 * handle on them would otherwise raise unchecked warnings; the instances assigned to them are
 * typed for StatisticKonstrExport.
 */
@SuppressWarnings("unchecked")
public class ListItemStat_Impl implements ListItemStat {
  /**
   * Every method in this class uses this one database: for transactions, for queries and for its
   * invalidation tracker. It is set once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement for both the single-object insert and the list insert,
   * so both paths write the same columns with the same binding rules.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStatisticKonstrExport;

  /**
   * Removes rows by matching on id alone. The other fields of the object passed in play no part in
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStatisticKonstrExport;

  /**
   * Both adapters are tied to the database received here, so the database must be fully built
   * before this object is created. No SQL is run in the constructor.
   */
  public ListItemStat_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticKonstrExport = new EntityInsertionAdapter<StatisticKonstrExport>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an object that has never been saved and
        // still carries id 0 does not write a row keyed 0. Any other id is inserted as given, and
        // if that id already exists as the table's key, OR REPLACE replaces the old row instead of
        // failing. The sixteen placeholders must stay in the same order as the column list.
        return "INSERT OR REPLACE INTO `com_stat`(`id`,`product`,`daily`,`kkal`,`masa`,`protein`,`carbon`,`fat`,`weight`,`tm`,`sugar`,`water`,`dprot`,`dfat`,`dcarb`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Values are bound by position and follow the column order of createQuery: id goes to 1,
      // then product through date go to 2 through 16. Changing the order in either place without
      // the other would store each value in the wrong column.
      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticKonstrExport value) {
        // id is bound as a number every time, because its value never goes through a null check.
        // An id of 0 is bound as 0 and only becomes NULL inside the SQL.
        stmt.bindLong(1, value.id);
        // Every string field is handled the same way: a null field is bound as SQL NULL, and any
        // other value is bound and stored as text.
        if (value.product == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.product);
        }
        if (value.daily == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.daily);
        }
        if (value.kkal == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.kkal);
        }
        if (value.masa == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.masa);
        }
        if (value.protein == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.protein);
        }
        if (value.carbon == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.carbon);
        }
        if (value.fat == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.fat);
        }
        if (value.weight == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.weight);
        }
        if (value.tm == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.tm);
        }
        if (value.sugar == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.sugar);
        }
        if (value.water == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.water);
        }
        if (value.dprot == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.dprot);
        }
        if (value.dfat == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.dfat);
        }
        if (value.dcarb == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.dcarb);
        }
        if (value.date == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.date);
        }
      }
    };
    // The adapter type can also update, but this instance only deletes. Its WHERE clause has a
    // single placeholder, which is filled from the object's id.
    this.__deletionAdapterOfStatisticKonstrExport = new EntityDeletionOrUpdateAdapter<StatisticKonstrExport>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `com_stat` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticKonstrExport value) {
        // If no row has this id, the delete affects nothing and no error is raised.
        stmt.bindLong(1, value.id);
      }
    };
  }

  /**
   * Inserts or replaces one row and returns the row id that the insert reports. When the object's
   * id was 0, that returned value is the only way the caller learns which row was written.
   */
  @Override
  public long insetrStat(final StatisticKonstrExport comStat) {
    // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction in the finally
    // block rolls the insert back before the exception reaches the caller.
    __db.beginTransaction();
    try {
      // The result is captured inside the transaction but returned only after it is marked
      // successful; the commit itself happens in endTransaction.
      long result = __insertionAdapterOfStatisticKonstrExport.insertAndReturnId(comStat);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so either every object is stored or, if any insert
   * fails, none are. Objects are inserted in list order. When two objects share the same nonzero
   * id and id is the table's key, the later object's values replace the earlier one's. An empty
   * list commits a transaction that changes nothing.
   */
  @Override
  public void insetrItemParametrs(final List<StatisticKonstrExport> comStat) {
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement for all elements and rebinds it for each object,
      // instead of preparing the SQL once per element.
      __insertionAdapterOfStatisticKonstrExport.insert(comStat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the object's id, inside its own transaction, so a failure
   * rolls back and the exception propagates to the caller.
   */
  @Override
  public void deleteParametrs(final StatisticKonstrExport comStat) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows it deleted, but that count is discarded here. A caller
      // cannot tell from this method whether any row was actually removed.
      __deletionAdapterOfStatisticKonstrExport.handle(comStat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes no argument. Returns the single row whose date value is highest, or null when the table
   * is empty.
   */
  @Override
  public StatisticKonstrExport getProductById() {
    // date is compared as stored text, so the highest value is the largest in text order, not in
    // time. Rows with a NULL date come last in a DESC sort, so they are picked only if every row's
    // date is NULL.
    final String _sql = "SELECT * FROM com_stat order by date desc LIMIT 1";
    // acquire takes a statement from a shared pool, sized for the given number of arguments, here
    // 0. The finally block's release hands it back so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs immediately on the calling thread. The cursor it returns must be closed by
    // this method, which the finally block does.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up by name once, before any row is read. If a column is
      // missing, getColumnIndexOrThrow throws IllegalArgumentException instead of letting the code
      // read the wrong position.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
      final int _cursorIndexOfDaily = _cursor.getColumnIndexOrThrow("daily");
      final int _cursorIndexOfKkal = _cursor.getColumnIndexOrThrow("kkal");
      final int _cursorIndexOfMasa = _cursor.getColumnIndexOrThrow("masa");
      final int _cursorIndexOfProtein = _cursor.getColumnIndexOrThrow("protein");
      final int _cursorIndexOfCarbon = _cursor.getColumnIndexOrThrow("carbon");
      final int _cursorIndexOfFat = _cursor.getColumnIndexOrThrow("fat");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfTm = _cursor.getColumnIndexOrThrow("tm");
      final int _cursorIndexOfSugar = _cursor.getColumnIndexOrThrow("sugar");
      final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
      final int _cursorIndexOfDprot = _cursor.getColumnIndexOrThrow("dprot");
      final int _cursorIndexOfDfat = _cursor.getColumnIndexOrThrow("dfat");
      final int _cursorIndexOfDcarb = _cursor.getColumnIndexOrThrow("dcarb");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final StatisticKonstrExport _result;
      // Only the first row is read. An empty result makes the method return null, not an empty
      // object.
      if(_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.product = _cursor.getString(_cursorIndexOfProduct);
        _result.daily = _cursor.getString(_cursorIndexOfDaily);
        _result.kkal = _cursor.getString(_cursorIndexOfKkal);
        _result.masa = _cursor.getString(_cursorIndexOfMasa);
        _result.protein = _cursor.getString(_cursorIndexOfProtein);
        _result.carbon = _cursor.getString(_cursorIndexOfCarbon);
        _result.fat = _cursor.getString(_cursorIndexOfFat);
        _result.weight = _cursor.getString(_cursorIndexOfWeight);
        _result.tm = _cursor.getString(_cursorIndexOfTm);
        _result.sugar = _cursor.getString(_cursorIndexOfSugar);
        _result.water = _cursor.getString(_cursorIndexOfWater);
        _result.dprot = _cursor.getString(_cursorIndexOfDprot);
        _result.dfat = _cursor.getString(_cursorIndexOfDfat);
        _result.dcarb = _cursor.getString(_cursorIndexOfDcarb);
        _result.date = _cursor.getString(_cursorIndexOfDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanup steps are in finally, so they run even when a column lookup or a read throws.
      // The cursor is closed before the statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a row by exact, case-sensitive product text. If several rows share that text, only the
   * first one the cursor returns is used. There is no ORDER BY, so which of those rows comes first
   * is left to SQLite.
   */
  @Override
  public StatisticKonstrExport getProdByTitle(String titleProd) {
    final String _sql = "SELECT * FROM com_stat  WHERE product = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title is bound as NULL. In SQL, product = NULL is never true, so a null argument
    // always makes this method return null.
    if (titleProd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titleProd);
    }
    // The bound text is passed as a parameter, not concatenated into the SQL, so quotes or other
    // special characters in a title are matched literally.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
      final int _cursorIndexOfDaily = _cursor.getColumnIndexOrThrow("daily");
      final int _cursorIndexOfKkal = _cursor.getColumnIndexOrThrow("kkal");
      final int _cursorIndexOfMasa = _cursor.getColumnIndexOrThrow("masa");
      final int _cursorIndexOfProtein = _cursor.getColumnIndexOrThrow("protein");
      final int _cursorIndexOfCarbon = _cursor.getColumnIndexOrThrow("carbon");
      final int _cursorIndexOfFat = _cursor.getColumnIndexOrThrow("fat");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfTm = _cursor.getColumnIndexOrThrow("tm");
      final int _cursorIndexOfSugar = _cursor.getColumnIndexOrThrow("sugar");
      final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
      final int _cursorIndexOfDprot = _cursor.getColumnIndexOrThrow("dprot");
      final int _cursorIndexOfDfat = _cursor.getColumnIndexOrThrow("dfat");
      final int _cursorIndexOfDcarb = _cursor.getColumnIndexOrThrow("dcarb");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final StatisticKonstrExport _result;
      if(_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.product = _cursor.getString(_cursorIndexOfProduct);
        _result.daily = _cursor.getString(_cursorIndexOfDaily);
        _result.kkal = _cursor.getString(_cursorIndexOfKkal);
        _result.masa = _cursor.getString(_cursorIndexOfMasa);
        _result.protein = _cursor.getString(_cursorIndexOfProtein);
        _result.carbon = _cursor.getString(_cursorIndexOfCarbon);
        _result.fat = _cursor.getString(_cursorIndexOfFat);
        _result.weight = _cursor.getString(_cursorIndexOfWeight);
        _result.tm = _cursor.getString(_cursorIndexOfTm);
        _result.sugar = _cursor.getString(_cursorIndexOfSugar);
        _result.water = _cursor.getString(_cursorIndexOfWater);
        _result.dprot = _cursor.getString(_cursorIndexOfDprot);
        _result.dfat = _cursor.getString(_cursorIndexOfDfat);
        _result.dcarb = _cursor.getString(_cursorIndexOfDcarb);
        _result.date = _cursor.getString(_cursorIndexOfDate);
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
   * Reads every row of the table in whatever order SQLite returns them, since there is no ORDER
   * BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<StatisticKonstrExport> getListAllParametrs() {
    final String _sql = "SELECT * FROM com_stat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
      final int _cursorIndexOfDaily = _cursor.getColumnIndexOrThrow("daily");
      final int _cursorIndexOfKkal = _cursor.getColumnIndexOrThrow("kkal");
      final int _cursorIndexOfMasa = _cursor.getColumnIndexOrThrow("masa");
      final int _cursorIndexOfProtein = _cursor.getColumnIndexOrThrow("protein");
      final int _cursorIndexOfCarbon = _cursor.getColumnIndexOrThrow("carbon");
      final int _cursorIndexOfFat = _cursor.getColumnIndexOrThrow("fat");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfTm = _cursor.getColumnIndexOrThrow("tm");
      final int _cursorIndexOfSugar = _cursor.getColumnIndexOrThrow("sugar");
      final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
      final int _cursorIndexOfDprot = _cursor.getColumnIndexOrThrow("dprot");
      final int _cursorIndexOfDfat = _cursor.getColumnIndexOrThrow("dfat");
      final int _cursorIndexOfDcarb = _cursor.getColumnIndexOrThrow("dcarb");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // The list is pre-sized to the cursor's row count, so it does not grow while rows are added
      // in the loop.
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext therefore visits each row exactly once
      // and returns false after the last, so no moveToFirst call is needed.
      while(_cursor.moveToNext()) {
        final StatisticKonstrExport _item;
        _item = new StatisticKonstrExport();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.product = _cursor.getString(_cursorIndexOfProduct);
        _item.daily = _cursor.getString(_cursorIndexOfDaily);
        _item.kkal = _cursor.getString(_cursorIndexOfKkal);
        _item.masa = _cursor.getString(_cursorIndexOfMasa);
        _item.protein = _cursor.getString(_cursorIndexOfProtein);
        _item.carbon = _cursor.getString(_cursorIndexOfCarbon);
        _item.fat = _cursor.getString(_cursorIndexOfFat);
        _item.weight = _cursor.getString(_cursorIndexOfWeight);
        _item.tm = _cursor.getString(_cursorIndexOfTm);
        _item.sugar = _cursor.getString(_cursorIndexOfSugar);
        _item.water = _cursor.getString(_cursorIndexOfWater);
        _item.dprot = _cursor.getString(_cursorIndexOfDprot);
        _item.dfat = _cursor.getString(_cursorIndexOfDfat);
        _item.dcarb = _cursor.getString(_cursorIndexOfDcarb);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        // Each row gets a new object, so no two list entries share an instance, and changing one
        // entry does not affect the others.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the row with the given id, or returns null when no row has it. The long argument is
   * bound as a number, so it matches an integer id column without conversion.
   */
  @Override
  public StatisticKonstrExport getParametrById(final long id) {
    final String _sql = "SELECT * FROM com_stat WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions are 1-based in SQLite binding, so the single placeholder in the query is
    // filled at index 1.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
      final int _cursorIndexOfDaily = _cursor.getColumnIndexOrThrow("daily");
      final int _cursorIndexOfKkal = _cursor.getColumnIndexOrThrow("kkal");
      final int _cursorIndexOfMasa = _cursor.getColumnIndexOrThrow("masa");
      final int _cursorIndexOfProtein = _cursor.getColumnIndexOrThrow("protein");
      final int _cursorIndexOfCarbon = _cursor.getColumnIndexOrThrow("carbon");
      final int _cursorIndexOfFat = _cursor.getColumnIndexOrThrow("fat");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfTm = _cursor.getColumnIndexOrThrow("tm");
      final int _cursorIndexOfSugar = _cursor.getColumnIndexOrThrow("sugar");
      final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
      final int _cursorIndexOfDprot = _cursor.getColumnIndexOrThrow("dprot");
      final int _cursorIndexOfDfat = _cursor.getColumnIndexOrThrow("dfat");
      final int _cursorIndexOfDcarb = _cursor.getColumnIndexOrThrow("dcarb");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final StatisticKonstrExport _result;
      if(_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        // The id is read with getInt, so the object's id holds only values that fit in an int,
        // even though the lookup argument is a long.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.product = _cursor.getString(_cursorIndexOfProduct);
        _result.daily = _cursor.getString(_cursorIndexOfDaily);
        _result.kkal = _cursor.getString(_cursorIndexOfKkal);
        _result.masa = _cursor.getString(_cursorIndexOfMasa);
        _result.protein = _cursor.getString(_cursorIndexOfProtein);
        _result.carbon = _cursor.getString(_cursorIndexOfCarbon);
        _result.fat = _cursor.getString(_cursorIndexOfFat);
        _result.weight = _cursor.getString(_cursorIndexOfWeight);
        _result.tm = _cursor.getString(_cursorIndexOfTm);
        _result.sugar = _cursor.getString(_cursorIndexOfSugar);
        _result.water = _cursor.getString(_cursorIndexOfWater);
        _result.dprot = _cursor.getString(_cursorIndexOfDprot);
        _result.dfat = _cursor.getString(_cursorIndexOfDfat);
        _result.dcarb = _cursor.getString(_cursorIndexOfDcarb);
        _result.date = _cursor.getString(_cursorIndexOfDate);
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
   * Returns at most 24 rows, one for each distinct product value, ordered by product text from
   * highest to lowest. Rows whose product is NULL form a single group, and that group sorts last
   * in DESC order.
   */
  @Override
  public List<StatisticKonstrExport> findFavorite() {
    // GROUP BY product without any aggregate makes SQLite take every other column from one row of
    // each group, and which row is not specified. The date, id and nutrient values in a returned
    // object can therefore come from any entry with that product. LIMIT 24 is applied after
    // grouping and sorting.
    final String _sql = "SELECT * FROM com_stat GROUP BY product ORDER BY product DESC LIMIT 24";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
      final int _cursorIndexOfDaily = _cursor.getColumnIndexOrThrow("daily");
      final int _cursorIndexOfKkal = _cursor.getColumnIndexOrThrow("kkal");
      final int _cursorIndexOfMasa = _cursor.getColumnIndexOrThrow("masa");
      final int _cursorIndexOfProtein = _cursor.getColumnIndexOrThrow("protein");
      final int _cursorIndexOfCarbon = _cursor.getColumnIndexOrThrow("carbon");
      final int _cursorIndexOfFat = _cursor.getColumnIndexOrThrow("fat");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfTm = _cursor.getColumnIndexOrThrow("tm");
      final int _cursorIndexOfSugar = _cursor.getColumnIndexOrThrow("sugar");
      final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
      final int _cursorIndexOfDprot = _cursor.getColumnIndexOrThrow("dprot");
      final int _cursorIndexOfDfat = _cursor.getColumnIndexOrThrow("dfat");
      final int _cursorIndexOfDcarb = _cursor.getColumnIndexOrThrow("dcarb");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // The list is pre-sized from getCount, which here counts groups, at most 24, not the rows in
      // the table.
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatisticKonstrExport _item;
        _item = new StatisticKonstrExport();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.product = _cursor.getString(_cursorIndexOfProduct);
        _item.daily = _cursor.getString(_cursorIndexOfDaily);
        _item.kkal = _cursor.getString(_cursorIndexOfKkal);
        _item.masa = _cursor.getString(_cursorIndexOfMasa);
        _item.protein = _cursor.getString(_cursorIndexOfProtein);
        _item.carbon = _cursor.getString(_cursorIndexOfCarbon);
        _item.fat = _cursor.getString(_cursorIndexOfFat);
        _item.weight = _cursor.getString(_cursorIndexOfWeight);
        _item.tm = _cursor.getString(_cursorIndexOfTm);
        _item.sugar = _cursor.getString(_cursorIndexOfSugar);
        _item.water = _cursor.getString(_cursorIndexOfWater);
        _item.dprot = _cursor.getString(_cursorIndexOfDprot);
        _item.dfat = _cursor.getString(_cursorIndexOfDfat);
        _item.dcarb = _cursor.getString(_cursorIndexOfDcarb);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows whose stored date falls on the given calendar day, or an empty list. The
   * argument has to be in the same day form that SQLite's DATE() produces, or nothing matches.
   */
  @Override
  public List<StatisticKonstrExport> getStatByDate(String date) {
    // DATE(date) reduces the stored text to its day part, so entries recorded at different times
    // on the same day all match one argument. A stored value that DATE() cannot parse becomes NULL
    // and never matches. Because every returned row has the same DATE(date), the ORDER BY leaves
    // their relative order to SQLite.
    final String _sql = "SELECT * FROM com_stat  WHERE  DATE(date) = ?  ORDER BY  DATE(date) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which no comparison matches, so the result is an empty list
    // instead of an error.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
      final int _cursorIndexOfDaily = _cursor.getColumnIndexOrThrow("daily");
      final int _cursorIndexOfKkal = _cursor.getColumnIndexOrThrow("kkal");
      final int _cursorIndexOfMasa = _cursor.getColumnIndexOrThrow("masa");
      final int _cursorIndexOfProtein = _cursor.getColumnIndexOrThrow("protein");
      final int _cursorIndexOfCarbon = _cursor.getColumnIndexOrThrow("carbon");
      final int _cursorIndexOfFat = _cursor.getColumnIndexOrThrow("fat");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfTm = _cursor.getColumnIndexOrThrow("tm");
      final int _cursorIndexOfSugar = _cursor.getColumnIndexOrThrow("sugar");
      final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
      final int _cursorIndexOfDprot = _cursor.getColumnIndexOrThrow("dprot");
      final int _cursorIndexOfDfat = _cursor.getColumnIndexOrThrow("dfat");
      final int _cursorIndexOfDcarb = _cursor.getColumnIndexOrThrow("dcarb");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatisticKonstrExport _item;
        _item = new StatisticKonstrExport();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.product = _cursor.getString(_cursorIndexOfProduct);
        _item.daily = _cursor.getString(_cursorIndexOfDaily);
        _item.kkal = _cursor.getString(_cursorIndexOfKkal);
        _item.masa = _cursor.getString(_cursorIndexOfMasa);
        _item.protein = _cursor.getString(_cursorIndexOfProtein);
        _item.carbon = _cursor.getString(_cursorIndexOfCarbon);
        _item.fat = _cursor.getString(_cursorIndexOfFat);
        _item.weight = _cursor.getString(_cursorIndexOfWeight);
        _item.tm = _cursor.getString(_cursorIndexOfTm);
        _item.sugar = _cursor.getString(_cursorIndexOfSugar);
        _item.water = _cursor.getString(_cursorIndexOfWater);
        _item.dprot = _cursor.getString(_cursorIndexOfDprot);
        _item.dfat = _cursor.getString(_cursorIndexOfDfat);
        _item.dcarb = _cursor.getString(_cursorIndexOfDcarb);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one object per calendar day between the two bounds, newest day first. On each object,
   * kkal, carbon, fat and protein are replaced by that day's totals, while the other fields come
   * from a single row of that day.
   */
  @Override
  public List<StatisticKonstrExport> getStatByBetweenDate(String startDate, String endDate) {
    // BETWEEN includes both ends, so a range with the same start and end covers exactly one day.
    // Each group is one day, and SUM adds that day's values. For example, kkal stored as 12.5 and
    // 7.5 on the same day sums to 20.0, which getString later returns as text. A day where a
    // summed column is NULL in every row gets a NULL total. The star expansion also puts the raw
    // columns into the result under the same names.
    final String _sql = "SELECT  * , SUM( kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein  FROM com_stat where DATE(date)  BETWEEN  ?  AND ? GROUP BY date(date)  ORDER BY  date(date) DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    // The end bound is placeholder 2. If the start is after the end in text order, BETWEEN matches
    // nothing and the list is empty. A null bound also matches nothing.
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
      final int _cursorIndexOfDaily = _cursor.getColumnIndexOrThrow("daily");
      final int _cursorIndexOfKkal = _cursor.getColumnIndexOrThrow("kkal");
      final int _cursorIndexOfMasa = _cursor.getColumnIndexOrThrow("masa");
      final int _cursorIndexOfProtein = _cursor.getColumnIndexOrThrow("protein");
      final int _cursorIndexOfCarbon = _cursor.getColumnIndexOrThrow("carbon");
      final int _cursorIndexOfFat = _cursor.getColumnIndexOrThrow("fat");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfTm = _cursor.getColumnIndexOrThrow("tm");
      final int _cursorIndexOfSugar = _cursor.getColumnIndexOrThrow("sugar");
      final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
      final int _cursorIndexOfDprot = _cursor.getColumnIndexOrThrow("dprot");
      final int _cursorIndexOfDfat = _cursor.getColumnIndexOrThrow("dfat");
      final int _cursorIndexOfDcarb = _cursor.getColumnIndexOrThrow("dcarb");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // These _1 lookups ask for the same names as the earlier lookups, so each pair resolves to
      // the same cursor index. The later assignments in the loop therefore write the same value a
      // second time.
      final int _cursorIndexOfKkal_1 = _cursor.getColumnIndexOrThrow("kkal");
      final int _cursorIndexOfCarbon_1 = _cursor.getColumnIndexOrThrow("carbon");
      final int _cursorIndexOfFat_1 = _cursor.getColumnIndexOrThrow("fat");
      final int _cursorIndexOfProtein_1 = _cursor.getColumnIndexOrThrow("protein");
      final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatisticKonstrExport _item;
        _item = new StatisticKonstrExport();
        // id, product, date and the other non-summed fields are taken from one row in the day's
        // group, not combined across the group. The id identifies only that one entry, not the
        // whole day.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.product = _cursor.getString(_cursorIndexOfProduct);
        _item.daily = _cursor.getString(_cursorIndexOfDaily);
        _item.kkal = _cursor.getString(_cursorIndexOfKkal);
        _item.masa = _cursor.getString(_cursorIndexOfMasa);
        _item.protein = _cursor.getString(_cursorIndexOfProtein);
        _item.carbon = _cursor.getString(_cursorIndexOfCarbon);
        _item.fat = _cursor.getString(_cursorIndexOfFat);
        _item.weight = _cursor.getString(_cursorIndexOfWeight);
        _item.tm = _cursor.getString(_cursorIndexOfTm);
        _item.sugar = _cursor.getString(_cursorIndexOfSugar);
        _item.water = _cursor.getString(_cursorIndexOfWater);
        _item.dprot = _cursor.getString(_cursorIndexOfDprot);
        _item.dfat = _cursor.getString(_cursorIndexOfDfat);
        _item.dcarb = _cursor.getString(_cursorIndexOfDcarb);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        // These four assignments come after the earlier ones, so whatever they read is the final
        // value of each field.
        _item.kkal = _cursor.getString(_cursorIndexOfKkal_1);
        _item.carbon = _cursor.getString(_cursorIndexOfCarbon_1);
        _item.fat = _cursor.getString(_cursorIndexOfFat_1);
        _item.protein = _cursor.getString(_cursorIndexOfProtein_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData holding the row with the highest date text, or null when the table is
   * empty. The value is re-read each time com_stat changes while the LiveData is in use.
   */
  @Override
  public LiveData<StatisticKonstrExport> getLastProd() {
    // Because there is no argument, the statement is bound once here and reused for every
    // recompute, not re-acquired each time.
    final String _sql = "SELECT * FROM com_stat  order by date desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute off the main thread when the LiveData becomes active, and
    // again after every invalidate call. getLiveData returns the LiveData that receives each
    // result.
    return new ComputableLiveData<StatisticKonstrExport>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected StatisticKonstrExport compute() {
        // The observer is created on the first compute only, so repeated recomputes do not
        // register duplicates. Its callback calls invalidate, which schedules another compute with
        // the same statement.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("com_stat") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, so registration lasts as long as this
          // ComputableLiveData keeps the observer in its field. Once the LiveData is no longer
          // referenced, the observer can be collected with it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is used on every compute, which is why only the cursor is
        // closed below and the statement stays open.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
          final int _cursorIndexOfDaily = _cursor.getColumnIndexOrThrow("daily");
          final int _cursorIndexOfKkal = _cursor.getColumnIndexOrThrow("kkal");
          final int _cursorIndexOfMasa = _cursor.getColumnIndexOrThrow("masa");
          final int _cursorIndexOfProtein = _cursor.getColumnIndexOrThrow("protein");
          final int _cursorIndexOfCarbon = _cursor.getColumnIndexOrThrow("carbon");
          final int _cursorIndexOfFat = _cursor.getColumnIndexOrThrow("fat");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfTm = _cursor.getColumnIndexOrThrow("tm");
          final int _cursorIndexOfSugar = _cursor.getColumnIndexOrThrow("sugar");
          final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
          final int _cursorIndexOfDprot = _cursor.getColumnIndexOrThrow("dprot");
          final int _cursorIndexOfDfat = _cursor.getColumnIndexOrThrow("dfat");
          final int _cursorIndexOfDcarb = _cursor.getColumnIndexOrThrow("dcarb");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final StatisticKonstrExport _result;
          if(_cursor.moveToFirst()) {
            _result = new StatisticKonstrExport();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.product = _cursor.getString(_cursorIndexOfProduct);
            _result.daily = _cursor.getString(_cursorIndexOfDaily);
            _result.kkal = _cursor.getString(_cursorIndexOfKkal);
            _result.masa = _cursor.getString(_cursorIndexOfMasa);
            _result.protein = _cursor.getString(_cursorIndexOfProtein);
            _result.carbon = _cursor.getString(_cursorIndexOfCarbon);
            _result.fat = _cursor.getString(_cursorIndexOfFat);
            _result.weight = _cursor.getString(_cursorIndexOfWeight);
            _result.tm = _cursor.getString(_cursorIndexOfTm);
            _result.sugar = _cursor.getString(_cursorIndexOfSugar);
            _result.water = _cursor.getString(_cursorIndexOfWater);
            _result.dprot = _cursor.getString(_cursorIndexOfDprot);
            _result.dfat = _cursor.getString(_cursorIndexOfDfat);
            _result.dcarb = _cursor.getString(_cursorIndexOfDcarb);
            _result.date = _cursor.getString(_cursorIndexOfDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this object is garbage-collected, because any later
      // invalidation still needs it. Releasing it earlier would hand a pooled statement back while
      // compute could still run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns a LiveData with one day's totals of kkal, carbon, fat and protein, re-read after every
   * change to com_stat. The argument is bound once and stays fixed for the life of this LiveData.
   */
  @Override
  public LiveData<StatisticKonstrExport> getDayResult(String date) {
    // Without GROUP BY, this aggregate always yields exactly one row, even when no entry matches
    // the day. In that case every column, including the sums, is NULL. The non-summed fields come
    // from one matching row.
    final String _sql = "SELECT *, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    return new ComputableLiveData<StatisticKonstrExport>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected StatisticKonstrExport compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("com_stat") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registration ties the observer to com_stat only, so writes to other tables do not
          // cause a recompute.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
          final int _cursorIndexOfDaily = _cursor.getColumnIndexOrThrow("daily");
          final int _cursorIndexOfKkal = _cursor.getColumnIndexOrThrow("kkal");
          final int _cursorIndexOfMasa = _cursor.getColumnIndexOrThrow("masa");
          final int _cursorIndexOfProtein = _cursor.getColumnIndexOrThrow("protein");
          final int _cursorIndexOfCarbon = _cursor.getColumnIndexOrThrow("carbon");
          final int _cursorIndexOfFat = _cursor.getColumnIndexOrThrow("fat");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfTm = _cursor.getColumnIndexOrThrow("tm");
          final int _cursorIndexOfSugar = _cursor.getColumnIndexOrThrow("sugar");
          final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
          final int _cursorIndexOfDprot = _cursor.getColumnIndexOrThrow("dprot");
          final int _cursorIndexOfDfat = _cursor.getColumnIndexOrThrow("dfat");
          final int _cursorIndexOfDcarb = _cursor.getColumnIndexOrThrow("dcarb");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfKkal_1 = _cursor.getColumnIndexOrThrow("kkal");
          final int _cursorIndexOfCarbon_1 = _cursor.getColumnIndexOrThrow("carbon");
          final int _cursorIndexOfFat_1 = _cursor.getColumnIndexOrThrow("fat");
          final int _cursorIndexOfProtein_1 = _cursor.getColumnIndexOrThrow("protein");
          final StatisticKonstrExport _result;
          // moveToFirst succeeds for every call, because the aggregate always returns a row. On a
          // day with no entries, subscribers therefore receive an object whose string fields are
          // all null, not a null value.
          if(_cursor.moveToFirst()) {
            _result = new StatisticKonstrExport();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.product = _cursor.getString(_cursorIndexOfProduct);
            _result.daily = _cursor.getString(_cursorIndexOfDaily);
            _result.kkal = _cursor.getString(_cursorIndexOfKkal);
            _result.masa = _cursor.getString(_cursorIndexOfMasa);
            _result.protein = _cursor.getString(_cursorIndexOfProtein);
            _result.carbon = _cursor.getString(_cursorIndexOfCarbon);
            _result.fat = _cursor.getString(_cursorIndexOfFat);
            _result.weight = _cursor.getString(_cursorIndexOfWeight);
            _result.tm = _cursor.getString(_cursorIndexOfTm);
            _result.sugar = _cursor.getString(_cursorIndexOfSugar);
            _result.water = _cursor.getString(_cursorIndexOfWater);
            _result.dprot = _cursor.getString(_cursorIndexOfDprot);
            _result.dfat = _cursor.getString(_cursorIndexOfDfat);
            _result.dcarb = _cursor.getString(_cursorIndexOfDcarb);
            _result.date = _cursor.getString(_cursorIndexOfDate);
            // The lookups for these four fields use the same names as the earlier reads, so these
            // assignments write the same values again and end up as the fields' final values.
            _result.kkal = _cursor.getString(_cursorIndexOfKkal_1);
            _result.carbon = _cursor.getString(_cursorIndexOfCarbon_1);
            _result.fat = _cursor.getString(_cursorIndexOfFat_1);
            _result.protein = _cursor.getString(_cursorIndexOfProtein_1);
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
    }.getLiveData();
  }

  /**
   * Runs the same single-day totals query as getDayResult once, on the calling thread, and returns
   * a plain object. Nothing reruns the query later, so the statement is released as soon as the
   * row has been read.
   */
  @Override
  public StatisticKonstrExport getDayResultAsync(String date) {
    final String _sql = "SELECT *, SUM(kkal) AS kkal ,SUM(carbon) AS carbon ,SUM(fat) AS fat, SUM(protein) AS protein FROM com_stat  WHERE  DATE(date) =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
      final int _cursorIndexOfDaily = _cursor.getColumnIndexOrThrow("daily");
      final int _cursorIndexOfKkal = _cursor.getColumnIndexOrThrow("kkal");
      final int _cursorIndexOfMasa = _cursor.getColumnIndexOrThrow("masa");
      final int _cursorIndexOfProtein = _cursor.getColumnIndexOrThrow("protein");
      final int _cursorIndexOfCarbon = _cursor.getColumnIndexOrThrow("carbon");
      final int _cursorIndexOfFat = _cursor.getColumnIndexOrThrow("fat");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfTm = _cursor.getColumnIndexOrThrow("tm");
      final int _cursorIndexOfSugar = _cursor.getColumnIndexOrThrow("sugar");
      final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
      final int _cursorIndexOfDprot = _cursor.getColumnIndexOrThrow("dprot");
      final int _cursorIndexOfDfat = _cursor.getColumnIndexOrThrow("dfat");
      final int _cursorIndexOfDcarb = _cursor.getColumnIndexOrThrow("dcarb");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfKkal_1 = _cursor.getColumnIndexOrThrow("kkal");
      final int _cursorIndexOfCarbon_1 = _cursor.getColumnIndexOrThrow("carbon");
      final int _cursorIndexOfFat_1 = _cursor.getColumnIndexOrThrow("fat");
      final int _cursorIndexOfProtein_1 = _cursor.getColumnIndexOrThrow("protein");
      final StatisticKonstrExport _result;
      // As with getDayResult, the aggregate always produces a row, so the null branch is not
      // reached for an empty day. The caller gets an object whose string fields are null.
      if(_cursor.moveToFirst()) {
        _result = new StatisticKonstrExport();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.product = _cursor.getString(_cursorIndexOfProduct);
        _result.daily = _cursor.getString(_cursorIndexOfDaily);
        _result.kkal = _cursor.getString(_cursorIndexOfKkal);
        _result.masa = _cursor.getString(_cursorIndexOfMasa);
        _result.protein = _cursor.getString(_cursorIndexOfProtein);
        _result.carbon = _cursor.getString(_cursorIndexOfCarbon);
        _result.fat = _cursor.getString(_cursorIndexOfFat);
        _result.weight = _cursor.getString(_cursorIndexOfWeight);
        _result.tm = _cursor.getString(_cursorIndexOfTm);
        _result.sugar = _cursor.getString(_cursorIndexOfSugar);
        _result.water = _cursor.getString(_cursorIndexOfWater);
        _result.dprot = _cursor.getString(_cursorIndexOfDprot);
        _result.dfat = _cursor.getString(_cursorIndexOfDfat);
        _result.dcarb = _cursor.getString(_cursorIndexOfDcarb);
        _result.date = _cursor.getString(_cursorIndexOfDate);
        _result.kkal = _cursor.getString(_cursorIndexOfKkal_1);
        _result.carbon = _cursor.getString(_cursorIndexOfCarbon_1);
        _result.fat = _cursor.getString(_cursorIndexOfFat_1);
        _result.protein = _cursor.getString(_cursorIndexOfProtein_1);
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
   * Observable form of getStatByDate: it uses the same one-day filter, but the whole list is
   * rebuilt after every write to com_stat, including inserts and deletes made through this class.
   * The argument is bound once, so the day cannot change for a given LiveData.
   */
  @Override
  public LiveData<List<StatisticKonstrExport>> getLastDaysStat(String date) {
    // Every matching row has the same DATE(date), so the ORDER BY leaves their relative order to
    // SQLite.
    final String _sql = "SELECT * FROM com_stat  WHERE  DATE(date) = ?  ORDER BY  date(date) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    return new ComputableLiveData<List<StatisticKonstrExport>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<StatisticKonstrExport> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("com_stat") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Only the first compute reaches this line, because later computes find _observer
          // already set.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
          final int _cursorIndexOfDaily = _cursor.getColumnIndexOrThrow("daily");
          final int _cursorIndexOfKkal = _cursor.getColumnIndexOrThrow("kkal");
          final int _cursorIndexOfMasa = _cursor.getColumnIndexOrThrow("masa");
          final int _cursorIndexOfProtein = _cursor.getColumnIndexOrThrow("protein");
          final int _cursorIndexOfCarbon = _cursor.getColumnIndexOrThrow("carbon");
          final int _cursorIndexOfFat = _cursor.getColumnIndexOrThrow("fat");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfTm = _cursor.getColumnIndexOrThrow("tm");
          final int _cursorIndexOfSugar = _cursor.getColumnIndexOrThrow("sugar");
          final int _cursorIndexOfWater = _cursor.getColumnIndexOrThrow("water");
          final int _cursorIndexOfDprot = _cursor.getColumnIndexOrThrow("dprot");
          final int _cursorIndexOfDfat = _cursor.getColumnIndexOrThrow("dfat");
          final int _cursorIndexOfDcarb = _cursor.getColumnIndexOrThrow("dcarb");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          // A new list is built on each recompute, so a list already delivered to subscribers is
          // never modified afterwards.
          final List<StatisticKonstrExport> _result = new ArrayList<StatisticKonstrExport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StatisticKonstrExport _item;
            _item = new StatisticKonstrExport();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.product = _cursor.getString(_cursorIndexOfProduct);
            _item.daily = _cursor.getString(_cursorIndexOfDaily);
            _item.kkal = _cursor.getString(_cursorIndexOfKkal);
            _item.masa = _cursor.getString(_cursorIndexOfMasa);
            _item.protein = _cursor.getString(_cursorIndexOfProtein);
            _item.carbon = _cursor.getString(_cursorIndexOfCarbon);
            _item.fat = _cursor.getString(_cursorIndexOfFat);
            _item.weight = _cursor.getString(_cursorIndexOfWeight);
            _item.tm = _cursor.getString(_cursorIndexOfTm);
            _item.sugar = _cursor.getString(_cursorIndexOfSugar);
            _item.water = _cursor.getString(_cursorIndexOfWater);
            _item.dprot = _cursor.getString(_cursorIndexOfDprot);
            _item.dfat = _cursor.getString(_cursorIndexOfDfat);
            _item.dcarb = _cursor.getString(_cursorIndexOfDcarb);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement stays alive until this object is collected, because any invalidation
      // can run compute again with it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
