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
 * Room-backed reads from the playerDatabase table. Each method runs synchronously on the caller's
 * thread and returns a new list, which is empty, never null, when no rows match.
 */
public final class PlayerDao_Impl implements PlayerDao {
  private final RoomDatabase __db;

  @Override
  public List<PlayerEntity> getAll(final int[] year) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE year in (");
    // A null array still gets one placeholder, bound to NULL, and `year in (NULL)` is never true
    // in SQLite, so a null argument returns an empty list instead of failing. An empty array gives
    // zero placeholders and `in ()`, which SQLite also treats as matching nothing.
    final int _inputSize = year == null ? 1 : year.length;
    // Worked example: year = {22, 23} builds "SELECT * FROM playerDatabase WHERE year in (?,?)".
    // The placeholder count must equal _argCount, or binding goes out of range.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    if (year == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : year) {
        _statement.bindLong(_argIndex, _item);
        _argIndex++;
      }
    }
    // This check runs before the query so that a blocking read is not issued while a suspending
    // transaction is active.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and no cancellation signal is passed, so the query
    // cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // here, before any row is mapped, so a schema rename fails loudly instead of filling wrong
      // fields.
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
      // The row count only pre-sizes the list. Rows are still added one at a time as the cursor
      // advances.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayerEntity _item_1 = new PlayerEntity();
        // getInt cannot tell a NULL apart from a stored number, so every nullable column is tested
        // first and kept as a Java null.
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
        // Text columns follow the same NULL test as the integer ones, so an absent name or
        // position stays null rather than becoming an empty string.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlayerEntity> getAllbyYear(final int year) {
    // The bound integer contains no wildcard, so LIKE compares the text forms and matches only
    // rows whose year text equals it.
    final String _sql = "SELECT * FROM playerDatabase WHERE year LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
        final PlayerEntity _item = new PlayerEntity();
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

  @Override
  public List<Integer> getAllLeagues() {
    final String _sql = "SELECT DISTINCT league from playerDatabase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A single column is selected, so index 0 is always that column. DISTINCT keeps one NULL
        // row if any league is NULL, so the returned list can contain a null element.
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
  public List<Integer> getAllLeagues(final int year) {
    final String _sql = "SELECT DISTINCT league from playerDatabase WHERE year LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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

  @Override
  public List<Integer> getAllClubs() {
    final String _sql = "SELECT DISTINCT club from playerDatabase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
