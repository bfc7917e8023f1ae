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
 * Room-backed implementation of PlayerDao. Each method runs one blocking query against
 * playerDatabase and copies every returned row, column by column, into a new PlayerEntity. The
 * methods differ only in how the WHERE clause is built and bound.
 */
public final class PlayerDao_Impl implements PlayerDao {
  /**
   * Every query in this class runs through this database instance.
   */
  private final RoomDatabase __db;

  @Override
  public List<PlayerEntity> draftSelection23(int lowerBound, int higherBound,
      String position, boolean icon) {
    // The trailing "? OR (...)" takes the icon flag. Bound as 1, it makes the group true, so icon
    // card types are kept. Bound as 0, rows whose cardType is 'fut23 gold icon' or 'fut23 gold
    // prime icon moments' are dropped. A NULL cardType makes NOT LIKE yield NULL, so such rows
    // survive only when the flag is 1.
    final String _sql = "SELECT * FROM playerDatabase WHERE position LIKE ? AND rating >= ? AND rating <= ? AND year LIKE 23 AND (? OR ((cardType NOT LIKE 'fut23 gold icon') AND (cardType NOT LIKE 'fut23 gold prime icon moments')))";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes are 1-based and must follow the order of the placeholders in the SQL: position,
    // then lowerBound, then higherBound, then icon. Moving a condition in the WHERE clause means
    // renumbering these binds.
    int _argIndex = 1;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lowerBound);
    _argIndex = 3;
    _statement.bindLong(_argIndex, higherBound);
    _argIndex = 4;
    // SQLite has no boolean type, so the flag travels as the integer 1 or 0.
    final int _tmp = icon ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Room check made before each blocking query. It throws instead of running the query while a
    // suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    // The false argument returns the cursor without first copying it into memory. The null
    // argument means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Everything after the query sits inside try/finally. The cursor is then closed and the
    // statement released even when a column lookup or row mapping throws.
    try {
      // Columns are located by name, once per query rather than once per row. Since the query uses
      // SELECT *, this keeps the mapping right if the table's column order changes. A missing
      // column throws here, before any row is read.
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
      // The list is sized to the row count up front. A query with no matches returns an empty
      // list, never null.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        final Integer _tmpId;
        // The isNull check is needed because getInt returns 0 for a NULL column. The boxed Integer
        // keeps a missing value distinct from a real 0. The same pattern repeats for every numeric
        // column below.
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
        // Text columns get the same treatment, so a NULL stays null on the entity. Every field is
        // copied straight from its column with no defaults filled in.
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
        // Rows are added in the order the cursor returns them. There is no ORDER BY, so that order
        // is whatever SQLite produces.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlayerEntity> draftSelectionRetro(int lowerBound, int higherBound,
      String[] positions) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE position IN (");
    // A null array still reserves one placeholder, giving "IN (?)". That slot is bound to NULL and
    // matches nothing. An empty array reserves no placeholders at all.
    final int _inputSize = positions == null ? 1 : positions.length;
    // The IN list is built at call time because its length depends on the array. For example,
    // {"ST", "CF"} gives "IN (?,?) AND rating >= ? AND rating <= ?" with four arguments. The two
    // positions go to slots 1 and 2, lowerBound to 3 and higherBound to 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND rating >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND rating <= ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of '?' in the built SQL: one per IN slot plus the
    // two rating bounds.
    final int _argCount = _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (positions == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item: positions) {
        // A null element binds NULL, and "position IN (..., NULL)" never matches on that element.
        // The other elements still match normally.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The index is recomputed from _inputSize instead of taken from the loop. That way the
    // null-array case, where the loop never runs, still puts the bounds at slots 2 and 3.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, lowerBound);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, higherBound);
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
      // Each row becomes a fresh PlayerEntity, filled exactly as in draftSelection23.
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

  @Override
  public List<PlayerEntity> draftSelectionFree23(int lowerBound, int higherBound,
      boolean icon) {
    // Three card types are always excluded: 'fut23 gold world cup', 'fut23 gold underrated' and
    // 'fut23 gold ntcard'. The icon flag only decides about the two icon types, as in
    // draftSelection23. Because the unconditional NOT LIKE tests yield NULL for a NULL cardType,
    // such rows are excluded here whatever the flag.
    final String _sql = "SELECT * FROM playerDatabase WHERE rating >= ? AND rating <= ? AND year LIKE 23 AND cardType NOT LIKE 'fut23 gold world cup' AND cardType NOT LIKE 'fut23 gold underrated' AND cardType NOT LIKE 'fut23 gold ntcard' AND (? OR ((cardType NOT LIKE 'fut23 gold icon') AND (cardType NOT LIKE 'fut23 gold prime icon moments')))";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The order is lowerBound at 1, higherBound at 2 and the icon flag at 3. There is no position
    // parameter in this query.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lowerBound);
    _argIndex = 2;
    _statement.bindLong(_argIndex, higherBound);
    _argIndex = 3;
    final int _tmp = icon ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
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
      // The row mapping is identical to the other two methods. A column added to the entity has to
      // be read in all three.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        final Integer _tmpId;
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
      _cursor.close();
      _statement.release();
    }
  }
}
