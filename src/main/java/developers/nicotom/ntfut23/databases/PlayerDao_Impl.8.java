package developers.nicotom.ntfut23.databases;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of PlayerDao over the playerDatabase table. Every method runs on the calling
 * thread and blocks until its query finishes. Each row becomes a fresh PlayerEntity built from all
 * twenty columns: integer columns go to boxed numbers and text columns to strings.
 */
public final class PlayerDao_Impl implements PlayerDao {
  /**
   * All queries and the transaction check go through this database.
   */
  private final RoomDatabase __db;

  /**
   * Returns every row with the fixed card type and year for the given nation. The query has no
   * ORDER BY, so rows come in whatever order SQLite yields them.
   */
  @Override
  public List<PlayerEntity> findWCCardsByNation(int nation) {
    // Card type and year are fixed in the SQL and only nation is bound. LIKE compares text forms,
    // so year LIKE 23 matches a stored 23, and the card type match ignores ASCII case. A bound
    // integer holds no wildcard, so nation LIKE ? acts as equality: 14 matches 14 but not 140.
    final String _sql = "SELECT * FROM playerDatabase WHERE cardType LIKE 'fut23 gold world cup' AND year LIKE 23 and nation LIKE ?";
    // Takes a statement with one bind slot from Room's pool. The finally block hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1, matching the single ? in the SQL.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nation);
    // Room throws here if this blocking call is made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the result into memory, so rows are read from the live cursor.
    // null means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is missing from the result. A
      // renamed entity field or table column therefore fails here, before any row is read. The
      // indexes are resolved once and reused for every row.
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
      // Presized to the row count. No match gives an empty list, never null.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop sees every row once and is skipped
      // entirely on an empty result.
      while(_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        // getInt returns 0 for a NULL column. This check, repeated for each boxed field below,
        // keeps an absent value null instead of turning it into 0.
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
        // Text columns follow the same null rule as the integer columns above.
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
      // Both steps run even when a column lookup or the mapping throws. The cursor is closed
      // before the statement goes back to Room's shared pool. After release the statement must not
      // be used again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose id matches, or null when none does.
   */
  @Override
  public PlayerEntity findByID(int Id) {
    // LIKE on an integer id compares text forms. The bound value holds no wildcard, so only the
    // exact id matches. LIMIT 1 returns at most one row even if ids repeat.
    final String _sql = "SELECT * FROM playerDatabase WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Id);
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
      final PlayerEntity _result;
      // An empty result leaves moveToFirst false and the method returns null, so callers must
      // handle an id that is not found.
      if(_cursor.moveToFirst()) {
        _result = new PlayerEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _result.year = null;
        } else {
          _result.year = _cursor.getInt(_cursorIndexOfYear);
        }
        if (_cursor.isNull(_cursorIndexOfLeague)) {
          _result.league = null;
        } else {
          _result.league = _cursor.getInt(_cursorIndexOfLeague);
        }
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _result.club = null;
        } else {
          _result.club = _cursor.getInt(_cursorIndexOfClub);
        }
        if (_cursor.isNull(_cursorIndexOfNation)) {
          _result.nation = null;
        } else {
          _result.nation = _cursor.getInt(_cursorIndexOfNation);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _result.rating = null;
        } else {
          _result.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfRating1)) {
          _result.rating1 = null;
        } else {
          _result.rating1 = _cursor.getInt(_cursorIndexOfRating1);
        }
        if (_cursor.isNull(_cursorIndexOfRating2)) {
          _result.rating2 = null;
        } else {
          _result.rating2 = _cursor.getInt(_cursorIndexOfRating2);
        }
        if (_cursor.isNull(_cursorIndexOfRating3)) {
          _result.rating3 = null;
        } else {
          _result.rating3 = _cursor.getInt(_cursorIndexOfRating3);
        }
        if (_cursor.isNull(_cursorIndexOfRating4)) {
          _result.rating4 = null;
        } else {
          _result.rating4 = _cursor.getInt(_cursorIndexOfRating4);
        }
        if (_cursor.isNull(_cursorIndexOfRating5)) {
          _result.rating5 = null;
        } else {
          _result.rating5 = _cursor.getInt(_cursorIndexOfRating5);
        }
        if (_cursor.isNull(_cursorIndexOfRating6)) {
          _result.rating6 = null;
        } else {
          _result.rating6 = _cursor.getInt(_cursorIndexOfRating6);
        }
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _result.fullName = null;
        } else {
          _result.fullName = _cursor.getString(_cursorIndexOfFullName);
        }
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _result.shortName = null;
        } else {
          _result.shortName = _cursor.getString(_cursorIndexOfShortName);
        }
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _result.cardName = null;
        } else {
          _result.cardName = _cursor.getString(_cursorIndexOfCardName);
        }
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _result.position = null;
        } else {
          _result.position = _cursor.getString(_cursorIndexOfPosition);
        }
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _result.cardType = null;
        } else {
          _result.cardType = _cursor.getString(_cursorIndexOfCardType);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition1)) {
          _result.altPosition1 = null;
        } else {
          _result.altPosition1 = _cursor.getString(_cursorIndexOfAltPosition1);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition2)) {
          _result.altPosition2 = null;
        } else {
          _result.altPosition2 = _cursor.getString(_cursorIndexOfAltPosition2);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition3)) {
          _result.altPosition3 = null;
        } else {
          _result.altPosition3 = _cursor.getString(_cursorIndexOfAltPosition3);
        }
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
   * Returns the first row whose full name matches the pattern, or null when none does.
   */
  @Override
  public PlayerEntity findByLongName(String name) {
    // LIKE makes this a pattern match rather than equality. A '%' or '_' in the name acts as a
    // wildcard, and ASCII letters match regardless of case, so "messi" finds "Messi". LIMIT 1
    // keeps only the first hit when several names match.
    final String _sql = "SELECT * FROM playerDatabase WHERE fullName LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL. Because "fullName LIKE NULL" is never true, a null name always
    // ends with no row and a null return.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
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
      final PlayerEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PlayerEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _result.year = null;
        } else {
          _result.year = _cursor.getInt(_cursorIndexOfYear);
        }
        if (_cursor.isNull(_cursorIndexOfLeague)) {
          _result.league = null;
        } else {
          _result.league = _cursor.getInt(_cursorIndexOfLeague);
        }
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _result.club = null;
        } else {
          _result.club = _cursor.getInt(_cursorIndexOfClub);
        }
        if (_cursor.isNull(_cursorIndexOfNation)) {
          _result.nation = null;
        } else {
          _result.nation = _cursor.getInt(_cursorIndexOfNation);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _result.rating = null;
        } else {
          _result.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfRating1)) {
          _result.rating1 = null;
        } else {
          _result.rating1 = _cursor.getInt(_cursorIndexOfRating1);
        }
        if (_cursor.isNull(_cursorIndexOfRating2)) {
          _result.rating2 = null;
        } else {
          _result.rating2 = _cursor.getInt(_cursorIndexOfRating2);
        }
        if (_cursor.isNull(_cursorIndexOfRating3)) {
          _result.rating3 = null;
        } else {
          _result.rating3 = _cursor.getInt(_cursorIndexOfRating3);
        }
        if (_cursor.isNull(_cursorIndexOfRating4)) {
          _result.rating4 = null;
        } else {
          _result.rating4 = _cursor.getInt(_cursorIndexOfRating4);
        }
        if (_cursor.isNull(_cursorIndexOfRating5)) {
          _result.rating5 = null;
        } else {
          _result.rating5 = _cursor.getInt(_cursorIndexOfRating5);
        }
        if (_cursor.isNull(_cursorIndexOfRating6)) {
          _result.rating6 = null;
        } else {
          _result.rating6 = _cursor.getInt(_cursorIndexOfRating6);
        }
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _result.fullName = null;
        } else {
          _result.fullName = _cursor.getString(_cursorIndexOfFullName);
        }
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _result.shortName = null;
        } else {
          _result.shortName = _cursor.getString(_cursorIndexOfShortName);
        }
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _result.cardName = null;
        } else {
          _result.cardName = _cursor.getString(_cursorIndexOfCardName);
        }
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _result.position = null;
        } else {
          _result.position = _cursor.getString(_cursorIndexOfPosition);
        }
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _result.cardType = null;
        } else {
          _result.cardType = _cursor.getString(_cursorIndexOfCardType);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition1)) {
          _result.altPosition1 = null;
        } else {
          _result.altPosition1 = _cursor.getString(_cursorIndexOfAltPosition1);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition2)) {
          _result.altPosition2 = null;
        } else {
          _result.altPosition2 = _cursor.getString(_cursorIndexOfAltPosition2);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition3)) {
          _result.altPosition3 = null;
        } else {
          _result.altPosition3 = _cursor.getString(_cursorIndexOfAltPosition3);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
