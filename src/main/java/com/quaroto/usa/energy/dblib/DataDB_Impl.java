/*
 * Implements the DataDB Room database. It creates, drops and validates the schema of three tables
 * (com_stat, com_weight, KonstrTime) and hands out one lazily built DAO per interface. Room calls
 * createOpenHelper to get the SQLite helper. The delegate inside that helper builds the tables,
 * checks the on-disk schema against the expected one, and on open stores the database and starts
 * the invalidation tracker, which watches the same three tables. The DAO getters and
 * clearAllTables all work through that shared database, and the mCallbacks listeners are told
 * about create, open and destructive migration.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataDB_Impl extends DataDB {
  // DAO instance created on first use; volatile so that the unlocked null check in listItemStat
  // sees a fully built object published by another thread.
  private volatile ListItemStat _listItemStat;

  // Lazily created weight DAO, guarded the same way as _listItemStat.
  private volatile ListItemWeight _listItemWeight;

  // Lazily created time-settings DAO, guarded the same way as _listItemStat.
  private volatile ListItemSettTime _listItemSettTime;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4 is given to the delegate. RoomOpenHelper compares the hash strings passed
    // at the end of this call with the hash stored in room_master_table to decide whether the file
    // matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // kkal is the only nullable column in com_stat; every other column, numbers included, is
        // NOT NULL TEXT, and onValidateSchema must declare the same nullability or validation
        // fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `com_stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product` TEXT NOT NULL, `daily` TEXT NOT NULL, `kkal` TEXT, `masa` TEXT NOT NULL, `protein` TEXT NOT NULL, `carbon` TEXT NOT NULL, `fat` TEXT NOT NULL, `weight` TEXT NOT NULL, `tm` TEXT NOT NULL, `sugar` TEXT NOT NULL, `water` TEXT NOT NULL, `dprot` TEXT NOT NULL, `dfat` TEXT NOT NULL, `dcarb` TEXT NOT NULL, `date` TEXT NOT NULL)");
        // This index on id must also be listed in _indicesComStat below, because index sets are
        // part of the TableInfo comparison.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_com_stat_id` ON `com_stat` (`id`)");
        // com_weight is keyed by a text id rather than an autoincrement integer, so callers supply
        // the key themselves; date may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `com_weight` (`id` TEXT NOT NULL, `date` TEXT, `weight` REAL NOT NULL, PRIMARY KEY(`id`))");
        // In KonstrTime only title may be null; time_m is text, while procent and isOn are stored
        // as integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KonstrTime` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `time_m` TEXT NOT NULL, `procent` INTEGER NOT NULL, `isOn` INTEGER NOT NULL)");
        // Room's bookkeeping table: INSERT OR REPLACE keeps a single row with id 42 holding the
        // hash, which must equal the first hash passed to RoomOpenHelper for later opens to accept
        // the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '944e49a386349a37958be5f086e66bae')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the same three tables are dropped first, and only then
        // is each registered callback notified.
        _db.execSQL("DROP TABLE IF EXISTS `com_stat`");
        _db.execSQL("DROP TABLE IF EXISTS `com_weight`");
        _db.execSQL("DROP TABLE IF EXISTS `KonstrTime`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Listeners run after createAllTables has built the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialized and before callbacks run, so both can
        // use the open database.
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
        // Removes FTS sync triggers before migrations run; this database declares no FTS shadow
        // tables in createInvalidationTracker.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsComStat = new HashMap<String, TableInfo.Column>(16);
        // Column arguments are name, SQL type, not-null flag, primary-key position (1 for the
        // single key column, 0 otherwise), default value and origin; e.g. id is INTEGER, not null,
        // key position 1, matching the CREATE TABLE statement.
        _columnsComStat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComStat.put("daily", new TableInfo.Column("daily", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here, mirroring the missing NOT NULL on kkal in createAllTables.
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
        _indicesComStat.add(new TableInfo.Index("index_com_stat_id", false, Arrays.asList("id")));
        final TableInfo _infoComStat = new TableInfo("com_stat", _columnsComStat, _foreignKeysComStat, _indicesComStat);
        // TableInfo.read loads the live table definition; equals compares columns, foreign keys
        // and indices, so a change in type, nullability or the id index fails validation.
        final TableInfo _existingComStat = TableInfo.read(_db, "com_stat");
        if (! _infoComStat.equals(_existingComStat)) {
          // The message names the table and its entity class, then prints both schemas for
          // comparison.
          return new RoomOpenHelper.ValidationResult(false, "com_stat(com.quaroto.usa.energy.ktln.StatisticKonstrExport).\n"
                  + " Expected:\n" + _infoComStat + "\n"
                  + " Found:\n" + _existingComStat);
        }
        final HashMap<String, TableInfo.Column> _columnsComWeight = new HashMap<String, TableInfo.Column>(3);
        // Text primary key at position 1, matching PRIMARY KEY(`id`) in the CREATE TABLE
        // statement.
        _columnsComWeight.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComWeight.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "944e49a386349a37958be5f086e66bae", "bc046a9fcd2f01d5ffd21106a5916892");
    // The database file name and the open callback come from Room's configuration, and the factory
    // held there decides which helper implementation is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the three named
    // tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "com_stat","com_weight","KonstrTime");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes, checkpoint and VACUUM below do disk
    // work synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `com_stat`");
      _db.execSQL("DELETE FROM `com_weight`");
      _db.execSQL("DELETE FROM `KonstrTime`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies the log back into the main file,
      // so VACUUM can then reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ListItemStat listItemStat() {
    // Double-checked locking: once the DAO is set it is returned without locking, and the second
    // check inside the lock stops two threads from each building one.
    if (_listItemStat != null) {
      return _listItemStat;
    } else {
      synchronized(this) {
        if(_listItemStat == null) {
          _listItemStat = new ListItemStat_DataDB_Impl(this);
        }
        return _listItemStat;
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
          _listItemSettTime = new ListItemSettTime_DataDB_Impl(this);
        }
        return _listItemSettTime;
      }
    }
  }
}
