/*
 * Room database implementation for PlayerDatabase. createOpenHelper sets up a RoomOpenHelper whose
 * delegate creates the playerDatabase table and room_master_table. On open it checks that the
 * table on disk has exactly the expected columns, and it notifies registered callbacks on create,
 * open and destructive migration. The invalidation tracker watches playerDatabase alone,
 * clearAllTables empties it, and playerDao lazily builds one PlayerDao_Impl per database instance.
 */
package developers.nicotom.ntfut23.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerDatabase_Impl extends PlayerDatabase {
  // volatile so the unlocked read in playerDao sees a fully built DAO once another thread has
  // published it.
  private volatile PlayerDao _playerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper calls this delegate while opening, creating and migrating. The two hash
    // strings passed after it are checked against the row stored in room_master_table, so they and
    // the table definition must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(382) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is declared without NOT NULL, matching the boxed fields of PlayerEntity.
        // The column set must equal the one built in onValidateSchema, or every open fails
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playerDatabase` (`id` INTEGER, `year` INTEGER, `league` INTEGER, `club` INTEGER, `nation` INTEGER, `rating` INTEGER, `rating1` INTEGER, `rating2` INTEGER, `rating3` INTEGER, `rating4` INTEGER, `rating5` INTEGER, `rating6` INTEGER, `fullName` TEXT, `shortName` TEXT, `cardName` TEXT, `position` TEXT, `cardType` TEXT, `altPosition1` TEXT, `altPosition2` TEXT, `altPosition3` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // One row with the fixed id 42 holds the identity hash; INSERT OR REPLACE keeps it to a
        // single row when the tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6bba97fcfbe17894a6cd3dc236e25c1d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `playerDatabase`");
        // mCallbacks is null when no callbacks were registered, hence the guard in this and the
        // next two callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker is set up on it, so later work
        // through this database uses the same handle.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPlayerDatabase = new HashMap<String, TableInfo.Column>(20);
        // Arguments are name, type, notNull, primary-key position, default and origin; id alone
        // has position 1 and no column is NOT NULL.
        _columnsPlayerDatabase.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("league", new TableInfo.Column("league", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("club", new TableInfo.Column("club", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("nation", new TableInfo.Column("nation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("rating1", new TableInfo.Column("rating1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("rating2", new TableInfo.Column("rating2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("rating3", new TableInfo.Column("rating3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("rating4", new TableInfo.Column("rating4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("rating5", new TableInfo.Column("rating5", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("rating6", new TableInfo.Column("rating6", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("cardName", new TableInfo.Column("cardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("altPosition1", new TableInfo.Column("altPosition1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("altPosition2", new TableInfo.Column("altPosition2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerDatabase.put("altPosition3", new TableInfo.Column("altPosition3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerDatabase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerDatabase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerDatabase = new TableInfo("playerDatabase", _columnsPlayerDatabase, _foreignKeysPlayerDatabase, _indicesPlayerDatabase);
        // Reads the live table description; equals compares columns, foreign keys and indices, and
        // both expected sets of keys and indices here are empty.
        final TableInfo _existingPlayerDatabase = TableInfo.read(_db, "playerDatabase");
        if (! _infoPlayerDatabase.equals(_existingPlayerDatabase)) {
          // The message carries the expected and the found table description side by side, so a
          // schema drift can be diagnosed.
          return new RoomOpenHelper.ValidationResult(false, "playerDatabase(developers.nicotom.ntfut23.databases.PlayerEntity).\n"
                  + " Expected:\n" + _infoPlayerDatabase + "\n"
                  + " Found:\n" + _existingPlayerDatabase);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6bba97fcfbe17894a6cd3dc236e25c1d", "89e2a03338e4dd859310afbf017630e5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so the builder decides what SQLite
    // layer is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; only changes to playerDatabase are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playerDatabase");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `playerDatabase`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally, so a failed DELETE still releases it; without
      // setTransactionSuccessful the delete rolls back.
      super.endTransaction();
      // A full WAL checkpoint first moves the deletion into the main file, so the following VACUUM
      // can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Type converters required by the DAO, keyed by the DAO interface.
    _typeConvertersMap.put(PlayerDao.class, PlayerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: this database declares no auto-migration specs, and getAutoMigrations below returns
    // none.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PlayerDao playerDao() {
    // Fast path without locking once the DAO exists; the second null check inside synchronized
    // stops two threads each building one.
    if (_playerDao != null) {
      return _playerDao;
    } else {
      synchronized(this) {
        if(_playerDao == null) {
          _playerDao = new PlayerDao_Impl(this);
        }
        return _playerDao;
      }
    }
  }
}
