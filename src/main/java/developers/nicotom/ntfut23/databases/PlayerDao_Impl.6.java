package developers.nicotom.ntfut23.databases;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation. Every query runs synchronously on the caller's thread and builds a
 * fresh list on each call; nothing is cached between calls.
 */
public final class PlayerDao_Impl implements PlayerDao {
  private final RoomDatabase __db;

  // A league, club or nation of -1 matches any value.
  @Override
  public List<PlayerEntity> fullAltSearch(final int league, final int club, final int nation,
      final String position) {
    // Each numeric filter is bound twice, once for the equality and once for the -1 test. Adding
    // or removing a placeholder means changing the count of 10 passed to acquire below, or binding
    // goes out of step.
    final String _sql = "SELECT * FROM playerDatabase WHERE ((league = ? OR ? = -1) AND (club = ? OR ? = -1) AND (nation = ? OR ? = -1) AND (position = ? OR altPosition1 = ? OR altPosition2 = ? OR altPosition3 = ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    // Bind indexes start at 1 and follow the order of the ? marks in the SQL text.
    int _argIndex = 1;
    // The int is widened to long for binding; all ints fit, so no value changes.
    _statement.bindLong(_argIndex, league);
    _argIndex = 2;
    _statement.bindLong(_argIndex, league);
    _argIndex = 3;
    _statement.bindLong(_argIndex, club);
    _argIndex = 4;
    _statement.bindLong(_argIndex, club);
    _argIndex = 5;
    _statement.bindLong(_argIndex, nation);
    _argIndex = 6;
    _statement.bindLong(_argIndex, nation);
    _argIndex = 7;
    // A null position turns all four position comparisons into SQL NULL. The query then returns an
    // empty list; it does not ignore the position filter.
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    // The same position string is bound to each of the four position columns, so a match on any
    // one of them includes the row.
    _argIndex = 8;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 9;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 10;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    // Room rejects this blocking query if the caller is inside a suspending transaction, before
    // any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, so the column order produced by SELECT * does not matter. A
      // column missing from the table throws here before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "league");
      final int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "club");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nation");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfRating1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating1");
      final int _cursorIndexOfRating2 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating2");
      final int _cursorIndexOfRating3 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating3");
      final int _cursorIndexOfRating4 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating4");
      final int _cursorIndexOfRating5 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5");
      final int _cursorIndexOfRating6 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating6");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfAltPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition1");
      final int _cursorIndexOfAltPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition2");
      final int _cursorIndexOfAltPosition3 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition3");
      // Capacity is preset from the row count. The list is empty, never null, when nothing
      // matches.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        // getInt would read a SQL NULL as 0, so each nullable column is tested first to keep null
        // distinct from zero.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _item.year = null;
        } else {
          _item.year = _cursor.getInt(_cursorIndexOfYear);
        }
        if (_cursor.isNull(_cursorIndexOfLeague)) {
          _item.league = null;
        } else {
          _item.league = _cursor.getInt(_cursorIndexOfLeague);
        }
        if (_cursor.isNull(_cursorIndexOfTeam)) {
          _item.club = null;
        } else {
          _item.club = _cursor.getInt(_cursorIndexOfTeam);
        }
        if (_cursor.isNull(_cursorIndexOfNationality)) {
          _item.nation = null;
        } else {
          _item.nation = _cursor.getInt(_cursorIndexOfNationality);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfRating1)) {
          _item.rating1 = null;
        } else {
          _item.rating1 = _cursor.getInt(_cursorIndexOfRating1);
        }
        if (_cursor.isNull(_cursorIndexOfRating2)) {
          _item.rating2 = null;
        } else {
          _item.rating2 = _cursor.getInt(_cursorIndexOfRating2);
        }
        if (_cursor.isNull(_cursorIndexOfRating3)) {
          _item.rating3 = null;
        } else {
          _item.rating3 = _cursor.getInt(_cursorIndexOfRating3);
        }
        if (_cursor.isNull(_cursorIndexOfRating4)) {
          _item.rating4 = null;
        } else {
          _item.rating4 = _cursor.getInt(_cursorIndexOfRating4);
        }
        if (_cursor.isNull(_cursorIndexOfRating5)) {
          _item.rating5 = null;
        } else {
          _item.rating5 = _cursor.getInt(_cursorIndexOfRating5);
        }
        if (_cursor.isNull(_cursorIndexOfRating6)) {
          _item.rating6 = null;
        } else {
          _item.rating6 = _cursor.getInt(_cursorIndexOfRating6);
        }
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _item.fullName = null;
        } else {
          _item.fullName = _cursor.getString(_cursorIndexOfFullName);
        }
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _item.shortName = null;
        } else {
          _item.shortName = _cursor.getString(_cursorIndexOfShortName);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.cardName = null;
        } else {
          _item.cardName = _cursor.getString(_cursorIndexOfName);
        }
        // Position and the three alternate positions are copied as stored, so callers see which
        // column caused the match only by comparing them.
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _item.position = null;
        } else {
          _item.position = _cursor.getString(_cursorIndexOfPosition);
        }
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _item.cardType = null;
        } else {
          _item.cardType = _cursor.getString(_cursorIndexOfCardType);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition)) {
          _item.altPosition1 = null;
        } else {
          _item.altPosition1 = _cursor.getString(_cursorIndexOfAltPosition);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition2)) {
          _item.altPosition2 = null;
        } else {
          _item.altPosition2 = _cursor.getString(_cursorIndexOfAltPosition2);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition3)) {
          _item.altPosition3 = null;
        } else {
          _item.altPosition3 = _cursor.getString(_cursorIndexOfAltPosition3);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs even when mapping throws. The cursor is closed first, then the statement is
      // released to Room's pool, so it must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlayerEntity> fullAltSearch(final int league, final int club, final int nation,
      final String position, final int minRating) {
    // Same filter as the four-argument overload plus a rating floor. A -1 league, club or nation
    // again matches any value, and there are 11 placeholders to match the acquire count.
    final String _sql = "SELECT * FROM playerDatabase WHERE ((league = ? OR ? = -1) AND (club = ? OR ? = -1) AND (nation = ? OR ? = -1) AND (position = ? OR altPosition1 = ? OR altPosition2 = ? OR altPosition3 = ?) AND (rating >= ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, league);
    _argIndex = 2;
    _statement.bindLong(_argIndex, league);
    _argIndex = 3;
    _statement.bindLong(_argIndex, club);
    _argIndex = 4;
    _statement.bindLong(_argIndex, club);
    _argIndex = 5;
    _statement.bindLong(_argIndex, nation);
    _argIndex = 6;
    _statement.bindLong(_argIndex, nation);
    _argIndex = 7;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 8;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 9;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 10;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 11;
    // Rows with a null rating never pass rating >= ?, however low minRating is.
    _statement.bindLong(_argIndex, minRating);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "league");
      final int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "club");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nation");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfRating1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating1");
      final int _cursorIndexOfRating2 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating2");
      final int _cursorIndexOfRating3 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating3");
      final int _cursorIndexOfRating4 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating4");
      final int _cursorIndexOfRating5 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5");
      final int _cursorIndexOfRating6 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating6");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfAltPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition1");
      final int _cursorIndexOfAltPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition2");
      final int _cursorIndexOfAltPosition3 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition3");
      // Capacity is preset from the row count; an empty result gives an empty list.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _item.year = null;
        } else {
          _item.year = _cursor.getInt(_cursorIndexOfYear);
        }
        if (_cursor.isNull(_cursorIndexOfLeague)) {
          _item.league = null;
        } else {
          _item.league = _cursor.getInt(_cursorIndexOfLeague);
        }
        if (_cursor.isNull(_cursorIndexOfTeam)) {
          _item.club = null;
        } else {
          _item.club = _cursor.getInt(_cursorIndexOfTeam);
        }
        if (_cursor.isNull(_cursorIndexOfNationality)) {
          _item.nation = null;
        } else {
          _item.nation = _cursor.getInt(_cursorIndexOfNationality);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item.rating = null;
        } else {
          _item.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfRating1)) {
          _item.rating1 = null;
        } else {
          _item.rating1 = _cursor.getInt(_cursorIndexOfRating1);
        }
        if (_cursor.isNull(_cursorIndexOfRating2)) {
          _item.rating2 = null;
        } else {
          _item.rating2 = _cursor.getInt(_cursorIndexOfRating2);
        }
        if (_cursor.isNull(_cursorIndexOfRating3)) {
          _item.rating3 = null;
        } else {
          _item.rating3 = _cursor.getInt(_cursorIndexOfRating3);
        }
        if (_cursor.isNull(_cursorIndexOfRating4)) {
          _item.rating4 = null;
        } else {
          _item.rating4 = _cursor.getInt(_cursorIndexOfRating4);
        }
        if (_cursor.isNull(_cursorIndexOfRating5)) {
          _item.rating5 = null;
        } else {
          _item.rating5 = _cursor.getInt(_cursorIndexOfRating5);
        }
        if (_cursor.isNull(_cursorIndexOfRating6)) {
          _item.rating6 = null;
        } else {
          _item.rating6 = _cursor.getInt(_cursorIndexOfRating6);
        }
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _item.fullName = null;
        } else {
          _item.fullName = _cursor.getString(_cursorIndexOfFullName);
        }
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _item.shortName = null;
        } else {
          _item.shortName = _cursor.getString(_cursorIndexOfShortName);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.cardName = null;
        } else {
          _item.cardName = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _item.position = null;
        } else {
          _item.position = _cursor.getString(_cursorIndexOfPosition);
        }
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _item.cardType = null;
        } else {
          _item.cardType = _cursor.getString(_cursorIndexOfCardType);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition)) {
          _item.altPosition1 = null;
        } else {
          _item.altPosition1 = _cursor.getString(_cursorIndexOfAltPosition);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition2)) {
          _item.altPosition2 = null;
        } else {
          _item.altPosition2 = _cursor.getString(_cursorIndexOfAltPosition2);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition3)) {
          _item.altPosition3 = null;
        } else {
          _item.altPosition3 = _cursor.getString(_cursorIndexOfAltPosition3);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each nation value once, in no guaranteed order, since the query has no ORDER BY.
   */
  @Override
  public List<Integer> getAllNations() {
    // DISTINCT keeps at most one null entry if some rows have no nation. There is no year filter,
    // so nations from every year appear.
    final String _sql = "SELECT DISTINCT nation from playerDatabase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // Only one column is selected, so index 0 is used directly instead of a name lookup.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Results come in no guaranteed order, since the query has no ORDER BY.
   */
  @Override
  public List<Integer> getAllClubsbyLeague(final int league) {
    // LIKE compares as text and has no wildcard here, so 23 matches only rows whose year reads
    // exactly "23". A year stored as 2023 is not returned.
    final String _sql = "SELECT DISTINCT club from playerDatabase WHERE league = ? AND year LIKE 23";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A league value of -1 is not a wildcard here. It matches only rows whose league is -1.
    _statement.bindLong(_argIndex, league);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A null club comes back as a null element, at most once because of DISTINCT.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getAllClubsbyLeague(final int league, final int year) {
    final String _sql = "SELECT DISTINCT club from playerDatabase WHERE league = ? AND year LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, league);
    _argIndex = 2;
    // The year is bound as an integer but compared with LIKE, so it must match the column's text
    // form exactly. For example, 23 matches "23" but not "2023"; no wildcard can be passed in
    // through an int.
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
