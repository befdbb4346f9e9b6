/*
 * Opens a version-1 Room database with five tables: com_prod (products keyed by idbase),
 * com_weight, KonstrTime, com_stat and fts_food. Room's open helper calls the delegate to create
 * or drop all five tables and to check the stored identity hash. It also compares each live table
 * with its expected description before onOpen records the connection and starts change tracking on
 * all five. clearAllTables empties every table in one transaction. Five getters each lazily build
 * one DAO instance that keeps this database for its queries.
 */
package com.quaroto.usa.energy.dblib;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database implementation for ParametrsDB_TEMP. The tables are those of DataDB plus com_prod and
 * fts_food; com_stat, com_weight and KonstrTime are created and validated exactly as in DataDB_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ParametrsDB_TEMP_Impl extends ParametrsDB_TEMP {
  // Each of the five DAO fields is volatile and is filled at most once by its getter while holding
  // the database's lock, so repeated calls return the same object.
  private volatile ListItemParametrs _listItemParametrs;

  private volatile searchItems _searchItems;

  private volatile ListItemWeight _listItemWeight;

  private volatile ListItemSettTime _listItemSettTime;

  private volatile ListItemStat _listItemStat;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two hashes differ from those of the com_prod-only
    // databases, so a file stamped by one of them fails this helper's identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `com_prod` (`idbase` TEXT NOT NULL, `title` TEXT, `protein` TEXT, `fat` TEXT, `carbon` TEXT, `kkal` TEXT, `water` TEXT, `sugar` TEXT, `category` TEXT, `barcode` TEXT, `weight` TEXT, PRIMARY KEY(`idbase`))");
        // id is a text primary key. weight must be present as a REAL, while date may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `com_weight` (`id` TEXT NOT NULL, `date` TEXT, `weight` REAL NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite keep the highest id issued in sqlite_sequence, so ids are
        // never reused. If the last row had id 7 and is deleted, the next insert still gets 8.
        // procent and isOn are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KonstrTime` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `time_m` TEXT NOT NULL, `procent` INTEGER NOT NULL, `isOn` INTEGER NOT NULL)");
        // Every column except id and kkal is NOT NULL text. An insert with a null product, date or
        // any other of those 14 columns fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `com_stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product` TEXT NOT NULL, `daily` TEXT NOT NULL, `kkal` TEXT, `masa` TEXT NOT NULL, `protein` TEXT NOT NULL, `carbon` TEXT NOT NULL, `fat` TEXT NOT NULL, `weight` TEXT NOT NULL, `tm` TEXT NOT NULL, `sugar` TEXT NOT NULL, `water` TEXT NOT NULL, `dprot` TEXT NOT NULL, `dfat` TEXT NOT NULL, `dcarb` TEXT NOT NULL, `date` TEXT NOT NULL)");
        // The validator expects an index with exactly this name on com_stat(id), so the name
        // cannot change without failing validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_com_stat_id` ON `com_stat` (`id`)");
        // fts_food is created as an ordinary table, not a virtual one. Its key is the pair
        // (idbase, title), so the same idbase can appear in several rows as long as the titles
        // differ, and kkal is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fts_food` (`idbase` TEXT NOT NULL, `title` TEXT NOT NULL, `kkal` TEXT NOT NULL, PRIMARY KEY(`idbase`, `title`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The value stored in row 42 has to equal the first hash passed to RoomOpenHelper below,
        // or opening fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6155c57a5adec57e9ad2b054cff4f77')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // None of the tables has foreign keys, so the drop order does not matter. Callbacks are
        // told of the destructive migration once, after all five tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `com_prod`");
        _db.execSQL("DROP TABLE IF EXISTS `com_weight`");
        _db.execSQL("DROP TABLE IF EXISTS `KonstrTime`");
        _db.execSQL("DROP TABLE IF EXISTS `com_stat`");
        _db.execSQL("DROP TABLE IF EXISTS `fts_food`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when none were registered on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and change tracking is set up before callbacks run, so work
        // they start sees both.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrations run. fts_food is a plain table
        // that needs none, so onPostMigrate puts nothing back.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Tables are checked in creation order, and the method returns at the first mismatch. If
        // both com_weight and com_stat differ, only com_weight is reported.
        final HashMap<String, TableInfo.Column> _columnsComProd = new HashMap<String, TableInfo.Column>(11);
        // The arguments are name, affinity, NOT NULL flag, primary key position (0 means not a key
        // column) and a default value, which is null throughout.
        _columnsComProd.put("idbase", new TableInfo.Column("idbase", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComProd.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComProd.put("protein", new TableInfo.Column("protein", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComProd.put("fat", new TableInfo.Column("fat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComProd.put("carbon", new TableInfo.Column("carbon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComProd.put("kkal", new TableInfo.Column("kkal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComProd.put("water", new TableInfo.Column("water", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComProd.put("sugar", new TableInfo.Column("sugar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComProd.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComProd.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComProd.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComProd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComProd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComProd = new TableInfo("com_prod", _columnsComProd, _foreignKeysComProd, _indicesComProd);
        // Reads the live table's columns, foreign keys and indices for comparison with the
        // expected description.
        final TableInfo _existingComProd = TableInfo.read(_db, "com_prod");
        if (! _infoComProd.equals(_existingComProd)) {
          // When this result is invalid, Room's helper throws, and the database is not opened.
          return new RoomOpenHelper.ValidationResult(false, "com_prod(com.quaroto.usa.energy.dblib.KonstrFoodDB).\n"
                  + " Expected:\n" + _infoComProd + "\n"
                  + " Found:\n" + _existingComProd);
        }
        final HashMap<String, TableInfo.Column> _columnsComWeight = new HashMap<String, TableInfo.Column>(3);
        _columnsComWeight.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComWeight.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // weight is the only non-key column here marked NOT NULL, matching REAL NOT NULL in
        // createAllTables.
        _columnsComWeight.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComWeight = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComWeight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComWeight = new TableInfo("com_weight", _columnsComWeight, _foreignKeysComWeight, _indicesComWeight);
        final TableInfo _existingComWeight = TableInfo.read(_db, "com_weight");
        if (! _infoComWeight.equals(_existingComWeight)) {
          return new RoomOpenHelper.ValidationResult(false, "com_weight(com.quaroto.usa.energy.old.threads.WeightKonstr).\n"
                  + " Expected:\n" + _infoComWeight + "\n"
                  + " Found:\n" + _existingComWeight);
        }
        final HashMap<String, TableInfo.Column> _columnsKonstrTime = new HashMap<String, TableInfo.Column>(5);
        _columnsKonstrTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKonstrTime.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKonstrTime.put("time_m", new TableInfo.Column("time_m", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // procent and isOn must be non-null integers, as in the CREATE statement.
        _columnsKonstrTime.put("procent", new TableInfo.Column("procent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKonstrTime.put("isOn", new TableInfo.Column("isOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKonstrTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKonstrTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKonstrTime = new TableInfo("KonstrTime", _columnsKonstrTime, _foreignKeysKonstrTime, _indicesKonstrTime);
        final TableInfo _existingKonstrTime = TableInfo.read(_db, "KonstrTime");
        if (! _infoKonstrTime.equals(_existingKonstrTime)) {
          return new RoomOpenHelper.ValidationResult(false, "KonstrTime(com.quaroto.usa.energy.konstr.KonstrTime2).\n"
                  + " Expected:\n" + _infoKonstrTime + "\n"
                  + " Found:\n" + _existingKonstrTime);
        }
        // The map is sized for the 16 columns. kkal is the only one with the NOT NULL flag false.
        final HashMap<String, TableInfo.Column> _columnsComStat = new HashMap<String, TableInfo.Column>(16);
        _columnsComStat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("daily", new TableInfo.Column("daily", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("kkal", new TableInfo.Column("kkal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("masa", new TableInfo.Column("masa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("protein", new TableInfo.Column("protein", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("carbon", new TableInfo.Column("carbon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("fat", new TableInfo.Column("fat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("tm", new TableInfo.Column("tm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("sugar", new TableInfo.Column("sugar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("water", new TableInfo.Column("water", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("dprot", new TableInfo.Column("dprot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("dfat", new TableInfo.Column("dfat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("dcarb", new TableInfo.Column("dcarb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComStat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComStat = new HashSet<TableInfo.Index>(1);
        // The expected index is non-unique and covers only id. A com_stat table without
        // index_com_stat_id fails this check even when its columns match.
        _indicesComStat.add(new TableInfo.Index("index_com_stat_id", false, Arrays.asList("id")));
        final TableInfo _infoComStat = new TableInfo("com_stat", _columnsComStat, _foreignKeysComStat, _indicesComStat);
        final TableInfo _existingComStat = TableInfo.read(_db, "com_stat");
        if (! _infoComStat.equals(_existingComStat)) {
          return new RoomOpenHelper.ValidationResult(false, "com_stat(com.quaroto.usa.energy.ktln.StatisticKonstrExport).\n"
                  + " Expected:\n" + _infoComStat + "\n"
                  + " Found:\n" + _existingComStat);
        }
        final HashMap<String, TableInfo.Column> _columnsFtsFood = new HashMap<String, TableInfo.Column>(3);
        _columnsFtsFood.put("idbase", new TableInfo.Column("idbase", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions 1 and 2 follow the order in PRIMARY KEY(idbase, title). A table keyed as
        // (title, idbase) would not match.
        _columnsFtsFood.put("title", new TableInfo.Column("title", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFtsFood.put("kkal", new TableInfo.Column("kkal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFtsFood = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFtsFood = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFtsFood = new TableInfo("fts_food", _columnsFtsFood, _foreignKeysFtsFood, _indicesFtsFood);
        final TableInfo _existingFtsFood = TableInfo.read(_db, "fts_food");
        if (! _infoFtsFood.equals(_existingFtsFood)) {
          return new RoomOpenHelper.ValidationResult(false, "fts_food(com.quaroto.usa.energy.db_ktln.fts_food).\n"
                  + " Expected:\n" + _infoFtsFood + "\n"
                  + " Found:\n" + _existingFtsFood);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b6155c57a5adec57e9ad2b054cff4f77", "3ec1a7943857cb7e0be717d1cf0c0e4f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can subscribe to any of these five names. The empty shadow map means fts_food is
    // tracked as the plain table it is.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "com_prod","com_weight","KonstrTime","com_stat","fts_food");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All five deletes share one transaction, so an error part-way leaves every table as it was.
      // DELETE does not reset sqlite_sequence, so new KonstrTime and com_stat ids continue from
      // the old maximum.
      _db.execSQL("DELETE FROM `com_prod`");
      _db.execSQL("DELETE FROM `com_weight`");
      _db.execSQL("DELETE FROM `KonstrTime`");
      _db.execSQL("DELETE FROM `com_stat`");
      _db.execSQL("DELETE FROM `fts_food`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint pushes the deletions out of the write-ahead log before VACUUM compacts
      // the file. VACUUM is skipped while an outer transaction is open, because SQLite rejects it
      // there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ListItemParametrs listParametrs() {
    if (_listItemParametrs != null) {
      return _listItemParametrs;
    } else {
      synchronized(this) {
        if(_listItemParametrs == null) {
          // Re-checking under the lock stops two threads from each creating a product DAO.
          _listItemParametrs = new ListItemParametrs_ParametrsDB_TEMP_Impl(this);
        }
        return _listItemParametrs;
      }
    }
  }

  @Override
  public searchItems searchItems() {
    if (_searchItems != null) {
      return _searchItems;
    } else {
      synchronized(this) {
        if(_searchItems == null) {
          // The search DAO is built once in the same way and gets this database as its owner.
          _searchItems = new searchItems_ParametrsDB_TEMP_Impl(this);
        }
        return _searchItems;
      }
    }
  }

  @Override
  public ListItemWeight listItemWeight() {
    if (_listItemWeight != null) {
      return _listItemWeight;
    } else {
      synchronized(this) {
        if(_listItemWeight == null) {
          // Builds the weight DAO from the class ListItemWeight_DataDB_Impl and passes it this
          // database.
          _listItemWeight = new ListItemWeight_DataDB_Impl(this);
        }
        return _listItemWeight;
      }
    }
  }

  @Override
  public ListItemSettTime listItemSettTime() {
    if (_listItemSettTime != null) {
      return _listItemSettTime;
    } else {
      synchronized(this) {
        if(_listItemSettTime == null) {
          // Builds the time-settings DAO from ListItemSettTime_DataDB_Impl, again bound to this
          // database.
          _listItemSettTime = new ListItemSettTime_DataDB_Impl(this);
        }
        return _listItemSettTime;
      }
    }
  }

  @Override
  public ListItemStat listItemStat() {
    if (_listItemStat != null) {
      return _listItemStat;
    } else {
      synchronized(this) {
        if(_listItemStat == null) {
          // Builds the statistics DAO once; later calls return the cached instance.
          _listItemStat = new ListItemStat_ParametrsDB_TEMP_Impl(this);
        }
        return _listItemStat;
      }
    }
  }
}
