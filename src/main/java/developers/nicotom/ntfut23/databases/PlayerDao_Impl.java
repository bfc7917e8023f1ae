/*
 * Reads and writes rows of the playerDatabase table for PlayerDao, turning each row into a
 * PlayerEntity or, for the DISTINCT and COUNT queries, into Integer values. Writes pass through
 * one EntityInsertionAdapter inside a transaction. Reads follow the same path: acquire a pooled
 * RoomSQLiteQuery, bind arguments in placeholder order, run it with DBUtil.query, copy the columns
 * into new objects, then close the cursor and release the statement in finally. Many searches pair
 * each filter with a second placeholder, so -1 or an empty string turns that filter off. Methods
 * that take arrays build their IN lists per call, with one placeholder per element.
 */
package developers.nicotom.ntfut23.databases;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The class keeps two final fields and no other state. Each query method creates, uses and frees
 * its own statement and cursor within one call, so a result never depends on bindings left over
 * from an earlier call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerDao_Impl implements PlayerDao {
  // Database that every query in this class runs against through DBUtil.query.
  // All queries below run on this database and call it on the caller's thread.
  /**
   * All queries and the transaction check go through this database.
   *
   * Every query in this class runs through this database instance.
   */
  private final RoomDatabase __db;

  // Holds the INSERT statement text and the binding for one PlayerEntity. insertPlayers passes the
  // whole varargs array to it, and it binds and runs the statement once per entity on __db.
  private final EntityInsertionAdapter<PlayerEntity> __insertionAdapterOfPlayerEntity;

  // Both fields are assigned here and nowhere else, so this object is tied to one database for its
  // whole life. The insertion adapter is built eagerly here, not on the first insert.
  public PlayerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass receives __db, so the statement it prepares belongs to the same
    // database the query methods read from.
    this.__insertionAdapterOfPlayerEntity = new EntityInsertionAdapter<PlayerEntity>(__db) {
      // createQuery supplies the SQL the adapter prepares. Table and column names are literal
      // text; only the twenty values are placeholders.
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means a new row that clashes with a primary key or unique constraint
        // deletes the stored row and takes its place, so inserting a player that is already stored
        // overwrites all twenty columns instead of throwing. The column list fixes the order:
        // placeholder 1 is id, 6 is rating, 13 is fullName and 20 is altPosition3. bind below must
        // follow exactly that order.
        return "INSERT OR REPLACE INTO `playerDatabase` (`id`,`year`,`league`,`club`,`nation`,`rating`,`rating1`,`rating2`,`rating3`,`rating4`,`rating5`,`rating6`,`fullName`,`shortName`,`cardName`,`position`,`cardType`,`altPosition1`,`altPosition2`,`altPosition3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter for each entity before the statement runs. It binds all twenty
      // indices for every entity, null or not, so each execution carries only that entity's
      // values.
      @Override
      protected void bind(SupportSQLiteStatement stmt, PlayerEntity value) {
        // A null Integer goes through bindNull. Passing it to bindLong would auto-unbox it and
        // throw NullPointerException. So an entity whose id is null reaches SQLite as NULL rather
        // than as a number.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          // bindLong takes a long, so the Integer is unboxed and widened. The stored value does
          // not change: an id of 157 binds as 157L.
          stmt.bindLong(1, value.id);
        }
        if (value.year == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.year);
        }
        if (value.league == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.league);
        }
        if (value.club == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.club);
        }
        if (value.nation == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.nation);
        }
        // Index 6 is rating, the column that the search and draft methods compare with >= and <=.
        // Indices 7 to 12 carry rating1 through rating6 in numeric order.
        if (value.rating == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.rating);
        }
        if (value.rating1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.rating1);
        }
        if (value.rating2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.rating2);
        }
        if (value.rating3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.rating3);
        }
        if (value.rating4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.rating4);
        }
        if (value.rating5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.rating5);
        }
        if (value.rating6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.rating6);
        }
        // From index 13 the fields are Strings and use bindString. The null check still matters,
        // because bindString does not accept a null value. Indices 13 to 20 follow the order of
        // the text columns in createQuery.
        if (value.fullName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.fullName);
        }
        if (value.shortName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.shortName);
        }
        if (value.cardName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.cardName);
        }
        if (value.position == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.position);
        }
        // cardType at index 17 is the text that many queries below test with LIKE, NOT LIKE or IN,
        // so its exact stored spelling decides which of those searches find the row.
        if (value.cardType == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.cardType);
        }
        // Indices 18 to 20 hold the three alternative positions that fullAltSearch and one
        // fullSearch variant compare against the requested position.
        if (value.altPosition1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.altPosition1);
        }
        if (value.altPosition2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.altPosition2);
        }
        if (value.altPosition3 == null) {
          stmt.bindNull(20);
        } else {
          // Index 20 is the last of the twenty placeholders in createQuery. Adding a column means
          // extending the column list, the VALUES list and this sequence together, keeping all
          // three in step.
          stmt.bindString(20, value.altPosition3);
        }
      }
    };
  }

  // Writes all given entities as one unit. If any single insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back every row this call inserted before that point. A
  // call with no arguments opens and commits an empty transaction.
  @Override
  public void insertPlayers(final PlayerEntity... playerEntity) {
    // Room's check that this blocking call is not made from inside a suspending (coroutine)
    // transaction. It throws rather than let the two transaction styles mix on one connection.
    __db.assertNotSuspendingTransaction();
    // The transaction opens before the adapter runs, so all the inserts share one commit instead
    // of each statement committing on its own.
    __db.beginTransaction();
    try {
      // Entities are bound and executed in array order. If two entities in one call clash on a
      // key, the later one replaces the earlier one because of OR REPLACE.
      __insertionAdapterOfPlayerEntity.insert(playerEntity);
      // Marked successful only after the last insert returns. Reaching endTransaction without this
      // mark discards every write made in the transaction.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed even when an exception escapes. The
      // exception still reaches the caller after the rollback.
      __db.endTransaction();
    }
  }

  // Lists the distinct league values among rows whose year matches 23. If any of those rows has a
  // NULL league, the list holds one null entry. With no ORDER BY, the order is whatever SQLite
  // produces.
  @Override
  public List<Integer> dummyQuery() {
    // `year like 23` compares the text form of year with the pattern 23. The pattern has no % or
    // _, so it acts as equality: a stored 23 matches, while 123 and 230 do not. DISTINCT folds
    // repeated leagues into one entry each.
    final String _sql = "SELECT DISTINCT league FROM playerDatabase WHERE year like 23";
    // acquire takes a statement object from Room's shared pool, sized for zero arguments. It must
    // be handed back with release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The context check comes before the query, so a call from the wrong context fails before any
    // database work.
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement on __db and returns a cursor. The false argument means the
    // cursor is not first copied into memory, and null means no cancellation signal, so nothing
    // outside can stop the query once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the cursor's row count, so adding each row never has to grow the
      // backing array.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext therefore visits each row once, and for
      // an empty result the loop ends at once, leaving an empty list.
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Index 0 is used directly because the query selects one column. getInt has no value that
        // means SQL NULL, so isNull is checked first to keep a NULL league as null.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        // A null entry is added like any value, so the list can hold one null among the league
        // numbers.
        _result.add(_item);
      }
      // Returned as a new mutable ArrayList. This class keeps no reference to it, so the caller
      // may change it freely.
      return _result;
    } finally {
      // Closing in finally frees the cursor even if reading a row throws partway through the loop.
      _cursor.close();
      // release returns the statement to Room's pool once the cursor is done with it. The
      // statement must not be used after this line, since the pool may hand it to another query.
      _statement.release();
    }
  }

  // Returns the number of rows whose ID is not NULL. COUNT of a column skips NULLs, so a table of
  // 10 rows in which 2 have a NULL id gives 8.
  @Override
  public int getSize() {
    // SQLite matches identifiers without regard to case, so ID here is the same id column used
    // elsewhere.
    final String _sql = "SELECT COUNT(ID) FROM playerDatabase";
    // No arguments: the statement has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor holds the single aggregate row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query with no GROUP BY yields exactly one row, so moveToFirst is expected to
      // succeed. The else branch returns 0 as a fallback for an empty cursor.
      if(_cursor.moveToFirst()) {
        // COUNT never returns NULL, so the count is read with getInt and no isNull check.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, as in every query here.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose year matches 23, fully mapped, with no row limit and in SQLite's
  // unspecified order.
  @Override
  public List<PlayerEntity> getAll() {
    // The same year test as dummyQuery, but SELECT * brings back all twenty columns, which the
    // lookups below find by name.
    final String _sql = "SELECT * FROM playerDatabase WHERE year LIKE 23";
    // Zero arguments: the year is written into the SQL, not bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The returned cursor belongs to this method until finally closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop, by name rather than assumed from
      // position. getColumnIndexOrThrow throws IllegalArgumentException if the result lacks the
      // column, so a renamed column fails here instead of reading the wrong data.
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
      // Capacity comes from the row count, so the list does not reallocate while rows are added.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Each pass maps one row; an empty result skips the loop and returns an empty list.
      while(_cursor.moveToNext()) {
        final PlayerEntity _item;
        // A new PlayerEntity is made for each row and never reused, so changing one returned
        // object does not affect another.
        _item = new PlayerEntity();
        // Each of the twenty fields follows this shape: test isNull, store null, otherwise read
        // with getInt or getString. The entity's numeric fields accept null, so a SQL NULL
        // survives into Java as null rather than as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        // For the rows this query admits, year reads back as 23, because only values whose text is
        // 23 pass the filter.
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
        // rating and rating1 to rating6 are read with getInt as 32-bit ints. Because getInt cannot
        // signal NULL, isNull is tested first for each one.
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
        // Text columns use getString. isNull is still checked, so NULL is stored as null
        // explicitly instead of depending on what getString returns for NULL.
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
        // position is copied as stored. Other methods filter on this column, but here it is only
        // read.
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
        // The entity is added only after all twenty fields are set, so the list never holds a
        // half-filled entity.
        _result.add(_item);
      }
      // If no row matched, this is an empty list, not null.
      return _result;
    } finally {
      // Closing in finally covers both the normal return and any exception thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // The same filter as getAll() but capped at limit rows. SQLite treats a negative LIMIT as no
  // limit and LIMIT 0 as no rows. With no ORDER BY, which rows fall inside the cap is not defined.
  @Override
  public List<PlayerEntity> getAll(final int limit) {
    // The limit is the only bound value. For example, limit 5 gives at most 5 of the rows whose
    // year matches 23.
    final String _sql = "SELECT * FROM playerDatabase WHERE year LIKE 23 limit ?";
    // One argument, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit widens to long for binding. _argIndex starts at 1 because SQLite parameters
    // are numbered from 1.
    _statement.bindLong(_argIndex, limit);
    // Checked before the query runs, so a call from the wrong context fails before any work is
    // done.
    __db.assertNotSuspendingTransaction();
    // The statement already holds the limit when the query runs, and it keeps it until release.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes come from the cursor's column names, so this method does not depend on the column
      // order that SELECT * produces.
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
      // Sized to the row count, which is already at most limit.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Rows are read in the cursor's order and the list keeps that order.
      while(_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        // A NULL id becomes a null id on the entity instead of 0.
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
        // rating is read as an int. The filter here does not test rating, so null ratings can
        // appear in the result.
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
        // position is read as text, with null kept for NULL.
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
        // The entity is added only when complete.
        _result.add(_item);
      }
      // Returns at most limit entities, or an empty list when nothing matches.
      return _result;
    } finally {
      // The cursor is freed on every path, including an exception while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows whose year equals any value in the given array. IN compares integer values
  // exactly, not through LIKE.
  @Override
  public List<PlayerEntity> getAll(final int[] year) {
    // The SQL is built on each call, because the number of placeholders depends on the array
    // length.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE year in (");
    // A null array still gets one placeholder, which is later bound to NULL. `year in (NULL)` is
    // never true, so null yields an empty list. An empty array gives `in ()` with zero arguments,
    // which SQLite also treats as matching nothing.
    final int _inputSize = year == null ? 1 : year.length;
    // appendPlaceholders writes n comma-separated question marks. For year {21, 22} the SQL
    // becomes SELECT * FROM playerDatabase WHERE year in (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes the IN list; nothing follows it in this query.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The leading 0 counts the fixed placeholders before the list, of which there are none, so the
    // argument count equals the list size: 2 for {21, 22}.
    final int _argCount = 0 + _inputSize;
    // acquire must receive the exact number of placeholders in the built SQL, so each bound index
    // has a slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Matches the single placeholder reserved for a null array at index 1.
    if (year == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Each element is bound at the current index and the index then advances, so element k
      // (counting from 0) lands at placeholder k+1: 21 at 1, 22 at 2.
      for (int _item : year) {
        _statement.bindLong(_argIndex, _item);
        _argIndex++;
      }
    }
    // Checked after the binding and before any query work.
    __db.assertNotSuspendingTransaction();
    // The assembled statement runs like the static ones; only its text was built at runtime.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups happen after the query runs and before any row is read, once per call.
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
      // Capacity comes from the number of matching rows, not from the array length.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A fresh entity for each row; the name _item_1 avoids a clash with the int loop variable
        // used above.
        final PlayerEntity _item_1 = new PlayerEntity();
        // NULL ids stay null here as in the other methods.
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
        // position is copied verbatim, with null for NULL.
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
        // The finished entity is added once all twenty fields are set.
        _result.add(_item_1);
      }
      // Rows come back in SQLite's order, not in the order of the year array, and a year listed
      // twice does not duplicate rows.
      return _result;
    } finally {
      // Closing in finally keeps the cursor from leaking if the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose year matches the given year. The int is bound and then compared as
  // text through LIKE, so year 21 matches a stored 21 but not 121 or 210.
  @Override
  public List<PlayerEntity> getAllbyYear(final int year) {
    // Unlike getAll(), the year is a placeholder rather than literal SQL text.
    final String _sql = "SELECT * FROM playerDatabase WHERE year LIKE ?";
    // One argument for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int widens to long. Digits contain no % or _, so the pattern can only match the same
    // text.
    _statement.bindLong(_argIndex, year);
    // The context check runs before the query.
    __db.assertNotSuspendingTransaction();
    // The query runs with the year already bound.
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
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // One new entity for each matching row.
        final PlayerEntity _item = new PlayerEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        // year is read back as an int. Every row here passed the LIKE test against the given
        // value.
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
        // cardType is copied as stored.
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
        // The entity is added once complete.
        _result.add(_item);
      }
      // An empty list when no row has that year.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists each distinct league across the whole table, with no year filter. A NULL league appears
  // once as null.
  @Override
  public List<Integer> getAllLeagues() {
    // The lowercase from is accepted, since SQL keywords are not case-sensitive.
    final String _sql = "SELECT DISTINCT league from playerDatabase";
    // No arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One list slot for each distinct value.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // The single selected column is index 0. isNull first keeps a NULL league as null.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      // Each distinct league appears once, in SQLite's order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Distinct leagues among rows whose year matches the bound year. Year 22 is compared as the text
  // 22.
  @Override
  public List<Integer> getAllLeagues(final int year) {
    // The year is a placeholder, unlike dummyQuery where it is literal.
    final String _sql = "SELECT DISTINCT league from playerDatabase WHERE year LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The year goes into the single placeholder as a long.
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the number of distinct values.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL league among those rows becomes one null entry.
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

  // Distinct clubs across the whole table, one entry per value, including a single null if any
  // club is NULL.
  @Override
  public List<Integer> getAllClubs() {
    // There is no WHERE clause, so clubs from every year are included.
    final String _sql = "SELECT DISTINCT club from playerDatabase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One slot for each distinct club.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // Column 0 is the only column. A NULL club stays null.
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

  /*
   * Runs the full-search queries and maps each returned cursor row into a PlayerEntity.
   */
  @Override
  public List<PlayerEntity> fullSearch(int league, int club, int nation, String position) {
    // Each filter comes as a pair: column = ? OR ? = sentinel. With league 13, club -1, nation -1
    // and position 'ST', the clause works out to league = 13 AND position = 'ST', because -1 = -1
    // is true for every row. With position null, both position tests compare against NULL and give
    // NULL, so no row matches.
    final String _sql = "SELECT * FROM playerDatabase WHERE ((league = ? OR ? = -1) AND (club = ? OR ? = -1) AND (nation = ? OR ? = -1) AND (position = ? OR ? = ''))";
    // Eight arguments: each of the four filter values appears twice in the SQL, once against the
    // column and once against the sentinel.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // Indices 1 and 2 both receive league: the first for the column test, the second for the -1
    // test. The order must follow the SQL text.
    _statement.bindLong(_argIndex, league);
    _argIndex = 2;
    _statement.bindLong(_argIndex, league);
    _argIndex = 3;
    // Indices 3 and 4 carry club in the same two roles.
    _statement.bindLong(_argIndex, club);
    _argIndex = 4;
    _statement.bindLong(_argIndex, club);
    _argIndex = 5;
    // Indices 5 and 6 carry nation.
    _statement.bindLong(_argIndex, nation);
    _argIndex = 6;
    _statement.bindLong(_argIndex, nation);
    // From index 7 the value is a String, so null needs bindNull, because bindString would reject
    // it.
    _argIndex = 7;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    // Index 8 is the sentinel side of the position test. An empty string here makes '' = '' true
    // and drops the position filter.
    _argIndex = 8;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    // The context check comes after all eight bindings and before the query.
    __db.assertNotSuspendingTransaction();
    // The query runs with all eight values in place.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once per call.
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
      // Sized to the number of rows that passed all four filters.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Rows are mapped in cursor order.
      while (_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        // A NULL id stays null.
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
        // position is read back. With a non-empty filter it equals the argument for every returned
        // row; with '' it can be any value.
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
        // Added once complete.
        _result.add(_item);
      }
      // Returns an empty list when no row passes the filters.
      return _result;
    } finally {
      // The cursor is closed on both the normal and the exceptional path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlayerEntity> fullSearch(int league, int club, int nation, String position,
      int rating) {
    // The same as the previous search plus rating >= ?. The rating test has no sentinel, so it
    // always applies: with rating 80, a row rated 79 is dropped even when every other filter is
    // off. A row with a NULL rating is also dropped, because NULL >= 80 is NULL.
    final String _sql = "SELECT * FROM playerDatabase WHERE ((league = ? OR ? = -1) AND (club = ? OR ? = -1) AND (nation = ? OR ? = -1) AND (position = ? OR ? = '')AND (rating >= ?))";
    // Nine arguments: the eight sentinel-pair values, followed by the rating at index 9.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    // The league pair is bound first, as in the search above.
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
    // Both position slots get the same value, or NULL for a null position.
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
    // The minimum rating goes last because rating >= ? is the last placeholder in the SQL text.
    _statement.bindLong(_argIndex, rating);
    // The context check comes after all nine bindings.
    __db.assertNotSuspendingTransaction();
    // The query runs with the rating floor included.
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
      // Sized to the filtered row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Each row becomes a new entity.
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
        // rating is read back. Every returned row has a non-null rating at or above the bound.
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
        // Added after all fields are set.
        _result.add(_item);
      }
      // An empty list when no row reaches the rating floor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on league, club, nation, card type and year, each of which can be switched off by its
  // sentinel. There is no position or rating test.
  @Override
  public List<PlayerEntity> fullSearch(int league, int club, int nation, int year, String cardType) {
    // Example: league -1, club -1, nation 14, year -1 and cardType '' leave only nation = 14. Year
    // uses = here, not LIKE, so it compares values directly. A null cardType makes both cardType
    // tests NULL and returns no rows.
    final String _sql = "SELECT * FROM playerDatabase WHERE ((league = ? OR ? = -1) AND (club = ? OR ? = -1) AND (nation = ? OR ? = -1) AND (cardType = ? OR ? = '') AND (year = ? OR ? = -1))";
    // Ten arguments: five values, each bound twice.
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
    // cardType is bound before year, although year comes first in the parameter list, because the
    // SQL tests cardType first. The index order follows the SQL, not the method signature.
    _argIndex = 7;
    if (cardType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardType);
    }
    // Index 8 is the '' sentinel for the card type.
    _argIndex = 8;
    if (cardType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardType);
    }
    _argIndex = 9;
    // Indices 9 and 10 carry year: the column test and the -1 sentinel.
    _statement.bindLong(_argIndex, year);
    _argIndex = 10;
    _statement.bindLong(_argIndex, year);
    // The context check comes after all ten bindings.
    __db.assertNotSuspendingTransaction();
    // The query runs with the five filter pairs bound.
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
      // Sized to the matching row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // One entity for each matching row.
      while (_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        // year is read back. With a year filter set it equals that value, and with -1 it can be
        // any year.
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
        // cardType is read as text and keeps null for NULL.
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
        // Added when complete.
        _result.add(_item);
      }
      // An empty list when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /*
   * Implements PlayerDao by building SQL with bound placeholders and copying each result row into a
   * new PlayerEntity, keeping SQL NULLs as Java nulls.
   */
  // Filters players among the given ids; -1 for a number or '' for the card type matches any value.
  @Override
  public List<PlayerEntity> fullSearch(final int league, final int club, final int nation,
      final int year, final String cardType, final Integer[] owned) {
    // The fixed part of the WHERE clause is appended piece by piece around literal ? marks. It
    // produces the same text as the ten-placeholder search above, followed by an id IN list.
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
    _stringBuilder.append(" = -1) AND (cardType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = '') AND (year = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    // The id list opens here; its length depends on the owned array.
    _stringBuilder.append(" = -1) AND (id IN (");
    final int _inputSize;
    // A null array reserves one placeholder, bound to NULL below, so id IN (NULL) matches nothing
    // and the result is empty.
    if (owned == null) {
      _inputSize = 1;
    } else {
      // One placeholder for each id, including null elements.
      _inputSize = owned.length;
    }
    // For owned {4, 9, 12} this writes ?,?,?, and the clause ends as id IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The three parentheses close the IN list, the id group and the outer group opened after
    // WHERE.
    _stringBuilder.append(")))");
    // The SQL text is final from here on; the bindings must match its placeholders one for one.
    final String _sql = _stringBuilder.toString();
    // Ten fixed placeholders plus one per id: 13 for a three-element array, 11 for a null one.
    final int _argCount = 10 + _inputSize;
    // The statement is sized for the exact number of placeholders in this call's SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The ten fixed values are bound at constant indices 1 to 10 in SQL order: the league pair,
    // club pair, nation pair, cardType pair and year pair.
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
    // cardType takes indices 7 and 8, with NULL in both when it is null.
    _argIndex = 7;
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
    // Year takes 9 and 10, just before the list.
    _argIndex = 9;
    _statement.bindLong(_argIndex, year);
    _argIndex = 10;
    _statement.bindLong(_argIndex, year);
    // The id list starts right after the ten fixed arguments. For owned {4, 9, 12}, 4 goes to 11,
    // 9 to 12 and 12 to 13.
    _argIndex = 11;
    if (owned == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : owned) {
        // A null element binds NULL, which equals no id, so that slot matches nothing while the
        // other ids still match.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        // The index advances after every element, null or not, so the slots stay aligned with the
        // placeholders.
        _argIndex ++;
      }
    }
    // The context check comes once all arguments are bound.
    __db.assertNotSuspendingTransaction();
    // The query runs with the fixed filters and the id list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups by name, once per call.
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
      // At most one row per listed id that also passes the other filters, assuming ids are
      // distinct in the table.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Rows are mapped in the cursor's order.
      while (_cursor.moveToNext()) {
        final PlayerEntity _item_1;
        _item_1 = new PlayerEntity();
        // id is read back; it is one of the ids from owned.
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
        // cardType is copied, with null kept.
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
      // Rows come back in SQLite's order, not in the order of owned. An id listed twice still
      // yields its row once, since IN tests membership for each row.
      return _result;
    } finally {
      // The cursor is closed whatever happens during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Filters players among the given ids; the position also matches any alternative position,
  // -1 for a number or '' for the position matches any value.
  @Override
  public List<PlayerEntity> fullSearch(final int league, final int club, final int nation,
      final String position, final int year, final Integer[] owned) {
    // Builds a WHERE clause whose position group accepts the argument in position or in any of
    // altPosition1 to altPosition3, followed by a year pair and an id IN list.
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
    // The position group has five placeholders: the column test, the '' sentinel, and one for each
    // alternative position column.
    _stringBuilder.append(" = -1) AND (position = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    // For an empty position, '' = '' is true and switches off the whole group, including the
    // alternative-position tests joined to it by OR.
    _stringBuilder.append(" = '' OR ");
    _stringBuilder.append("?");
    // Example: position 'CM' matches a row whose position is 'CDM' when its altPosition2 is 'CM'.
    _stringBuilder.append(" = altPosition1 OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = altPosition2 OR ");
    _stringBuilder.append("?");
    // The position group ends here and the year pair follows.
    _stringBuilder.append(" = altPosition3) AND (year = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    // The id list opens after the year pair.
    _stringBuilder.append(" = -1) AND (id IN (");
    final int _inputSize;
    // A null owned array still reserves one placeholder, bound to NULL, which makes the result
    // empty.
    if (owned == null) {
      _inputSize = 1;
    } else {
      _inputSize = owned.length;
    }
    // One placeholder for each element of owned.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes the list, the id group and the outer group.
    _stringBuilder.append(")))");
    final String _sql = _stringBuilder.toString();
    // Thirteen fixed placeholders plus the ids: owned {3, 8} gives 15 arguments, with 3 at index
    // 14 and 8 at 15.
    final int _argCount = 13 + _inputSize;
    // Sized to this call's SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // League, club and nation take 1 to 6 as in the other searches.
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
    // The same position string goes into indices 7 to 11, one for each placeholder in the position
    // group. A null position binds NULL five times, making every test NULL, so no row matches.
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
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 12;
    // Year at 12 and its -1 sentinel at 13 follow the position group, matching the SQL order.
    _statement.bindLong(_argIndex, year);
    _argIndex = 13;
    _statement.bindLong(_argIndex, year);
    // The id list starts at 14, after the thirteen fixed arguments.
    _argIndex = 14;
    if (owned == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : owned) {
        // A null id element binds NULL and matches nothing, while its slot still counts.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        // Advancing after each element keeps element k at index 14 + k.
        _argIndex ++;
      }
    }
    // The context check comes after all bindings.
    __db.assertNotSuspendingTransaction();
    // The query runs with all thirteen fixed values and the ids.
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
      // Sized to the rows found.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // One entity for each row.
      while (_cursor.moveToNext()) {
        final PlayerEntity _item_1;
        _item_1 = new PlayerEntity();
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
        // position may differ from the argument when the match came through an alternative
        // position column.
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
        // altPosition1 is copied as stored; the filter may have matched on this value.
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
      // An empty list when no owned id passes the filters.
      return _result;
    } finally {
      // The cursor is closed on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /*
   * Room-backed PlayerDao that reads rows of the playerDatabase table into PlayerEntity objects.
   * Every query runs against __db, and each result list holds fresh entities the caller may keep
   * after the cursor is closed.
   */
  // Filters on league, club and nation, where -1 means "any", and on a list of positions. A null
  // position array binds one NULL, and "position IN (NULL)" is never true, so no rows come back.
  // In SQLite an empty array gives "IN ()", which also matches no row.
  @Override
  public List<PlayerEntity> fullSearch(final int league, final int club, final int nation,
      final String[] position) {
    // The WHERE clause opens with a parenthesis that the final append closes. In between come
    // three sentinel pairs and an IN list over position only, with no alternative positions and no
    // year filter.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE (");
    _stringBuilder.append("(league = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND ");
    _stringBuilder.append("(club = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND ");
    _stringBuilder.append("(nation = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND ");
    _stringBuilder.append("(position IN (");
    // For position {'GK', 'CB'} the size is 2 and the clause becomes position IN (?,?).
    final int _inputSize = (position == null) ? 1 : position.length;
    // One placeholder per array element.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes the IN list and the position group.
    _stringBuilder.append("))");
    // Closes the parenthesis opened right after WHERE.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Six fixed arguments, then the list: {'GK', 'CB'} gives 8.
    final int _argCount = 0 + 6 + _inputSize;
    // Sized to the placeholders in this call's SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The three sentinel pairs take indices 1 to 6, ahead of the list.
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
    // The list starts at 7: 'GK' binds at 7 and 'CB' at 8. With a null array a single NULL goes to
    // 7.
    _argIndex = 7;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : position) {
        // A null element binds NULL, which no position equals, so that slot simply matches
        // nothing.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        // Advances so the next element takes the next placeholder.
        _argIndex++;
      }
    }
    // The context check comes before the query.
    __db.assertNotSuspendingTransaction();
    // The query runs with the list bound.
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
      // Sized to the matching row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Rows are mapped in cursor order.
      while(_cursor.moveToNext()) {
        final PlayerEntity _item_1;
        _item_1 = new PlayerEntity();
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
        // position is one of the listed values for every returned row, since IN compares it
        // exactly.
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
        // Added once all fields are set.
        _result.add(_item_1);
      }
      // An empty list when no row's position is in the array.
      return _result;
    } finally {
      // The cursor is closed even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as the position-list search, plus a card type that can be switched off with ''.
  @Override
  public List<PlayerEntity> fullSearch(final int league, final int club, final int nation,
      final String[] position, final String cardType) {
    // The card type sentinel pair comes after the IN list. Because the list length varies, the
    // cardType placeholders have no fixed index.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE (");
    _stringBuilder.append("(league = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND ");
    _stringBuilder.append("(club = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND ");
    _stringBuilder.append("(nation = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) AND ");
    _stringBuilder.append("(position IN (");
    // A null array still reserves one placeholder for a NULL that matches nothing.
    final int _inputSize = (position == null) ? 1 : position.length;
    // One placeholder per position.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The IN list closes here and the cardType test follows it, so its two placeholders sit after
    // the list.
    _stringBuilder.append(")) AND ");
    _stringBuilder.append("(cardType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ");
    _stringBuilder.append("?");
    // '' for cardType makes '' = '' true and drops the card type filter. A null cardType gives
    // NULL on both sides and no rows.
    _stringBuilder.append(" = '')");
    // Closes the group opened after WHERE.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Eight fixed placeholders, six before the list and two after it, plus the list: three
    // positions give 11.
    final int _argCount = 0 + 8 + _inputSize;
    // Sized to this call's SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The sentinel pairs for league, club and nation take 1 to 6.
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
    // With a null array, one NULL goes to index 7, but the index is not advanced, because the
    // increment happens only inside the loop.
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : position) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        // Inside the loop each element moves the index on by one.
        _argIndex++;
      }
    }
    // The cardType index is recomputed from _inputSize instead of reusing _argIndex. For three
    // positions the loop has already moved it to 10, the same value. For a null array it is still
    // 7, where NULL was just bound, so the recomputed 8 avoids overwriting that NULL.
    _argIndex = 7 + _inputSize;
    if (cardType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardType);
    }
    // The sentinel side of the cardType test comes next: index 11 for three positions, 9 for a
    // null array.
    _argIndex = 8 + _inputSize;
    if (cardType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardType);
    }
    // The context check runs once every slot is bound.
    __db.assertNotSuspendingTransaction();
    // The query runs with list and card type in place.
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
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Each row becomes an entity.
      while(_cursor.moveToNext()) {
        final PlayerEntity _item_1;
        _item_1 = new PlayerEntity();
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
        // cardType equals the argument for every returned row unless '' switched the test off.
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
      // An empty list when nothing passes.
      return _result;
    } finally {
      // Closed in finally like every cursor here.
      _cursor.close();
      _statement.release();
    }
  }

  /*
   * Room DAO implementation. Every query runs synchronously on the caller's thread and builds a
   * fresh list on each call; nothing is cached between calls.
   */
  // A league, club or nation of -1 matches any value.
  @Override
  public List<PlayerEntity> fullAltSearch(final int league, final int club, final int nation,
      final String position) {
    // Position is compared with position and with each of the three alternative columns. Unlike
    // the fullSearch variants there is no '' sentinel, so the position filter always applies.
    // Example: 'LB' matches a row with position 'LWB' and altPosition1 'LB'. A null position makes
    // all four tests NULL and returns no rows.
    final String _sql = "SELECT * FROM playerDatabase WHERE ((league = ? OR ? = -1) AND (club = ? OR ? = -1) AND (nation = ? OR ? = -1) AND (position = ? OR altPosition1 = ? OR altPosition2 = ? OR altPosition3 = ?))";
    // Ten arguments: three sentinel pairs and four copies of the position.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    // League, club and nation pairs take indices 1 to 6.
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
    // Indices 7 to 10 all carry the position, one for each column it is compared with, in the
    // order position, altPosition1, altPosition2, altPosition3.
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
    // The context check comes after all ten bindings.
    __db.assertNotSuspendingTransaction();
    // The query runs with the position in all four slots.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "league");
      // The local names differ from other methods (_cursorIndexOfTeam for club,
      // _cursorIndexOfNationality for nation, _cursorIndexOfName for cardName), but each one reads
      // the column named in its string, and each field below uses the matching index.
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
      // _cursorIndexOfAltPosition reads altPosition1; the other two alternative columns keep their
      // numbered names.
      final int _cursorIndexOfAltPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition1");
      final int _cursorIndexOfAltPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition2");
      final int _cursorIndexOfAltPosition3 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition3");
      // Sized to the matching row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Rows are mapped in cursor order.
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
        // club is filled from the club column through _cursorIndexOfTeam.
        if (_cursor.isNull(_cursorIndexOfTeam)) {
          _item.club = null;
        } else {
          _item.club = _cursor.getInt(_cursorIndexOfTeam);
        }
        // nation is filled from the nation column through _cursorIndexOfNationality.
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
        // cardName is filled through _cursorIndexOfName.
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
        // altPosition1 is read through _cursorIndexOfAltPosition; this may be the column that made
        // the row match.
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
      // An empty list when no row has the position in any of the four columns.
      return _result;
    } finally {
      // Closed on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // The same as the previous alternative-position search, plus a minimum rating.
  @Override
  public List<PlayerEntity> fullAltSearch(final int league, final int club, final int nation,
      final String position, final int minRating) {
    // rating >= ? has no sentinel. A minRating of 85 keeps only rows rated 85 or higher, and a
    // NULL rating fails the test.
    final String _sql = "SELECT * FROM playerDatabase WHERE ((league = ? OR ? = -1) AND (club = ? OR ? = -1) AND (nation = ? OR ? = -1) AND (position = ? OR altPosition1 = ? OR altPosition2 = ? OR altPosition3 = ?) AND (rating >= ?))";
    // Eleven arguments: the ten above and the minimum rating at 11.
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
    // Indices 7 to 10 again receive the position for its four column tests.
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
    // The minimum rating is bound last, matching its place at the end of the SQL.
    _argIndex = 11;
    _statement.bindLong(_argIndex, minRating);
    // The context check comes after all eleven bindings.
    __db.assertNotSuspendingTransaction();
    // The query runs with the position slots and the rating floor.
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
      // Sized to the matching row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Each row becomes a fresh entity.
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
        // rating is non-null and at least minRating for every returned row.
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
        // altPosition1 is copied through the index named _cursorIndexOfAltPosition.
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
      // An empty list when nothing meets both the position and the rating tests.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Distinct nations across the whole table, with no filter.
  @Override
  public List<Integer> getAllNations() {
    // No WHERE clause, so every year contributes.
    final String _sql = "SELECT DISTINCT nation from playerDatabase";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One slot per distinct nation.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL nation becomes one null entry.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      // Returned in SQLite's order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Distinct clubs in one league among rows whose year matches 23. League uses =, so it compares
  // values exactly.
  @Override
  public List<Integer> getAllClubsbyLeague(final int league) {
    // League is bound and the year is fixed in the SQL. Example: league 13 lists each club that
    // has at least one such row in league 13.
    final String _sql = "SELECT DISTINCT club from playerDatabase WHERE league = ? AND year LIKE 23";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The league fills the single placeholder.
    _statement.bindLong(_argIndex, league);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the distinct club count.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL club among the league's rows becomes one null entry.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      // An empty list when the league has no rows matching year 23.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // As above, but the year is bound too. Year 21 compares as text through LIKE and matches only
  // 21.
  @Override
  public List<Integer> getAllClubsbyLeague(final int league, final int year) {
    final String _sql = "SELECT DISTINCT club from playerDatabase WHERE league = ? AND year LIKE ?";
    // Two arguments: league at 1 and year at 2, in the order of their ? marks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, league);
    _argIndex = 2;
    // The year goes to index 2, after league, following the SQL.
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One slot per distinct club.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // Null clubs stay null.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      // Clubs appear once each, in SQLite's order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns full rows of one league and year. League is compared with =, year with LIKE on the
  // bound value.
  @Override
  public List<PlayerEntity> getAllPlayersByLeague(int league, int year) {
    final String _sql = "SELECT * FROM playerDatabase WHERE league = ? AND year LIKE ?";
    // Two arguments, league then year.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, league);
    _argIndex = 2;
    // The year binds at 2 and is compared as text.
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
      // The local names here (_cursorIndexOfFullname, _cursorIndexOfCard, _cursorIndexOfAltpos1
      // and so on) are spelled differently, but they resolve the same column strings used
      // elsewhere.
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfCardname = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfAltpos1 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition1");
      final int _cursorIndexOfAltpos2 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition2");
      final int _cursorIndexOfAltpos3 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition3");
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // One entity per row.
      while(_cursor.moveToNext()) {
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
        // league equals the argument for every returned row.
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
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _item.fullName = null;
        } else {
          _item.fullName = _cursor.getString(_cursorIndexOfFullname);
        }
        if (_cursor.isNull(_cursorIndexOfShortname)) {
          _item.shortName = null;
        } else {
          _item.shortName = _cursor.getString(_cursorIndexOfShortname);
        }
        if (_cursor.isNull(_cursorIndexOfCardname)) {
          _item.cardName = null;
        } else {
          _item.cardName = _cursor.getString(_cursorIndexOfCardname);
        }
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _item.position = null;
        } else {
          _item.position = _cursor.getString(_cursorIndexOfPosition);
        }
        // cardType is filled through _cursorIndexOfCard.
        if (_cursor.isNull(_cursorIndexOfCard)) {
          _item.cardType = null;
        } else {
          _item.cardType = _cursor.getString(_cursorIndexOfCard);
        }
        if (_cursor.isNull(_cursorIndexOfAltpos1)) {
          _item.altPosition1 = null;
        } else {
          _item.altPosition1 = _cursor.getString(_cursorIndexOfAltpos1);
        }
        if (_cursor.isNull(_cursorIndexOfAltpos2)) {
          _item.altPosition2 = null;
        } else {
          _item.altPosition2 = _cursor.getString(_cursorIndexOfAltpos2);
        }
        if (_cursor.isNull(_cursorIndexOfAltpos3)) {
          _item.altPosition3 = null;
        } else {
          _item.altPosition3 = _cursor.getString(_cursorIndexOfAltpos3);
        }
        _result.add(_item);
      }
      // An empty list when the league has no rows for that year.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows whose cardType matches the given pattern and whose year matches 23. LIKE lets the caller
  // use % and _ wildcards and ignores the case of ASCII letters, so a pattern ending in % finds
  // card types that begin with that text in any letter case. A null argument makes the LIKE NULL
  // and returns no rows.
  @Override
  public List<PlayerEntity> findByCardType(String cardType) {
    // The year is literal SQL, and only the card type pattern is bound.
    final String _sql = "SELECT * FROM playerDatabase WHERE cardType LIKE ? AND year LIKE 23";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern is bound as NULL rather than passed to bindString.
    if (cardType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardType);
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
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfCardname = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfAltpos1 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition1");
      final int _cursorIndexOfAltpos2 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition2");
      final int _cursorIndexOfAltpos3 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition3");
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Rows are mapped in cursor order.
      while(_cursor.moveToNext()) {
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
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _item.fullName = null;
        } else {
          _item.fullName = _cursor.getString(_cursorIndexOfFullname);
        }
        if (_cursor.isNull(_cursorIndexOfShortname)) {
          _item.shortName = null;
        } else {
          _item.shortName = _cursor.getString(_cursorIndexOfShortname);
        }
        if (_cursor.isNull(_cursorIndexOfCardname)) {
          _item.cardName = null;
        } else {
          _item.cardName = _cursor.getString(_cursorIndexOfCardname);
        }
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _item.position = null;
        } else {
          _item.position = _cursor.getString(_cursorIndexOfPosition);
        }
        // cardType is read back as stored; it may differ in letter case from the pattern that
        // matched it.
        if (_cursor.isNull(_cursorIndexOfCard)) {
          _item.cardType = null;
        } else {
          _item.cardType = _cursor.getString(_cursorIndexOfCard);
        }
        if (_cursor.isNull(_cursorIndexOfAltpos1)) {
          _item.altPosition1 = null;
        } else {
          _item.altPosition1 = _cursor.getString(_cursorIndexOfAltpos1);
        }
        if (_cursor.isNull(_cursorIndexOfAltpos2)) {
          _item.altPosition2 = null;
        } else {
          _item.altPosition2 = _cursor.getString(_cursorIndexOfAltpos2);
        }
        if (_cursor.isNull(_cursorIndexOfAltpos3)) {
          _item.altPosition3 = null;
        } else {
          _item.altPosition3 = _cursor.getString(_cursorIndexOfAltpos3);
        }
        _result.add(_item);
      }
      // An empty list when no card type fits the pattern.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows of one nation carrying one card type fixed in the SQL, limited to years that do not match
  // 23.
  @Override
  public List<PlayerEntity> findEuroCardsByNation(int nation) {
    // year NOT LIKE 23 admits every year whose text is not 23. A row with a NULL year is left out,
    // because NOT LIKE on NULL is NULL. nation LIKE ? compares the bound int as text, so nation 7
    // matches 7 but not 17.
    final String _sql = "SELECT * FROM playerDatabase WHERE cardType LIKE 'fut21 gold euro2020' AND year NOT LIKE 23 and nation LIKE ?";
    // One argument, for the nation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The nation binds at 1; the card type and year are literal.
    _statement.bindLong(_argIndex, nation);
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
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfCardname = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfAltpos1 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition1");
      final int _cursorIndexOfAltpos2 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition2");
      final int _cursorIndexOfAltpos3 = CursorUtil.getColumnIndexOrThrow(_cursor, "altPosition3");
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // One entity per row.
      while(_cursor.moveToNext()) {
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
        // nation equals the argument for every returned row.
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
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _item.fullName = null;
        } else {
          _item.fullName = _cursor.getString(_cursorIndexOfFullname);
        }
        if (_cursor.isNull(_cursorIndexOfShortname)) {
          _item.shortName = null;
        } else {
          _item.shortName = _cursor.getString(_cursorIndexOfShortname);
        }
        if (_cursor.isNull(_cursorIndexOfCardname)) {
          _item.cardName = null;
        } else {
          _item.cardName = _cursor.getString(_cursorIndexOfCardname);
        }
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _item.position = null;
        } else {
          _item.position = _cursor.getString(_cursorIndexOfPosition);
        }
        if (_cursor.isNull(_cursorIndexOfCard)) {
          _item.cardType = null;
        } else {
          _item.cardType = _cursor.getString(_cursorIndexOfCard);
        }
        if (_cursor.isNull(_cursorIndexOfAltpos1)) {
          _item.altPosition1 = null;
        } else {
          _item.altPosition1 = _cursor.getString(_cursorIndexOfAltpos1);
        }
        if (_cursor.isNull(_cursorIndexOfAltpos2)) {
          _item.altPosition2 = null;
        } else {
          _item.altPosition2 = _cursor.getString(_cursorIndexOfAltpos2);
        }
        if (_cursor.isNull(_cursorIndexOfAltpos3)) {
          _item.altPosition3 = null;
        } else {
          _item.altPosition3 = _cursor.getString(_cursorIndexOfAltpos3);
        }
        _result.add(_item);
      }
      // An empty list when the nation has no row of that card type outside year 23.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows of one nation with a different fixed card type, this time only for years matching 23.
  @Override
  public List<PlayerEntity> findWCCardsByNation(int nation) {
    // Only nation is bound. The card type literal and the year are part of the SQL, so changing
    // either means editing this string.
    final String _sql = "SELECT * FROM playerDatabase WHERE cardType LIKE 'fut23 gold world cup' AND year LIKE 23 and nation LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The nation binds at 1 as a long.
    _statement.bindLong(_argIndex, nation);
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
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Rows are mapped in cursor order.
      while(_cursor.moveToNext()) {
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
        // nation matches the argument for every returned row.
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
      // An empty list when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose id matches, or null when none does. Unlike the list methods, the
  // empty case here is null.
  @Override
  public PlayerEntity findByID(int Id) {
    // id LIKE ? on a bound int compares text forms, so Id 7 matches 7 and not 17 or 70. LIMIT 1
    // stops after one row.
    final String _sql = "SELECT * FROM playerDatabase WHERE id LIKE ? LIMIT 1";
    // One argument, for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id binds as a long at index 1.
    _statement.bindLong(_argIndex, Id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups happen even when no row matches; they need only the result's columns.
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
      // A single result replaces the list. It ends up null when the cursor has no row.
      final PlayerEntity _result;
      // moveToFirst returns false for an empty result, which leads to the null branch below.
      if(_cursor.moveToFirst()) {
        // The entity is built only when a row exists, so a non-null result has all twenty fields
        // read from that row.
        _result = new PlayerEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        // NULL columns become null fields here exactly as in the list methods.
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
        // fullName is read as text, with null for NULL.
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
        // No matching row: the caller receives null and must check for it.
        _result = null;
      }
      // Either one complete entity or null.
      return _result;
    } finally {
      // The cursor is closed on both the found and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose fullName matches the pattern, or null. LIKE ignores the case of
  // ASCII letters and honours % and _ in name. With no ORDER BY, which row comes first when
  // several match is not fixed.
  @Override
  public PlayerEntity findByLongName(String name) {
    // LIMIT 1 caps the work at one row.
    final String _sql = "SELECT * FROM playerDatabase WHERE fullName LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL; fullName LIKE NULL is NULL, so the result is null.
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
      // One entity or null, not a list.
      final PlayerEntity _result;
      // The branch runs only when at least one row matched.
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
        // fullName is read back as stored, which may differ in case from the pattern.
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
        // No match gives null.
        _result = null;
      }
      // Callers get either the first match or null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Query methods that read player rows from the database.
  @Override
  public List<PlayerEntity> findByName(final String name) {
    // fullname in the SQL reaches the fullName column because SQLite identifiers are
    // case-insensitive. At most 100 rows come back: a pattern of '%silva%' returns up to 100 rows
    // whose fullName contains that text in any ASCII letter case.
    final String _sql = "SELECT * FROM playerDatabase WHERE fullname LIKE ? LIMIT 100";
    // One argument, for the name pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL and yields an empty list.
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
      // Sized to the row count, which LIMIT keeps at 100 or fewer.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Rows are mapped in cursor order.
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
        // fullName is copied as stored.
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
      // An empty list, not null, when nothing matches, unlike findByLongName.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows of one club and year, both compared with LIKE on bound ints, so each matches by text
  // equality.
  @Override
  public List<PlayerEntity> findByClub(final int Club, final int year) {
    // Example: Club 240 and year 22 match rows whose club text is 240 and whose year text is 22; a
    // club of 2400 does not match.
    final String _sql = "SELECT * FROM playerDatabase WHERE club LIKE ? AND year LIKE ?";
    // Two arguments: club at 1, year at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Club);
    _argIndex = 2;
    // The year binds second, following the SQL.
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
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // One entity per row.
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
        // club equals the argument for every returned row.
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
      // An empty list when the club has no rows for that year.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Picks rows whose year matches 23 for a draft: position in the given list, rating within both
  // bounds inclusive, three card types excluded, and the icon card types excluded unless icon is
  // true.
  @Override
  public List<PlayerEntity> draftSelection23(final int lowerBound, final int higherBound,
      final String[] positions, final boolean icon) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list comes first in this SQL, so the position placeholders take indices 1 to n and
    // the fixed arguments follow them.
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE position IN (");
    // A null array reserves one NULL placeholder, and position IN (NULL) matches nothing.
    final int _inputSize = (positions == null) ? 1 : positions.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // rating >= ? AND rating <= ? keeps both bounds: lowerBound 80 and higherBound 85 admit
    // ratings of 80 and 85 themselves.
    _stringBuilder.append(") AND rating >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND rating <= ");
    _stringBuilder.append("?");
    // The three NOT LIKE tests remove three fixed card types whatever the arguments. A row whose
    // cardType is NULL fails them too, since NOT LIKE on NULL is NULL.
    _stringBuilder.append(" AND year LIKE 23 AND cardType NOT LIKE 'fut23 gold world cup' AND cardType NOT LIKE 'fut23 gold underrated' AND cardType NOT LIKE 'fut23 gold ntcard' AND (");
    // This placeholder takes the icon flag. Bound to 1 it is true and the OR lets every card type
    // through; bound to 0 the result depends on the two icon card type exclusions.
    _stringBuilder.append("?");
    _stringBuilder.append(" OR ((cardType NOT LIKE 'fut23 gold icon') AND (cardType NOT LIKE 'fut23 gold prime icon moments')))");
    final String _sql = _stringBuilder.toString();
    // The list plus three fixed values: positions {'LW', 'RW'} give 5 arguments, with 'LW' at 1,
    // 'RW' at 2, 80 at 3, 85 at 4 and the flag at 5.
    final int _argCount = _inputSize + 1 + 1 + 1;
    // Sized to this call's SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null array binds its single NULL at 1 without advancing the index.
    if (positions == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : positions) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        // Each element moves the index on by one.
        _argIndex ++;
      }
    }
    // Recomputed from _inputSize instead of relying on _argIndex, which stays at 1 after binding
    // NULL for a null array. The computed index 2 is correct in both cases.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, lowerBound);
    // The upper bound goes one after the lower bound.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, higherBound);
    _argIndex = 1 + _inputSize + 1 + 1;
    // SQLite has no boolean type, so 1 and 0 act as true and false in the OR.
    _statement.bindLong(_argIndex, icon ? 1 : 0);
    // The context check comes after all bindings.
    __db.assertNotSuspendingTransaction();
    // The query runs with positions, bounds and flag in place.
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
      // Sized to the candidate count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // _entity is only a local name; the mapping is the same as in the other methods.
        final PlayerEntity _entity;
        _entity = new PlayerEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _entity.id = null;
        } else {
          _entity.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _entity.year = null;
        } else {
          _entity.year = _cursor.getInt(_cursorIndexOfYear);
        }
        if (_cursor.isNull(_cursorIndexOfLeague)) {
          _entity.league = null;
        } else {
          _entity.league = _cursor.getInt(_cursorIndexOfLeague);
        }
        if (_cursor.isNull(_cursorIndexOfClub)) {
          _entity.club = null;
        } else {
          _entity.club = _cursor.getInt(_cursorIndexOfClub);
        }
        if (_cursor.isNull(_cursorIndexOfNation)) {
          _entity.nation = null;
        } else {
          _entity.nation = _cursor.getInt(_cursorIndexOfNation);
        }
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _entity.rating = null;
        } else {
          _entity.rating = _cursor.getInt(_cursorIndexOfRating);
        }
        if (_cursor.isNull(_cursorIndexOfRating1)) {
          _entity.rating1 = null;
        } else {
          _entity.rating1 = _cursor.getInt(_cursorIndexOfRating1);
        }
        if (_cursor.isNull(_cursorIndexOfRating2)) {
          _entity.rating2 = null;
        } else {
          _entity.rating2 = _cursor.getInt(_cursorIndexOfRating2);
        }
        if (_cursor.isNull(_cursorIndexOfRating3)) {
          _entity.rating3 = null;
        } else {
          _entity.rating3 = _cursor.getInt(_cursorIndexOfRating3);
        }
        if (_cursor.isNull(_cursorIndexOfRating4)) {
          _entity.rating4 = null;
        } else {
          _entity.rating4 = _cursor.getInt(_cursorIndexOfRating4);
        }
        if (_cursor.isNull(_cursorIndexOfRating5)) {
          _entity.rating5 = null;
        } else {
          _entity.rating5 = _cursor.getInt(_cursorIndexOfRating5);
        }
        if (_cursor.isNull(_cursorIndexOfRating6)) {
          _entity.rating6 = null;
        } else {
          _entity.rating6 = _cursor.getInt(_cursorIndexOfRating6);
        }
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _entity.fullName = null;
        } else {
          _entity.fullName = _cursor.getString(_cursorIndexOfFullName);
        }
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _entity.shortName = null;
        } else {
          _entity.shortName = _cursor.getString(_cursorIndexOfShortName);
        }
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _entity.cardName = null;
        } else {
          _entity.cardName = _cursor.getString(_cursorIndexOfCardName);
        }
        // position is one of the listed values for each row.
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _entity.position = null;
        } else {
          _entity.position = _cursor.getString(_cursorIndexOfPosition);
        }
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _entity.cardType = null;
        } else {
          _entity.cardType = _cursor.getString(_cursorIndexOfCardType);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition1)) {
          _entity.altPosition1 = null;
        } else {
          _entity.altPosition1 = _cursor.getString(_cursorIndexOfAltPosition1);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition2)) {
          _entity.altPosition2 = null;
        } else {
          _entity.altPosition2 = _cursor.getString(_cursorIndexOfAltPosition2);
        }
        if (_cursor.isNull(_cursorIndexOfAltPosition3)) {
          _entity.altPosition3 = null;
        } else {
          _entity.altPosition3 = _cursor.getString(_cursorIndexOfAltPosition3);
        }
        _result.add(_entity);
      }
      // An empty list when no row fits every condition.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Single-position form: position matched with LIKE, rating bounds, year matching 23 and the icon
  // switch. Unlike the array form it has no fixed card type exclusions.
  @Override
  public List<PlayerEntity> draftSelection23(int lowerBound, int higherBound,
      String position, boolean icon) {
    // position LIKE ? lets the caller pass a pattern: 'C%' admits CB, CM, CDM and so on, ignoring
    // ASCII letter case. A null position gives no rows.
    final String _sql = "SELECT * FROM playerDatabase WHERE position LIKE ? AND rating >= ? AND rating <= ? AND year LIKE 23 AND (? OR ((cardType NOT LIKE 'fut23 gold icon') AND (cardType NOT LIKE 'fut23 gold prime icon moments')))";
    // Four fixed arguments: position, lower bound, upper bound and icon flag.
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null position binds NULL at 1.
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    _argIndex = 2;
    // The lower bound binds at 2 and the upper at 3, in SQL order.
    _statement.bindLong(_argIndex, lowerBound);
    _argIndex = 3;
    _statement.bindLong(_argIndex, higherBound);
    _argIndex = 4;
    // The flag becomes 1 or 0 before binding, because bindLong needs a number.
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
      // Sized to the candidate count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // One entity per row.
      while(_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        // Each field is read into a final temporary and then assigned. The entity ends up the same
        // as with direct assignment.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        // The temporary goes into the entity's id field.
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
        // position is read into a temporary and may differ from the pattern in letter case.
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
        // The entity is added once all twenty temporaries are assigned.
        _result.add(_item);
      }
      // An empty list when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Draft pool over the whole table: position in the list and rating within the inclusive bounds,
  // with no year or card type filter, so rows from every year are candidates.
  @Override
  public List<PlayerEntity> draftSelectionRetro(int lowerBound, int higherBound,
      String[] positions) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE position IN (");
    // A null array reserves one placeholder bound to NULL, giving an empty result.
    final int _inputSize = positions == null ? 1 : positions.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The bounds follow the list in the SQL.
    _stringBuilder.append(") AND rating >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND rating <= ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The list plus two bounds: three positions give 5 arguments.
    final int _argCount = _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // With a null array the NULL goes to 1 and the index is not advanced.
    if (positions == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item: positions) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Recomputed: with a null array the loop did not run and _argIndex is still 1, so the lower
    // bound goes to 2 rather than overwriting the NULL at 1.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, lowerBound);
    // The upper bound follows at 2 + _inputSize.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, higherBound);
    __db.assertNotSuspendingTransaction();
    // The query runs with the list and both bounds.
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
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // One entity per row.
      while(_cursor.moveToNext()) {
        final PlayerEntity _item_1;
        _item_1 = new PlayerEntity();
        // Values pass through final temporaries before assignment, with the same result.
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
        // position is one of the listed values.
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
        // Added once complete.
        _result.add(_item_1);
      }
      // An empty list when no row fits.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A rating-only draft pool for rows whose year matches 23, with the same fixed card type
  // exclusions and icon switch as the array form of draftSelection23, but no position filter.
  @Override
  public List<PlayerEntity> draftSelectionFree23(int lowerBound, int higherBound,
      boolean icon) {
    // Example: bounds 75 and 79 with icon false return every row rated 75 to 79 whose year matches
    // 23, minus the three excluded card types and the two icon card types.
    final String _sql = "SELECT * FROM playerDatabase WHERE rating >= ? AND rating <= ? AND year LIKE 23 AND cardType NOT LIKE 'fut23 gold world cup' AND cardType NOT LIKE 'fut23 gold underrated' AND cardType NOT LIKE 'fut23 gold ntcard' AND (? OR ((cardType NOT LIKE 'fut23 gold icon') AND (cardType NOT LIKE 'fut23 gold prime icon moments')))";
    // Three arguments: lower bound, upper bound and flag.
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The lower bound takes index 1, because no list comes before it here.
    _statement.bindLong(_argIndex, lowerBound);
    _argIndex = 2;
    _statement.bindLong(_argIndex, higherBound);
    _argIndex = 3;
    final int _tmp = icon ? 1 : 0;
    // The flag becomes 1 or 0 at index 3.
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
      // Sized to the candidate count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Rows are mapped in cursor order.
      while(_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        // Values pass through temporaries before assignment.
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
        // rating lies within the bounds for each returned row.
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
      // An empty list when no rating falls in range.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rating-bounded rows from every year whose text is not 23, with no position, card type or icon
  // filter.
  @Override
  public List<PlayerEntity> draftSelectionFreeRetro(final int lowerBound,
      final int higherBound) {
    // A row with a NULL year is left out, because NOT LIKE on NULL is NULL. NULL ratings fail the
    // bounds as well.
    final String _sql = "SELECT * FROM playerDatabase WHERE rating >= ? AND rating <= ? AND year NOT LIKE 23";
    // Two arguments, lower then upper.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lowerBound);
    _argIndex = 2;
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
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // One entity per row.
      while(_cursor.moveToNext()) {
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
        // rating lies between the bounds.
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
      // An empty list when no row of another year fits the bounds.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows rated within the bounds whose cardType is exactly one of the given strings, limited to
  // years matching 23.
  @Override
  public List<PlayerEntity> packPlayerSpecific(final int lowerBound, final int higherBound,
      final String[] cardTypes) {
    // Unlike the draft methods, the rating bounds come before the list in this SQL.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE rating >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND rating <= ");
    _stringBuilder.append("?");
    // IN compares with =, which under SQLite's default BINARY collation is case-sensitive and has
    // no wildcards, unlike the LIKE tests used elsewhere. A listed type therefore matches only a
    // stored value with the same spelling and case, unless the column declares another collation.
    _stringBuilder.append(" AND cardType in (");
    // A null array reserves one NULL placeholder, so the result is empty.
    final int _inputSize = (cardTypes == null) ? 1 : cardTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The year test follows the list as fixed text, so it adds no argument.
    _stringBuilder.append(") AND year LIKE 23");
    final String _sql = _stringBuilder.toString();
    // Two bounds plus the list: cardTypes of length 4 give 6 arguments.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lowerBound);
    _argIndex = 2;
    _statement.bindLong(_argIndex, higherBound);
    // The bounds take 1 and 2, so the list starts at 3. Here the bounds come before the list, the
    // reverse of draftSelection23.
    _argIndex = 3;
    if (cardTypes == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : cardTypes) {
        // A null element binds NULL and matches no card type.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        // Advances so the next type takes the next slot.
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The query runs with the bounds and list in place.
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
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // One entity per row.
      while(_cursor.moveToNext()) {
        final PlayerEntity _item_1;
        _item_1 = new PlayerEntity();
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
        // cardType is one of the listed strings for each returned row.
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
      // An empty list when nothing fits.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows rated within the bounds and matching year 23, excluding a fixed set of card types written
  // into the SQL.
  @Override
  public List<PlayerEntity> packPlayerRare(final int lowerBound, final int higherBound) {
    // Eleven NOT LIKE tests name the excluded card types. A row whose cardType is NULL fails every
    // one and is dropped as well. Changing which types are excluded means editing this string.
    final String _sql = "SELECT * FROM playerDatabase WHERE rating >= ? AND rating <= ? AND cardType NOT LIKE 'fut23 gold icon'AND cardType NOT LIKE 'fut23 gold world cup icon'AND cardType NOT LIKE 'fut23 gold prime icon moments'AND cardType NOT LIKE 'fut23 gold toty icon'AND cardType NOT LIKE 'fut23 gold libertadores' AND cardType NOT LIKE 'fut23 gold sudamericana' AND cardType NOT LIKE 'fut23 gold champions-league-common' AND cardType NOT LIKE 'fut23 gold potm-epl' AND cardType NOT LIKE 'fut23 gold potm-laliga' AND cardType NOT LIKE 'fut23 gold flashback' AND cardType NOT LIKE 'fut23 gold non-rare nif' AND year LIKE 23";
    // Two arguments: the bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lowerBound);
    _argIndex = 2;
    // The upper bound binds at 2.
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
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Rows are mapped in cursor order.
      while(_cursor.moveToNext()) {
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
        // cardType is none of the excluded literals for any returned row.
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
      // An empty list when every in-range row has an excluded card type.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /*
   * Maps rows of the playerDatabase table to PlayerEntity lists. Each query reads every column and
   * returns a new list on every call. A query with no matching rows returns an empty list, never
   * null.
   */
  // Takes no arguments. Rows must match one of the four listed cardType strings and the year
  // condition, both written into the SQL.
  @Override
  public List<PlayerEntity> packPlayerCommon() {
    // The four LIKE patterns contain no wildcards, so they act as equality that ignores ASCII
    // letter case, and a card type stored in a different case still matches. The OR group is in
    // parentheses, so the year test applies to all four alternatives.
    final String _sql = "SELECT * FROM playerDatabase WHERE (cardType LIKE 'fut23 gold sudamericana' OR cardType LIKE 'fut23 gold libertadores' OR cardType LIKE 'fut23 gold non-rare nif' OR cardType LIKE 'fut23 gold champions-league-common') AND year LIKE 23";
    // No arguments: everything is literal.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs with nothing bound.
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
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // One entity per row.
      while(_cursor.moveToNext()) {
        final PlayerEntity _item;
        _item = new PlayerEntity();
        // Each field is read into a temporary first.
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
        // cardType matches one of the four literals, apart from letter case.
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
      // An empty list when no row has one of those card types.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows rated from userRating to topRating inclusive whose year equals one of the values in
  // version, excluding card types that contain non-rare anywhere.
  @Override
  public List<PlayerEntity> packPlayerRareRetro(final int userRating, final int topRating,
      final int[] version) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE rating >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND rating <= ");
    _stringBuilder.append("?");
    // IN on year compares values exactly, unlike the LIKE year tests elsewhere.
    _stringBuilder.append(" AND year in (");
    // A null version array reserves one NULL placeholder, which makes the result empty.
    final int _inputSize = version == null ? 1 : version.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The % on both sides makes the pattern match non-rare anywhere in cardType, ignoring ASCII
    // letter case. NOT LIKE drops those rows, and also rows whose cardType is NULL.
    _stringBuilder.append(") AND cardType NOT LIKE '%non-rare%'");
    final String _sql = _stringBuilder.toString();
    // Two bounds plus the list: version {19, 20, 21} gives 5 arguments, with the versions at 3, 4
    // and 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userRating);
    _argIndex = 2;
    _statement.bindLong(_argIndex, topRating);
    // The list starts after the two bounds.
    _argIndex = 3;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Elements are primitive ints, so there is no per-element null check.
      for (int _item : version) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The query runs with bounds and versions bound.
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
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // Rows are mapped in cursor order.
      while(_cursor.moveToNext()) {
        // A fresh entity for each row; the _1 suffix keeps it apart from the int loop variable.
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
        // cardType does not contain non-rare for any returned row.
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
      // An empty list when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows whose year is in version and whose cardType contains non-rare: the opposite card type
  // test to packPlayerRareRetro for the same years, with no rating bounds.
  @Override
  public List<PlayerEntity> packPlayerCommonRetro(final int[] version) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The year list is the only bound input.
    _stringBuilder.append("SELECT * FROM playerDatabase WHERE year in (");
    // A null array reserves one NULL placeholder, giving an empty result.
    final int _inputSize = version == null ? 1 : version.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // LIKE '%non-rare%' keeps rows with that text anywhere in cardType, ignoring ASCII letter
    // case.
    _stringBuilder.append(") AND cardType LIKE '%non-rare%'");
    final String _sql = _stringBuilder.toString();
    // No fixed placeholders, so the count equals the list size: 3 for three years.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null array binds its NULL at 1.
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : version) {
        // Each year binds at the next index, starting at 1.
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The query runs with the versions bound.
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
      // Sized to the row count.
      final List<PlayerEntity> _result = new ArrayList<PlayerEntity>(_cursor.getCount());
      // One entity per row.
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
        // cardType contains non-rare for each returned row.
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
      // An empty list when none of those years has such card types.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks for the converter classes this DAO uses. The empty list says there are none, which
  // fits the direct bindLong, bindString, getInt and getString calls throughout.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
