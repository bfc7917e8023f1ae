/*
 * Implements SbcDatabase for Room. It builds the SQLite open helper, whose delegate creates,
 * drops, opens and validates the single SbcDatabase21 table. It also sets up change tracking for
 * that table and hands out one shared SbcDao. On creation a hash is written to room_master_table
 * so that Room can check it against the hashes passed to RoomOpenHelper. onValidateSchema compares
 * the live table with the 32 columns it expects. clearAllTables removes every row but keeps the
 * table.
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

@SuppressWarnings("unchecked")
public final class SbcDatabase_Impl extends SbcDatabase {
  /**
   * Cached DAO. It is volatile so that a thread reading it outside the lock in sbcDao() sees a
   * fully built instance.
   */
  private volatile SbcDao _sbcDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 57 must match the @Database version. The two strings after the delegate are
    // the hashes Room compares with the one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(57) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list mirrors SbcEntity. ID is the only NOT NULL column and the sole primary
        // key, and every other column accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SbcDatabase21` (`ID` INTEGER NOT NULL, `MasterName` TEXT, `Name` TEXT, `MasterReward` TEXT, `Reward` TEXT, `Chemistry` INTEGER, `Rating` INTEGER, `NumberOfPlayers` INTEGER, `Rares` INTEGER, `Leagues` INTEGER, `Nations` INTEGER, `Clubs` INTEGER, `FromOneLeague` INTEGER, `FromOneNation` INTEGER, `FromOneClub` INTEGER, `SpecificLeague` INTEGER, `SpecificLeagueNum` INTEGER, `SpecificNation` INTEGER, `SpecificNationNum` INTEGER, `SpecificClub` INTEGER, `SpecificClubNum` INTEGER, `CardtypeOne` TEXT, `CardtypeOneNum` INTEGER, `CardtypeTwo` TEXT, `CardtypeTwoNum` INTEGER, `Formation` INTEGER, `Category` TEXT, `Repeatable` INTEGER, `Year1` INTEGER, `Year1Num` INTEGER, `Year2` INTEGER, `Year2Num` INTEGER, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row and overwrites any earlier
        // one. The value must equal the first hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb493b6aad7ffc64895a3ffa03bab232')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Destructive path: drops the table, then tells each registered callback that data was
        // discarded.
        _db.execSQL("DROP TABLE IF EXISTS `SbcDatabase21`");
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
        // Stores the connection as the database's current one and initializes invalidation
        // tracking on it before any user callback sees the open.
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
        // Removes Room's FTS sync triggers before migrations run. This schema declares no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns, keyed by name. Column arguments are the name, SQL type, not-null flag,
        // position in the primary key (0 for none) and default value.
        final HashMap<String, TableInfo.Column> _columnsSbcDatabase21 = new HashMap<String, TableInfo.Column>(32);
        // ID is not null and sits at primary-key position 1, which makes it the whole key.
        _columnsSbcDatabase21.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("MasterName", new TableInfo.Column("MasterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("MasterReward", new TableInfo.Column("MasterReward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Reward", new TableInfo.Column("Reward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Chemistry", new TableInfo.Column("Chemistry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Rating", new TableInfo.Column("Rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("NumberOfPlayers", new TableInfo.Column("NumberOfPlayers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Rares", new TableInfo.Column("Rares", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Leagues", new TableInfo.Column("Leagues", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Nations", new TableInfo.Column("Nations", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Clubs", new TableInfo.Column("Clubs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("FromOneLeague", new TableInfo.Column("FromOneLeague", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("FromOneNation", new TableInfo.Column("FromOneNation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("FromOneClub", new TableInfo.Column("FromOneClub", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificLeague", new TableInfo.Column("SpecificLeague", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificLeagueNum", new TableInfo.Column("SpecificLeagueNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificNation", new TableInfo.Column("SpecificNation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificNationNum", new TableInfo.Column("SpecificNationNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificClub", new TableInfo.Column("SpecificClub", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("SpecificClubNum", new TableInfo.Column("SpecificClubNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("CardtypeOne", new TableInfo.Column("CardtypeOne", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("CardtypeOneNum", new TableInfo.Column("CardtypeOneNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("CardtypeTwo", new TableInfo.Column("CardtypeTwo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("CardtypeTwoNum", new TableInfo.Column("CardtypeTwoNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Formation", new TableInfo.Column("Formation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Category", new TableInfo.Column("Category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Repeatable", new TableInfo.Column("Repeatable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Year1", new TableInfo.Column("Year1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Year1Num", new TableInfo.Column("Year1Num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Year2", new TableInfo.Column("Year2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSbcDatabase21.put("Year2Num", new TableInfo.Column("Year2Num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSbcDatabase21 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSbcDatabase21 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSbcDatabase21 = new TableInfo("SbcDatabase21", _columnsSbcDatabase21, _foreignKeysSbcDatabase21, _indicesSbcDatabase21);
        // Reads the real table's structure from SQLite. equals then has to match it against the
        // expected description.
        final TableInfo _existingSbcDatabase21 = TableInfo.read(_db, "SbcDatabase21");
        if (!_infoSbcDatabase21.equals(_existingSbcDatabase21)) {
          // On failure, both descriptions go into the message so the mismatch can be read from the
          // error. Room refuses the database when validation fails.
          return new RoomOpenHelper.ValidationResult(false, "SbcDatabase21(developers.nicotom.ntfut23.databases.SbcEntity).\n"
                  + " Expected:\n" + _infoSbcDatabase21 + "\n"
                  + " Found:\n" + _existingSbcDatabase21);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb493b6aad7ffc64895a3ffa03bab232", "6aa89e721e37f92869bd2f2838094a2f");
    // Opens the database file named in the configuration, using the callback above and the helper
    // factory supplied in the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only SbcDatabase21 is tracked, and there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SbcDatabase21");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes every row inside a transaction, so the table and its schema stay in place.
      _db.execSQL("DELETE FROM `SbcDatabase21`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends. A full WAL checkpoint writes pending changes into the
      // main file, and VACUUM then reclaims space. VACUUM is skipped while an outer transaction is
      // still open, because SQLite refuses it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converter classes its implementation lists, so Room can check
    // them against the converters supplied when the database is built.
    _typeConvertersMap.put(SbcDao.class, SbcDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the migration list below are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public SbcDao sbcDao() {
    // Double-checked locking: the unlocked read serves the usual case. The second null check
    // inside the lock stops two threads that both saw null from each building a DAO.
    if (_sbcDao != null) {
      return _sbcDao;
    } else {
      synchronized(this) {
        if(_sbcDao == null) {
          _sbcDao = new SbcDao_Impl(this);
        }
        return _sbcDao;
      }
    }
  }
}
