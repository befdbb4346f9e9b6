/*
 * Room's implementation of Prod_DB builds three things: the open helper that creates, drops and
 * checks the com_prod table, the invalidation tracker that watches that table, and the one
 * ListItemParametrs DAO. RoomOpenHelper calls the delegate as the file needs it. createAllTables
 * runs for a new file and dropAllTables for a destructive migration. onValidateSchema compares the
 * table in the file with the entity. onOpen hands the open database to the invalidation tracker
 * and the callbacks. clearAllTables empties the table and then compacts the file.
 */
package com.quaroto.usa.energy.dblib;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database implementation for Prod_DB: the com_prod table only. AppDatabase, ParametrsDB,
 * ParametrsDB_ and Prod_DB have the same schema and so the same identity hashes; the first three
 * share the file "myDBprod".
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Prod_DB_Impl extends Prod_DB {
  // Volatile, so the unlocked read in listParametrs sees a fully built DAO.
  private volatile ListItemParametrs _listItemParametrs;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings after the delegate are the identity hash and the legacy hash; a file whose
    // stored hash matches neither is refused when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // idbase is the primary key and the only NOT NULL column; every figure, kkal and weight
        // included, is stored as nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `com_prod` (`idbase` TEXT NOT NULL, `title` TEXT, `protein` TEXT, `fat` TEXT, `carbon` TEXT, `kkal` TEXT, `water` TEXT, `sugar` TEXT, `category` TEXT, `barcode` TEXT, `weight` TEXT, PRIMARY KEY(`idbase`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row however often the tables are created; the hash
        // must equal the first one passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a390e20bca7bb52e9752d0be1c5288a2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped before the callbacks hear of it, so onDestructiveMigration already
        // sees it gone.
        _db.execSQL("DROP TABLE IF EXISTS `com_prod`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored first, because the tracker set up on the next line works on it.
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
        // Removes Room's FTS content-sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // One expected column per entity field, eleven in all, matching the CREATE TABLE above; if
        // one of the two changes without the other, validation fails.
        final HashMap<String, TableInfo.Column> _columnsComProd = new HashMap<String, TableInfo.Column>(11);
        // true and 1 mark idbase as NOT NULL and first in the primary key; every other column is
        // nullable and outside the key.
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
        // Reads the table as it stands in the file; equals compares its name, columns, foreign
        // keys and indices.
        final TableInfo _existingComProd = TableInfo.read(_db, "com_prod");
        if (! _infoComProd.equals(_existingComProd)) {
          // A false result makes the open fail with this text, which prints the expected and the
          // found table side by side.
          return new RoomOpenHelper.ValidationResult(false, "com_prod(com.quaroto.usa.energy.dblib.KonstrFoodDB).\n"
                  + " Expected:\n" + _infoComProd + "\n"
                  + " Found:\n" + _existingComProd);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a390e20bca7bb52e9752d0be1c5288a2", "45e68f4fcd25e60117dea25c51d2b013");
    // The file name comes from the configuration, "Prod_DB" as Prod_DB.getInstance passes it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches com_prod alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "com_prod");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the builder in Prod_DB does not allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction, so it commits as one step.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `com_prod`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full checkpoint writes the WAL back into the main file
      // before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds one
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ListItemParametrs listParametrs() {
    // Created once per database object; the unlocked check serves later calls, and the locked one
    // keeps two threads from creating two DAOs.
    if (_listItemParametrs != null) {
      return _listItemParametrs;
    } else {
      synchronized(this) {
        if(_listItemParametrs == null) {
          _listItemParametrs = new ListItemParametrs_Prod_DB_Impl(this);
        }
        return _listItemParametrs;
      }
    }
  }
}
