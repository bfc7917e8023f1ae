package developers.nicotom.ntfut23.databases;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PlayerDao by building SQL with bound placeholders and copying each result row into a
 * new PlayerEntity, keeping SQL NULLs as Java nulls.
 */
public final class PlayerDao_Impl implements PlayerDao {
  private final RoomDatabase __db;

  // Filters players among the given ids; -1 for a number or '' for the card type matches any value.
  @Override
  public List<PlayerEntity> fullSearch(final int league, final int club, final int nation,
      final int year, final String cardType, final Integer[] owned) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each filter is bound twice: once to compare with the column and once to test for the -1 or
    // '' sentinel. The bind indexes below must follow this placeholder order exactly.
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE ((league = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND (club = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND (nation = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND (cardType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = '') AND (year = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND (id IN (");
    final int _inputSize;
    // A null array still gets one placeholder, bound to NULL below. Since "id IN (NULL)" is never
    // true, a null owned array returns an empty list.
    if (owned == null) {
      _inputSize = 1;
    } else {
      _inputSize = owned.length;
    }
    // Adds one placeholder per owned id. An empty array leaves the IN list empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")))");
    final String _sql = _stringBuilder.toString();
    // The five filters take two placeholders each, so there are 10 fixed arguments. For example,
    // three owned ids give 13 arguments, with the ids at indexes 11 to 13.
    final int _argCount = 10 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    // A null cardType binds NULL to both slots, so neither "cardType = NULL" nor "NULL = ''" is
    // true and no row matches. Only '' acts as the wildcard.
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
    _argIndex = 9;
    _statement.bindLong(_argIndex, year);
    _argIndex = 10;
    _statement.bindLong(_argIndex, year);
    _argIndex = 11;
    // Owned ids start at index 11, right after the fixed arguments, and take one index each.
    if (owned == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : owned) {
        // A null element binds NULL, which never equals an id, so it matches nothing but still
        // uses up its placeholder.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Fails fast if a suspending transaction is active, because this query blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found once by name, so the column order of SELECT * does not matter. A
      // renamed or dropped column throws here, before any row is read.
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
      // The list is presized to the row count, which is also the size of the returned list.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayerEntity _item_1;
        _item_1 = new PlayerEntity();
        // The isNull check comes first because getInt returns 0 for NULL. Without it, a missing
        // value could not be told apart from a real 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _item_1.year = null;
        } else {
          _item_1.year = _cursor.getInt(_cursorIndexOfYear);
        }
        if (_cursor.isNull(_cursorIndexOfLeague)) {
          _item_1.league = null;
        } else {
          _item_1.league = _cursor.getInt(_cursorIndexOfLeague);
        }
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _item_1.club = null;
        } else {
          _item_1.club = _cursor.getInt(_cursorIndexOfClub);
        }
        if (_cursor.isNull(_cursorIndexOfNation)) {
          _item_1.nation = null;
        } else {
          _item_1.nation = _cursor.getInt(_cursorIndexOfNation);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item_1.rating = null;
        } else {
          _item_1.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfRating1)) {
          _item_1.rating1 = null;
        } else {
          _item_1.rating1 = _cursor.getInt(_cursorIndexOfRating1);
        }
        if (_cursor.isNull(_cursorIndexOfRating2)) {
          _item_1.rating2 = null;
        } else {
          _item_1.rating2 = _cursor.getInt(_cursorIndexOfRating2);
        }
        if (_cursor.isNull(_cursorIndexOfRating3)) {
          _item_1.rating3 = null;
        } else {
          _item_1.rating3 = _cursor.getInt(_cursorIndexOfRating3);
        }
        if (_cursor.isNull(_cursorIndexOfRating4)) {
          _item_1.rating4 = null;
        } else {
          _item_1.rating4 = _cursor.getInt(_cursorIndexOfRating4);
        }
        if (_cursor.isNull(_cursorIndexOfRating5)) {
          _item_1.rating5 = null;
        } else {
          _item_1.rating5 = _cursor.getInt(_cursorIndexOfRating5);
        }
        if (_cursor.isNull(_cursorIndexOfRating6)) {
          _item_1.rating6 = null;
        } else {
          _item_1.rating6 = _cursor.getInt(_cursorIndexOfRating6);
        }
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _item_1.fullName = null;
        } else {
          // String columns use the same null check, so an empty string and NULL stay distinct.
          _item_1.fullName = _cursor.getString(_cursorIndexOfFullName);
        }
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _item_1.shortName = null;
        } else {
          _item_1.shortName = _cursor.getString(_cursorIndexOfShortName);
        }
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _item_1.cardName = null;
        } else {
          _item_1.cardName = _cursor.getString(_cursorIndexOfCardName);
        }
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _item_1.position = null;
        } else {
          _item_1.position = _cursor.getString(_cursorIndexOfPosition);
        }
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _item_1.cardType = null;
        } else {
          _item_1.cardType = _cursor.getString(_cursorIndexOfCardType);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition1)) {
          _item_1.altPosition1 = null;
        } else {
          _item_1.altPosition1 = _cursor.getString(_cursorIndexOfAltPosition1);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition2)) {
          _item_1.altPosition2 = null;
        } else {
          _item_1.altPosition2 = _cursor.getString(_cursorIndexOfAltPosition2);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition3)) {
          _item_1.altPosition3 = null;
        } else {
          _item_1.altPosition3 = _cursor.getString(_cursorIndexOfAltPosition3);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs on every path, including exceptions thrown by the column lookups. This closes the
      // cursor and returns the statement to Room's pool, so the statement must not be used after
      // this point.
      _cursor.close();
      _statement.release();
    }
  }

  // Filters players among the given ids; the position also matches any alternative position,
  // -1 for a number or '' for the position matches any value.
  @Override
  public List<PlayerEntity> fullSearch(final int league, final int club, final int nation,
      final String position, final int year, final Integer[] owned) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE ((league = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND (club = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND (nation = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    // The position is bound five times: once against position, once for the '' wildcard, and once
    // against each of altPosition1 to altPosition3. A row matches if any of these is true.
    _stringBuilder.append(" = -1) AND (position = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    // A row whose position differs and whose alternative positions are NULL or different is
    // excluded. A NULL alternative position never equals the bound value.
    _stringBuilder.append(" = '' OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = altPosition1 OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = altPosition2 OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = altPosition3) AND (year = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND (id IN (");
    final int _inputSize;
    if (owned == null) {
      _inputSize = 1;
    } else {
      _inputSize = owned.length;
    }
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")))");
    final String _sql = _stringBuilder.toString();
    // Three numeric filters take 2 placeholders each, position takes 5 and year takes 2, giving 13
    // fixed arguments. For example, four owned ids give 17 arguments, with the ids at indexes 14
    // to 17.
    final int _argCount = 13 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    // A null position binds NULL to all five slots, and every comparison with NULL fails, so
    // nothing matches. Pass '' to match any position.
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
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    // The year slots come after the five position slots, which shifts them to indexes 12 and 13.
    // Keep this in step with the SQL above.
    _argIndex = 12;
    _statement.bindLong(_argIndex, year);
    _argIndex = 13;
    _statement.bindLong(_argIndex, year);
    _argIndex = 14;
    // Owned ids start at index 14, right after the fixed arguments. A null array binds a single
    // NULL and gives an empty result, as in the other overload.
    if (owned == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : owned) {
        // A null element binds NULL, which never equals an id, but still takes its own index.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Fails fast if a suspending transaction is active, because this query blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row mapping matches the other overload, so both searches return fully populated
      // PlayerEntity objects with nulls kept.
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
        final PlayerEntity _item_1;
        _item_1 = new PlayerEntity();
        // The isNull check comes before getInt, so a NULL id stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _item_1.year = null;
        } else {
          _item_1.year = _cursor.getInt(_cursorIndexOfYear);
        }
        if (_cursor.isNull(_cursorIndexOfLeague)) {
          _item_1.league = null;
        } else {
          _item_1.league = _cursor.getInt(_cursorIndexOfLeague);
        }
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _item_1.club = null;
        } else {
          _item_1.club = _cursor.getInt(_cursorIndexOfClub);
        }
        if (_cursor.isNull(_cursorIndexOfNation)) {
          _item_1.nation = null;
        } else {
          _item_1.nation = _cursor.getInt(_cursorIndexOfNation);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _item_1.rating = null;
        } else {
          _item_1.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfRating1)) {
          _item_1.rating1 = null;
        } else {
          _item_1.rating1 = _cursor.getInt(_cursorIndexOfRating1);
        }
        if (_cursor.isNull(_cursorIndexOfRating2)) {
          _item_1.rating2 = null;
        } else {
          _item_1.rating2 = _cursor.getInt(_cursorIndexOfRating2);
        }
        if (_cursor.isNull(_cursorIndexOfRating3)) {
          _item_1.rating3 = null;
        } else {
          _item_1.rating3 = _cursor.getInt(_cursorIndexOfRating3);
        }
        if (_cursor.isNull(_cursorIndexOfRating4)) {
          _item_1.rating4 = null;
        } else {
          _item_1.rating4 = _cursor.getInt(_cursorIndexOfRating4);
        }
        if (_cursor.isNull(_cursorIndexOfRating5)) {
          _item_1.rating5 = null;
        } else {
          _item_1.rating5 = _cursor.getInt(_cursorIndexOfRating5);
        }
        if (_cursor.isNull(_cursorIndexOfRating6)) {
          _item_1.rating6 = null;
        } else {
          _item_1.rating6 = _cursor.getInt(_cursorIndexOfRating6);
        }
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _item_1.fullName = null;
        } else {
          _item_1.fullName = _cursor.getString(_cursorIndexOfFullName);
        }
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _item_1.shortName = null;
        } else {
          _item_1.shortName = _cursor.getString(_cursorIndexOfShortName);
        }
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _item_1.cardName = null;
        } else {
          _item_1.cardName = _cursor.getString(_cursorIndexOfCardName);
        }
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _item_1.position = null;
        } else {
          _item_1.position = _cursor.getString(_cursorIndexOfPosition);
        }
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _item_1.cardType = null;
        } else {
          _item_1.cardType = _cursor.getString(_cursorIndexOfCardType);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition1)) {
          _item_1.altPosition1 = null;
        } else {
          _item_1.altPosition1 = _cursor.getString(_cursorIndexOfAltPosition1);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition2)) {
          _item_1.altPosition2 = null;
        } else {
          _item_1.altPosition2 = _cursor.getString(_cursorIndexOfAltPosition2);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition3)) {
          _item_1.altPosition3 = null;
        } else {
          _item_1.altPosition3 = _cursor.getString(_cursorIndexOfAltPosition3);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Always runs, so the cursor is closed and the pooled statement released even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
