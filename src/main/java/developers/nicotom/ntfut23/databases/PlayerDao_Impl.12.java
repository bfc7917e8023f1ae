package developers.nicotom.ntfut23.databases;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps rows of the playerDatabase table to PlayerEntity lists. Each query reads every column and
 * returns a new list on every call. A query with no matching rows returns an empty list, never
 * null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerDao_Impl implements PlayerDao {
  // All queries below run on this database and call it on the caller's thread.
  private final RoomDatabase __db;

  // Takes no arguments. Rows must match one of the four listed cardType strings and the year
  // condition, both written into the SQL.
  @Override
  public List<PlayerEntity> packPlayerCommon() {
    final String _sql = "SELECT * FROM playerDatabase WHERE (cardType LIKE 'fut23 gold sudamericana' OR cardType LIKE 'fut23 gold libertadores' OR cardType LIKE 'fut23 gold non-rare nif' OR cardType LIKE 'fut23 gold champions-league-common') AND year LIKE 23";
    // The SQL has no placeholders, so the statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if a suspending transaction is active. This blocking query has to run
    // outside one.
    __db.assertNotSuspendingTransaction();
    // The cursor is closed in the finally block below, even when reading a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once, before the loop, because every row has the same layout. If any
      // column named here is missing from the table, this throws before any row is read.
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
      // The list is sized to the cursor's row count, so it does not grow while the loop adds rows.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        final Integer _tmpId;
        // Cursor.getInt cannot express SQL NULL, so each column is checked first. A NULL becomes a
        // null field instead of a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final Integer _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        }
        _item.year = _tmpYear;
        final Integer _tmpLeague;
        if (_cursor.isNull(_cursorIndexOfLeague)) {
          _tmpLeague = null;
        } else {
          _tmpLeague = _cursor.getInt(_cursorIndexOfLeague);
        }
        _item.league = _tmpLeague;
        final Integer _tmpClub;
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _tmpClub = null;
        } else {
          _tmpClub = _cursor.getInt(_cursorIndexOfClub);
        }
        _item.club = _tmpClub;
        final Integer _tmpNation;
        if (_cursor.isNull(_cursorIndexOfNation)) {
          _tmpNation = null;
        } else {
          _tmpNation = _cursor.getInt(_cursorIndexOfNation);
        }
        _item.nation = _tmpNation;
        final Integer _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        }
        _item.rating = _tmpRating;
        final Integer _tmpRating1;
        if (_cursor.isNull(_cursorIndexOfRating1)) {
          _tmpRating1 = null;
        } else {
          _tmpRating1 = _cursor.getInt(_cursorIndexOfRating1);
        }
        _item.rating1 = _tmpRating1;
        final Integer _tmpRating2;
        if (_cursor.isNull(_cursorIndexOfRating2)) {
          _tmpRating2 = null;
        } else {
          _tmpRating2 = _cursor.getInt(_cursorIndexOfRating2);
        }
        _item.rating2 = _tmpRating2;
        final Integer _tmpRating3;
        if (_cursor.isNull(_cursorIndexOfRating3)) {
          _tmpRating3 = null;
        } else {
          _tmpRating3 = _cursor.getInt(_cursorIndexOfRating3);
        }
        _item.rating3 = _tmpRating3;
        final Integer _tmpRating4;
        if (_cursor.isNull(_cursorIndexOfRating4)) {
          _tmpRating4 = null;
        } else {
          _tmpRating4 = _cursor.getInt(_cursorIndexOfRating4);
        }
        _item.rating4 = _tmpRating4;
        final Integer _tmpRating5;
        if (_cursor.isNull(_cursorIndexOfRating5)) {
          _tmpRating5 = null;
        } else {
          _tmpRating5 = _cursor.getInt(_cursorIndexOfRating5);
        }
        _item.rating5 = _tmpRating5;
        final Integer _tmpRating6;
        if (_cursor.isNull(_cursorIndexOfRating6)) {
          _tmpRating6 = null;
        } else {
          _tmpRating6 = _cursor.getInt(_cursorIndexOfRating6);
        }
        _item.rating6 = _tmpRating6;
        final String _tmpFullName;
        // String columns follow the same rule: NULL stays null, and an empty string stays an empty
        // string.
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        _item.fullName = _tmpFullName;
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.shortName = _tmpShortName;
        final String _tmpCardName;
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _tmpCardName = null;
        } else {
          _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
        }
        _item.cardName = _tmpCardName;
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        _item.position = _tmpPosition;
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        _item.cardType = _tmpCardType;
        final String _tmpAltPosition1;
        if (_cursor.isNull(_cursorIndexOfAltPosition1)) {
          _tmpAltPosition1 = null;
        } else {
          _tmpAltPosition1 = _cursor.getString(_cursorIndexOfAltPosition1);
        }
        _item.altPosition1 = _tmpAltPosition1;
        final String _tmpAltPosition2;
        if (_cursor.isNull(_cursorIndexOfAltPosition2)) {
          _tmpAltPosition2 = null;
        } else {
          _tmpAltPosition2 = _cursor.getString(_cursorIndexOfAltPosition2);
        }
        _item.altPosition2 = _tmpAltPosition2;
        final String _tmpAltPosition3;
        if (_cursor.isNull(_cursorIndexOfAltPosition3)) {
          _tmpAltPosition3 = null;
        } else {
          _tmpAltPosition3 = _cursor.getString(_cursorIndexOfAltPosition3);
        }
        _item.altPosition3 = _tmpAltPosition3;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor must close before the statement is released. The statement goes back to Room's
      // shared pool and must not be used after release().
      _cursor.close();
      _statement.release();
    }
  }

  // Returns cards whose rating is between userRating and topRating, inclusive on both ends, and
  // whose year is one of the values in version. Rows whose cardType contains "non-rare" are left
  // out. If userRating is greater than topRating, no row can match. Rows with a NULL rating never
  // match either bound.
  @Override
  public List<PlayerEntity> packPlayerRareRetro(final int userRating, final int topRating,
      final int[] version) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built at call time because the number of year placeholders depends on the length
    // of version.
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE rating >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND rating <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND year in (");
    // A null array still gets one placeholder, which is bound to NULL below. In SQL, "year in
    // (NULL)" is never true, so a null version returns an empty list.
    final int _inputSize = version == null ? 1 : version.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // NOT LIKE with wildcards on both sides drops any cardType that contains "non-rare" anywhere.
    // A NULL cardType makes the condition NULL, so that row is dropped as well.
    _stringBuilder.append(") AND cardType NOT LIKE '%non-rare%'");
    final String _sql = _stringBuilder.toString();
    // Two rating arguments plus one slot per year. For example, version {21, 22} builds "year in
    // (?,?)" with argCount 4.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1. They must follow the order of the placeholders in the SQL:
    // userRating at 1, topRating at 2, then the years from 3 onward.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userRating);
    _argIndex = 2;
    _statement.bindLong(_argIndex, topRating);
    _argIndex = 3;
    // Binds exactly the _inputSize slots counted above. That is one NULL for a null array, or one
    // value per element otherwise.
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Years are bound in array order starting at position 3. With {21, 22}, 21 goes to 3 and 22
      // goes to 4.
      for (int _item : version) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    // Arguments are bound before the assertion and the query. Only reading the cursor happens
    // inside the try block.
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
      while(_cursor.moveToNext()) {
        final PlayerEntity _item_1;
        _item_1 = new PlayerEntity();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item_1.id = _tmpId;
        final Integer _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        }
        _item_1.year = _tmpYear;
        final Integer _tmpLeague;
        if (_cursor.isNull(_cursorIndexOfLeague)) {
          _tmpLeague = null;
        } else {
          _tmpLeague = _cursor.getInt(_cursorIndexOfLeague);
        }
        _item_1.league = _tmpLeague;
        final Integer _tmpClub;
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _tmpClub = null;
        } else {
          _tmpClub = _cursor.getInt(_cursorIndexOfClub);
        }
        _item_1.club = _tmpClub;
        final Integer _tmpNation;
        if (_cursor.isNull(_cursorIndexOfNation)) {
          _tmpNation = null;
        } else {
          _tmpNation = _cursor.getInt(_cursorIndexOfNation);
        }
        _item_1.nation = _tmpNation;
        final Integer _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        }
        _item_1.rating = _tmpRating;
        final Integer _tmpRating1;
        if (_cursor.isNull(_cursorIndexOfRating1)) {
          _tmpRating1 = null;
        } else {
          _tmpRating1 = _cursor.getInt(_cursorIndexOfRating1);
        }
        _item_1.rating1 = _tmpRating1;
        final Integer _tmpRating2;
        if (_cursor.isNull(_cursorIndexOfRating2)) {
          _tmpRating2 = null;
        } else {
          _tmpRating2 = _cursor.getInt(_cursorIndexOfRating2);
        }
        _item_1.rating2 = _tmpRating2;
        final Integer _tmpRating3;
        if (_cursor.isNull(_cursorIndexOfRating3)) {
          _tmpRating3 = null;
        } else {
          _tmpRating3 = _cursor.getInt(_cursorIndexOfRating3);
        }
        _item_1.rating3 = _tmpRating3;
        final Integer _tmpRating4;
        if (_cursor.isNull(_cursorIndexOfRating4)) {
          _tmpRating4 = null;
        } else {
          _tmpRating4 = _cursor.getInt(_cursorIndexOfRating4);
        }
        _item_1.rating4 = _tmpRating4;
        final Integer _tmpRating5;
        if (_cursor.isNull(_cursorIndexOfRating5)) {
          _tmpRating5 = null;
        } else {
          _tmpRating5 = _cursor.getInt(_cursorIndexOfRating5);
        }
        _item_1.rating5 = _tmpRating5;
        final Integer _tmpRating6;
        if (_cursor.isNull(_cursorIndexOfRating6)) {
          _tmpRating6 = null;
        } else {
          _tmpRating6 = _cursor.getInt(_cursorIndexOfRating6);
        }
        _item_1.rating6 = _tmpRating6;
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        _item_1.fullName = _tmpFullName;
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item_1.shortName = _tmpShortName;
        final String _tmpCardName;
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _tmpCardName = null;
        } else {
          _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
        }
        _item_1.cardName = _tmpCardName;
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        _item_1.position = _tmpPosition;
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        _item_1.cardType = _tmpCardType;
        final String _tmpAltPosition1;
        if (_cursor.isNull(_cursorIndexOfAltPosition1)) {
          _tmpAltPosition1 = null;
        } else {
          _tmpAltPosition1 = _cursor.getString(_cursorIndexOfAltPosition1);
        }
        _item_1.altPosition1 = _tmpAltPosition1;
        final String _tmpAltPosition2;
        if (_cursor.isNull(_cursorIndexOfAltPosition2)) {
          _tmpAltPosition2 = null;
        } else {
          _tmpAltPosition2 = _cursor.getString(_cursorIndexOfAltPosition2);
        }
        _item_1.altPosition2 = _tmpAltPosition2;
        final String _tmpAltPosition3;
        if (_cursor.isNull(_cursorIndexOfAltPosition3)) {
          _tmpAltPosition3 = null;
        } else {
          _tmpAltPosition3 = _cursor.getString(_cursorIndexOfAltPosition3);
        }
        _item_1.altPosition3 = _tmpAltPosition3;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose year is in version and whose cardType contains "non-rare". The year
  // filter is the same as in packPlayerRareRetro, but this cardType test is its opposite. For the
  // same version, the two queries never return the same row. A row with a NULL cardType appears in
  // neither.
  @Override
  public List<PlayerEntity> packPlayerCommonRetro(final int[] version) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE year in (");
    // As above, a null array yields one placeholder that is bound to NULL, so no row matches.
    final int _inputSize = version == null ? 1 : version.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // LIKE with leading and trailing "%" matches "non-rare" at any position in cardType. SQLite
    // compares ASCII letters without regard to case here.
    _stringBuilder.append(") AND cardType LIKE '%non-rare%'");
    final String _sql = _stringBuilder.toString();
    // Only the year values take bind slots. For example, version {20, 21, 22} gives "year in
    // (?,?,?)" and argCount 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // With no other arguments, the years start at position 1.
    int _argIndex = 1;
    // The number of bound slots must equal _inputSize, or the statement will not match the SQL
    // built above.
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : version) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened only after every argument is bound.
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
      // Pre-sized to the row count, as in the other queries.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayerEntity _item_1;
        _item_1 = new PlayerEntity();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item_1.id = _tmpId;
        final Integer _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        }
        _item_1.year = _tmpYear;
        final Integer _tmpLeague;
        if (_cursor.isNull(_cursorIndexOfLeague)) {
          _tmpLeague = null;
        } else {
          _tmpLeague = _cursor.getInt(_cursorIndexOfLeague);
        }
        _item_1.league = _tmpLeague;
        final Integer _tmpClub;
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _tmpClub = null;
        } else {
          _tmpClub = _cursor.getInt(_cursorIndexOfClub);
        }
        _item_1.club = _tmpClub;
        final Integer _tmpNation;
        if (_cursor.isNull(_cursorIndexOfNation)) {
          _tmpNation = null;
        } else {
          _tmpNation = _cursor.getInt(_cursorIndexOfNation);
        }
        _item_1.nation = _tmpNation;
        final Integer _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        }
        _item_1.rating = _tmpRating;
        final Integer _tmpRating1;
        if (_cursor.isNull(_cursorIndexOfRating1)) {
          _tmpRating1 = null;
        } else {
          _tmpRating1 = _cursor.getInt(_cursorIndexOfRating1);
        }
        _item_1.rating1 = _tmpRating1;
        final Integer _tmpRating2;
        if (_cursor.isNull(_cursorIndexOfRating2)) {
          _tmpRating2 = null;
        } else {
          _tmpRating2 = _cursor.getInt(_cursorIndexOfRating2);
        }
        _item_1.rating2 = _tmpRating2;
        final Integer _tmpRating3;
        if (_cursor.isNull(_cursorIndexOfRating3)) {
          _tmpRating3 = null;
        } else {
          _tmpRating3 = _cursor.getInt(_cursorIndexOfRating3);
        }
        _item_1.rating3 = _tmpRating3;
        final Integer _tmpRating4;
        if (_cursor.isNull(_cursorIndexOfRating4)) {
          _tmpRating4 = null;
        } else {
          _tmpRating4 = _cursor.getInt(_cursorIndexOfRating4);
        }
        _item_1.rating4 = _tmpRating4;
        final Integer _tmpRating5;
        if (_cursor.isNull(_cursorIndexOfRating5)) {
          _tmpRating5 = null;
        } else {
          _tmpRating5 = _cursor.getInt(_cursorIndexOfRating5);
        }
        _item_1.rating5 = _tmpRating5;
        final Integer _tmpRating6;
        if (_cursor.isNull(_cursorIndexOfRating6)) {
          _tmpRating6 = null;
        } else {
          _tmpRating6 = _cursor.getInt(_cursorIndexOfRating6);
        }
        _item_1.rating6 = _tmpRating6;
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        _item_1.fullName = _tmpFullName;
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item_1.shortName = _tmpShortName;
        final String _tmpCardName;
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _tmpCardName = null;
        } else {
          _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
        }
        _item_1.cardName = _tmpCardName;
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        _item_1.position = _tmpPosition;
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        _item_1.cardType = _tmpCardType;
        final String _tmpAltPosition1;
        if (_cursor.isNull(_cursorIndexOfAltPosition1)) {
          _tmpAltPosition1 = null;
        } else {
          _tmpAltPosition1 = _cursor.getString(_cursorIndexOfAltPosition1);
        }
        _item_1.altPosition1 = _tmpAltPosition1;
        final String _tmpAltPosition2;
        if (_cursor.isNull(_cursorIndexOfAltPosition2)) {
          _tmpAltPosition2 = null;
        } else {
          _tmpAltPosition2 = _cursor.getString(_cursorIndexOfAltPosition2);
        }
        _item_1.altPosition2 = _tmpAltPosition2;
        final String _tmpAltPosition3;
        if (_cursor.isNull(_cursorIndexOfAltPosition3)) {
          _tmpAltPosition3 = null;
        } else {
          _tmpAltPosition3 = _cursor.getString(_cursorIndexOfAltPosition3);
        }
        _item_1.altPosition3 = _tmpAltPosition3;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the pooled statement is released. This runs on both
      // normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column maps to Integer or String, which the cursor reads directly, so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
