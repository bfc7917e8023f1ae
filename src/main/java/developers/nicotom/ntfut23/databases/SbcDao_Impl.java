/*
 * Reads rows of the SBC table into SbcEntity objects through Room. Each public finder acquires a
 * pooled RoomSQLiteQuery, binds its one argument and hands the statement to __query. __query runs
 * it on the database given to the constructor, copies each row column by column into a new entity,
 * then closes the cursor and returns the statement to the pool. Each finder filters on one column
 * being non-NULL and equal to the argument, so rows whose column is NULL never match. findByID
 * returns one entity or null; the other finders return lists, which are empty when nothing
 * matches.
 */
package developers.nicotom.ntfut23.databases;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SbcDao_Impl implements SbcDao {
  // The database every query runs on; the class keeps no other state.
  private final RoomDatabase __db;

  public SbcDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<SbcEntity> getAll() {
    // With no placeholders, the statement below is acquired with 0 bind slots.
    final String _sql = "SELECT * FROM SbcDatabase21";
    // acquire takes a statement from Room's shared pool sized for the given argument count.
    // __query gives it back with release once the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  @Override
  public List<SbcEntity> findByCategory(final String category) {
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE Category IS NOT NULL AND Category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indices start at 1 and match the single ? placeholder.
    int _argIndex = 1;
    // A null category is bound as SQL NULL. In SQLite, NULL = NULL is not true, so the query then
    // returns an empty list rather than rows that have no category.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    return __query(_statement);
  }

  @Override
  public SbcEntity findByID(final int id) {
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE ID IS NOT NULL AND ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive int is widened to long for binding and cannot be null, so no null branch is
    // needed.
    _statement.bindLong(_argIndex, id);
    final List<SbcEntity> _result = __query(_statement);
    // If several rows share the ID, only the first one the cursor returns is used. No matching row
    // gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<SbcEntity> findByName(final String name) {
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE Name IS NOT NULL AND Name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same null handling as findByCategory: a null name gives an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __query(_statement);
  }

  @Override
  public List<SbcEntity> findByMasterName(final String masterName) {
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE MasterName IS NOT NULL AND MasterName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null masterName is bound as NULL and likewise matches no row.
    if (masterName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, masterName);
    }
    return __query(_statement);
  }

  @Override
  public List<SbcEntity> findByReward(final String reward) {
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE Reward IS NOT NULL AND Reward = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null reward matches nothing for the same reason as in findByCategory.
    if (reward == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reward);
    }
    return __query(_statement);
  }

  @Override
  public List<SbcEntity> findByMasterReward(final Integer masterReward) {
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE MasterReward IS NOT NULL AND MasterReward = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The Integer is unboxed only after this check, so a null argument binds NULL instead of
    // throwing a NullPointerException.
    if (masterReward == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, masterReward);
    }
    return __query(_statement);
  }

  @Override
  public List<SbcEntity> findByRepeatable(final Integer repeatable) {
    final String _sql = "SELECT * FROM SbcDatabase21 WHERE Repeatable IS NOT NULL AND Repeatable = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Checked before unboxing for the same reason as in findByMasterReward.
    if (repeatable == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, repeatable);
    }
    return __query(_statement);
  }

  private List<SbcEntity> __query(final RoomSQLiteQuery _statement) {
    // Room's check that fails when this blocking read is called from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal. The cursor must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException here instead of producing wrong values later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfMasterName = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfMasterReward = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterReward");
      final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "Reward");
      final int _cursorIndexOfChemistry = CursorUtil.getColumnIndexOrThrow(_cursor, "Chemistry");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfNumberOfPlayers = CursorUtil.getColumnIndexOrThrow(_cursor, "NumberOfPlayers");
      final int _cursorIndexOfRares = CursorUtil.getColumnIndexOrThrow(_cursor, "Rares");
      final int _cursorIndexOfLeagues = CursorUtil.getColumnIndexOrThrow(_cursor, "Leagues");
      final int _cursorIndexOfNations = CursorUtil.getColumnIndexOrThrow(_cursor, "Nations");
      final int _cursorIndexOfClubs = CursorUtil.getColumnIndexOrThrow(_cursor, "Clubs");
      final int _cursorIndexOfFromOneLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneLeague");
      final int _cursorIndexOfFromOneNation = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneNation");
      final int _cursorIndexOfFromOneClub = CursorUtil.getColumnIndexOrThrow(_cursor, "FromOneClub");
      final int _cursorIndexOfSpecificLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeague");
      final int _cursorIndexOfSpecificLeagueNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificLeagueNum");
      final int _cursorIndexOfSpecificNation = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNation");
      final int _cursorIndexOfSpecificNationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificNationNum");
      final int _cursorIndexOfSpecificClub = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClub");
      final int _cursorIndexOfSpecificClubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecificClubNum");
      final int _cursorIndexOfCardtypeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOne");
      final int _cursorIndexOfCardtypeOneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeOneNum");
      final int _cursorIndexOfCardtypeTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwo");
      final int _cursorIndexOfCardtypeTwoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "CardtypeTwoNum");
      final int _cursorIndexOfFormation = CursorUtil.getColumnIndexOrThrow(_cursor, "Formation");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "Category");
      final int _cursorIndexOfRepeatable = CursorUtil.getColumnIndexOrThrow(_cursor, "Repeatable");
      final int _cursorIndexOfYear1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1");
      final int _cursorIndexOfYear1Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year1Num");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfYear2Num = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2Num");
      // Sized to the cursor's row count, so the list does not have to grow while it is filled.
      final List<SbcEntity> _result = new ArrayList<SbcEntity>(_cursor.getCount());
      // The cursor starts before the first row. An empty result skips the loop and returns an
      // empty list.
      while (_cursor.moveToNext()) {
        final SbcEntity _item;
        _item = new SbcEntity();
        // Each column is checked with isNull first, so a NULL integer column stays null in the
        // entity instead of turning into 0 through getInt.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfMasterName)) {
          _item.masterName = null;
        } else {
          _item.masterName = _cursor.getString(_cursorIndexOfMasterName);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfMasterReward)) {
          _item.masterReward = null;
        } else {
          _item.masterReward = _cursor.getString(_cursorIndexOfMasterReward);
        }
        if (_cursor.isNull(_cursorIndexOfReward)) {
          _item.reward = null;
        } else {
          _item.reward = _cursor.getString(_cursorIndexOfReward);
        }
        if (_cursor.isNull(_cursorIndexOfChemistry)) {
          _item.chemistry = null;
        } else {
          _item.chemistry = _cursor.getInt(_cursorIndexOfChemistry);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfNumberOfPlayers)) {
          _item.numberOfPlayers = null;
        } else {
          _item.numberOfPlayers = _cursor.getInt(_cursorIndexOfNumberOfPlayers);
        }
        if (_cursor.isNull(_cursorIndexOfRares)) {
          _item.rares = null;
        } else {
          _item.rares = _cursor.getInt(_cursorIndexOfRares);
        }
        if (_cursor.isNull(_cursorIndexOfLeagues)) {
          _item.leagues = null;
        } else {
          _item.leagues = _cursor.getInt(_cursorIndexOfLeagues);
        }
        if (_cursor.isNull(_cursorIndexOfNations)) {
          _item.nations = null;
        } else {
          _item.nations = _cursor.getInt(_cursorIndexOfNations);
        }
        if (_cursor.isNull(_cursorIndexOfClubs)) {
          _item.clubs = null;
        } else {
          _item.clubs = _cursor.getInt(_cursorIndexOfClubs);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneLeague)) {
          _item.fromOneLeague = null;
        } else {
          _item.fromOneLeague = _cursor.getInt(_cursorIndexOfFromOneLeague);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneNation)) {
          _item.fromOneNation = null;
        } else {
          _item.fromOneNation = _cursor.getInt(_cursorIndexOfFromOneNation);
        }
        if (_cursor.isNull(_cursorIndexOfFromOneClub)) {
          _item.fromOneClub = null;
        } else {
          _item.fromOneClub = _cursor.getInt(_cursorIndexOfFromOneClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeague)) {
          _item.specificLeague = null;
        } else {
          _item.specificLeague = _cursor.getInt(_cursorIndexOfSpecificLeague);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificLeagueNum)) {
          _item.specificLeagueNum = null;
        } else {
          _item.specificLeagueNum = _cursor.getInt(_cursorIndexOfSpecificLeagueNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNation)) {
          _item.specificNation = null;
        } else {
          _item.specificNation = _cursor.getInt(_cursorIndexOfSpecificNation);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificNationNum)) {
          _item.specificNationNum = null;
        } else {
          _item.specificNationNum = _cursor.getInt(_cursorIndexOfSpecificNationNum);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClub)) {
          _item.specificClub = null;
        } else {
          _item.specificClub = _cursor.getInt(_cursorIndexOfSpecificClub);
        }
        if (_cursor.isNull(_cursorIndexOfSpecificClubNum)) {
          _item.specificClubNum = null;
        } else {
          _item.specificClubNum = _cursor.getInt(_cursorIndexOfSpecificClubNum);
        }
        if (_cursor.isNull(_cursorIndexOfCardtypeOne)) {
          _item.cardtypeOne = null;
        } else {
          _item.cardtypeOne = _cursor.getString(_cursorIndexOfCardtypeOne);
        }
        if (_cursor.isNull(_cursorIndexOfCardtypeOneNum)) {
          _item.cardtypeOneNum = null;
        } else {
          _item.cardtypeOneNum = _cursor.getInt(_cursorIndexOfCardtypeOneNum);
        }
        if (_cursor.isNull(_cursorIndexOfCardtypeTwo)) {
          _item.cardtypeTwo = null;
        } else {
          _item.cardtypeTwo = _cursor.getString(_cursorIndexOfCardtypeTwo);
        }
        if (_cursor.isNull(_cursorIndexOfCardtypeTwoNum)) {
          _item.cardtypeTwoNum = null;
        } else {
          _item.cardtypeTwoNum = _cursor.getInt(_cursorIndexOfCardtypeTwoNum);
        }
        if (_cursor.isNull(_cursorIndexOfFormation)) {
          _item.formation = null;
        } else {
          _item.formation = _cursor.getInt(_cursorIndexOfFormation);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfRepeatable)) {
          _item.repeatable = null;
        } else {
          _item.repeatable = _cursor.getInt(_cursorIndexOfRepeatable);
        }
        if (_cursor.isNull(_cursorIndexOfYear1)) {
          _item.year1 = null;
        } else {
          _item.year1 = _cursor.getInt(_cursorIndexOfYear1);
        }
        if (_cursor.isNull(_cursorIndexOfYear1Num)) {
          _item.year1Num = null;
        } else {
          _item.year1Num = _cursor.getInt(_cursorIndexOfYear1Num);
        }
        if (_cursor.isNull(_cursorIndexOfYear2)) {
          _item.year2 = null;
        } else {
          _item.year2 = _cursor.getInt(_cursorIndexOfYear2);
        }
        if (_cursor.isNull(_cursorIndexOfYear2Num)) {
          _item.year2Num = null;
        } else {
          _item.year2Num = _cursor.getInt(_cursorIndexOfYear2Num);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
