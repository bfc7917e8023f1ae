package developers.nicotom.ntfut23.databases;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the full-search queries and maps each returned cursor row into a PlayerEntity.
 */
public final class PlayerDao_Impl implements PlayerDao {
  private final RoomDatabase __db;

  /**
   * Returns the players that match every filter given. A league, club or nation of -1 or a
   * position of "" turns that filter off, so (-1, -1, -1, "") returns the whole table. A null
   * position matches no row, because "position = NULL" and "NULL = ''" are both NULL in SQL. The
   * result is then an empty list, never null.
   */
  @Override
  public List<PlayerEntity> fullSearch(int league, int club, int nation, String position) {
    // Each filter has the form "(column = ? OR ? = sentinel)", which is why every value is bound
    // twice. With a filter on, rows whose column is NULL are dropped. With it off, they are kept
    // because the sentinel test alone is true.
    final String _sql = "SELECT * FROM playerDatabase WHERE ((league = ? OR ? = -1) AND (club = ? OR ? = -1) AND (nation = ? OR ? = -1) AND (position = ? OR ? = ''))";
    // The count must equal the number of ? in the SQL, 8 here. The statement comes from Room's
    // shared pool and has to be released when finished, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    // Bind indices are 1-based and follow the order of the placeholders. Reordering the WHERE
    // clause means reordering these binds to match.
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
    // Slots 7 and 8 must get the same value. Otherwise the equality test and the "off" test would
    // look at different positions.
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
    // Room throws here if a suspending transaction is active, since this blocking query cannot run
    // inside one.
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not first copied into memory. Passing null means no
    // cancellation signal, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, before the row loop. A missing column throws
      // here rather than partway through the rows. Because the lookup is by name, mapping does not
      // depend on the order in which SELECT * returns columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "league");
      final int _cursorIndexOfClub = CursorUtil.getColumnIndexOrThrow(_cursor, "club");
      final int _cursorIndexOfNation = CursorUtil.getColumnIndexOrThrow(_cursor, "nation");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfRating1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating1");
      final int _cursorIndexOfRating2 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating2");
      final int _cursorIndexOfRating3 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating3");
      final int _cursorIndexOfRating4 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating4");
      final int _cursorIndexOfRating5 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5");
      final int _cursorIndexOfRating6 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating6");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfAltPosition1 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition1");
      final int _cursorIndexOfAltPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition2");
      final int _cursorIndexOfAltPosition3 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition3");
      // The list is sized from the row count, which can be zero, so no match gives an empty list.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        // The fields are boxed, and this isNull check keeps a SQL NULL as null. getInt would
        // return a number for it and hide that the value was absent.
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
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _item.club = null;
        } else {
          _item.club = _cursor.getInt(_cursorIndexOfClub);
        }
        if (_cursor.isNull(_cursorIndexOfNation)) {
          _item.nation = null;
        } else {
          _item.nation = _cursor.getInt(_cursorIndexOfNation);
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
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _item.cardName = null;
        } else {
          _item.cardName = _cursor.getString(_cursorIndexOfCardName);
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
        if (_cursor.isNull(_cursorIndexOfAltPosition1)) {
          _item.altPosition1 = null;
        } else {
          _item.altPosition1 = _cursor.getString(_cursorIndexOfAltPosition1);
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
   * Uses the same four filters as the overload above, plus a minimum rating. The rating filter has
   * no off value, so every call filters on it. Rows whose rating is NULL never match, since "NULL
   * >= ?" is not true.
   */
  @Override
  public List<PlayerEntity> fullSearch(int league, int club, int nation, String position,
      int rating) {
    // There are nine placeholders: the eight paired filter slots, then the rating bound once in
    // slot 9.
    final String _sql = "SELECT * FROM playerDatabase WHERE ((league = ? OR ? = -1) AND (club = ? OR ? = -1) AND (nation = ? OR ? = -1) AND (position = ? OR ? = '')AND (rating >= ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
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
    // This bind must stay last, matching where "rating >= ?" sits in the SQL.
    _argIndex = 9;
    _statement.bindLong(_argIndex, rating);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "league");
      final int _cursorIndexOfClub = CursorUtil.getColumnIndexOrThrow(_cursor, "club");
      final int _cursorIndexOfNation = CursorUtil.getColumnIndexOrThrow(_cursor, "nation");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfRating1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating1");
      final int _cursorIndexOfRating2 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating2");
      final int _cursorIndexOfRating3 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating3");
      final int _cursorIndexOfRating4 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating4");
      final int _cursorIndexOfRating5 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5");
      final int _cursorIndexOfRating6 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating6");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfAltPosition1 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition1");
      final int _cursorIndexOfAltPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition2");
      final int _cursorIndexOfAltPosition3 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition3");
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
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _item.club = null;
        } else {
          _item.club = _cursor.getInt(_cursorIndexOfClub);
        }
        if (_cursor.isNull(_cursorIndexOfNation)) {
          _item.nation = null;
        } else {
          _item.nation = _cursor.getInt(_cursorIndexOfNation);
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
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _item.cardName = null;
        } else {
          _item.cardName = _cursor.getString(_cursorIndexOfCardName);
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
        if (_cursor.isNull(_cursorIndexOfAltPosition1)) {
          _item.altPosition1 = null;
        } else {
          _item.altPosition1 = _cursor.getString(_cursorIndexOfAltPosition1);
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
   * Filters on cardType and year instead of position and rating. A year of -1 or a cardType of ""
   * turns that filter off. A null cardType matches no row, for the same reason as a null position.
   */
  @Override
  public List<PlayerEntity> fullSearch(int league, int club, int nation, int year, String cardType) {
    // There are ten placeholders in five pairs. cardType takes slots 7 and 8, and year takes slots
    // 9 and 10.
    final String _sql = "SELECT * FROM playerDatabase WHERE ((league = ? OR ? = -1) AND (club = ? OR ? = -1) AND (nation = ? OR ? = -1) AND (cardType = ? OR ? = '') AND (year = ? OR ? = -1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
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
    // Slots 7 and 8 must get the same value, or the equality test and the "off" test would
    // disagree.
    if (cardType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardType);
    }
    _argIndex = 8;
    if (cardType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardType);
    }
    // Year is bound twice, like the other integer filters, so -1 matches every year, including
    // rows where year is NULL.
    _argIndex = 9;
    _statement.bindLong(_argIndex, year);
    _argIndex = 10;
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "league");
      final int _cursorIndexOfClub = CursorUtil.getColumnIndexOrThrow(_cursor, "club");
      final int _cursorIndexOfNation = CursorUtil.getColumnIndexOrThrow(_cursor, "nation");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfRating1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating1");
      final int _cursorIndexOfRating2 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating2");
      final int _cursorIndexOfRating3 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating3");
      final int _cursorIndexOfRating4 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating4");
      final int _cursorIndexOfRating5 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5");
      final int _cursorIndexOfRating6 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating6");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfAltPosition1 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition1");
      final int _cursorIndexOfAltPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition2");
      final int _cursorIndexOfAltPosition3 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition3");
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
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _item.club = null;
        } else {
          _item.club = _cursor.getInt(_cursorIndexOfClub);
        }
        if (_cursor.isNull(_cursorIndexOfNation)) {
          _item.nation = null;
        } else {
          _item.nation = _cursor.getInt(_cursorIndexOfNation);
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
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _item.cardName = null;
        } else {
          _item.cardName = _cursor.getString(_cursorIndexOfCardName);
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
        if (_cursor.isNull(_cursorIndexOfAltPosition1)) {
          _item.altPosition1 = null;
        } else {
          _item.altPosition1 = _cursor.getString(_cursorIndexOfAltPosition1);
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

}
