/*
 * Maps FocusResultEntity objects to rows of the focus_result_entity table through Room. The
 * constructor builds three statement adapters once, against the shared RoomDatabase. They turn an
 * entity into bound SQL for an insert, a delete by uid and an update by uid, and each write method
 * wraps one adapter call in its own transaction. The two read methods run SELECT * queries and
 * copy every cursor row into a new entity, field by field, over the same 13 columns that the
 * adapters bind.
 */
package com.quavolin.orm.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavolin.orm.entity.FocusResultEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FocusResultDao_Impl implements FocusResultDao {
  // Shared database handle: each method checks the calling context against it, then runs its
  // statement or transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FocusResultEntity> __insertionAdapterOfFocusResultEntity;

  private final EntityDeletionOrUpdateAdapter<FocusResultEntity> __deletionAdapterOfFocusResultEntity;

  private final EntityDeletionOrUpdateAdapter<FocusResultEntity> __updateAdapterOfFocusResultEntity;

  public FocusResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFocusResultEntity = new EntityInsertionAdapter<FocusResultEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of a uid of 0, so an entity whose uid is still 0 never
        // writes key 0. With OR REPLACE, an entity carrying an existing uid replaces that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `focus_result_entity` (`uid`,`start_ts`,`end_ts`,`secs`,`pause_secs`,`is_forward`,`hour_of_day`,`day_of_week`,`week_of_month`,`month_of_year`,`year`,`description`,`tag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusResultEntity value) {
        // Parameter positions 1 to 13 must match the column list in createQuery; reordering either
        // side silently writes values into the wrong columns.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.startTs);
        stmt.bindLong(3, value.endTs);
        stmt.bindLong(4, value.secs);
        stmt.bindLong(5, value.pauseSecs);
        final int _tmp;
        // SQLite has no boolean type, so isForward is stored as 1 or 0, and the read methods treat
        // any non-zero value as true.
        _tmp = value.isForward ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.hourOfDay);
        stmt.bindLong(8, value.dayOfWeek);
        stmt.bindLong(9, value.weekOfMonth);
        stmt.bindLong(10, value.monthOfYear);
        stmt.bindLong(11, value.year);
        // Nullable text columns take bindNull, since SupportSQLiteStatement.bindString does not
        // accept a null value.
        if (value.description == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.description);
        }
        if (value.tag == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.tag);
        }
      }
    };
    this.__deletionAdapterOfFocusResultEntity = new EntityDeletionOrUpdateAdapter<FocusResultEntity>(__db) {
      @Override
      public String createQuery() {
        // Only uid identifies the row, so a delete ignores every other field of the passed entity.
        return "DELETE FROM `focus_result_entity` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusResultEntity value) {
        stmt.bindLong(1, value.uid);
      }
    };
    this.__updateAdapterOfFocusResultEntity = new EntityDeletionOrUpdateAdapter<FocusResultEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values break a uniqueness constraint, the conflicting row is
        // removed and this update still goes through.
        return "UPDATE OR REPLACE `focus_result_entity` SET `uid` = ?,`start_ts` = ?,`end_ts` = ?,`secs` = ?,`pause_secs` = ?,`is_forward` = ?,`hour_of_day` = ?,`day_of_week` = ?,`week_of_month` = ?,`month_of_year` = ?,`year` = ?,`description` = ?,`tag` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FocusResultEntity value) {
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.startTs);
        stmt.bindLong(3, value.endTs);
        stmt.bindLong(4, value.secs);
        stmt.bindLong(5, value.pauseSecs);
        final int _tmp;
        _tmp = value.isForward ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.hourOfDay);
        stmt.bindLong(8, value.dayOfWeek);
        stmt.bindLong(9, value.weekOfMonth);
        stmt.bindLong(10, value.monthOfYear);
        stmt.bindLong(11, value.year);
        if (value.description == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.description);
        }
        if (value.tag == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.tag);
        }
        // The 14th parameter is the WHERE key. Position 1 binds the same uid, so the key column
        // itself never changes: an entity with uid 7 rewrites only row 7.
        stmt.bindLong(14, value.uid);
      }
    };
  }

  @Override
  public long insert(final FocusResultEntity record) {
    // Throws if the caller is inside a suspending Room transaction, which this blocking method
    // must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that the insert produced, including when it replaced an existing row.
      long _result = __insertionAdapterOfFocusResultEntity.insertAndReturnId(record);
      // Marking success lets endTransaction commit; if the adapter throws, this line is skipped
      // and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final FocusResultEntity record) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected: 1 when a row with that uid existed, 0 when
      // none did, so callers can detect a missing record.
      _total +=__deletionAdapterOfFocusResultEntity.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FocusResultEntity record) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 when no row has the entity's uid; nothing is inserted in that case.
      _total +=__updateAdapterOfFocusResultEntity.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FocusResultEntity> readAll() {
    final String _sql = "SELECT * FROM focus_result_entity";
    // Takes a pooled query object with zero arguments. It must be released after the cursor
    // closes, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop. A missing column throws here, before
      // any row is read, instead of yielding partial entities.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "secs");
      final int _cursorIndexOfPauseSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_secs");
      final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forward");
      final int _cursorIndexOfHourOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_of_day");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "day_of_week");
      final int _cursorIndexOfWeekOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "week_of_month");
      final int _cursorIndexOfMonthOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_of_year");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<FocusResultEntity> _result = new ArrayList<FocusResultEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FocusResultEntity _item;
        _item = new FocusResultEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.startTs = _cursor.getLong(_cursorIndexOfStartTs);
        _item.endTs = _cursor.getLong(_cursorIndexOfEndTs);
        _item.secs = _cursor.getLong(_cursorIndexOfSecs);
        _item.pauseSecs = _cursor.getLong(_cursorIndexOfPauseSecs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsForward);
        _item.isForward = _tmp != 0;
        _item.hourOfDay = _cursor.getInt(_cursorIndexOfHourOfDay);
        _item.dayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        _item.weekOfMonth = _cursor.getInt(_cursorIndexOfWeekOfMonth);
        _item.monthOfYear = _cursor.getInt(_cursorIndexOfMonthOfYear);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        // getString returns null for a NULL column, matching the bindNull used when writing.
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.tag = _cursor.getString(_cursorIndexOfTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FocusResultEntity> readWeeklyData(final long startTs) {
    // start_ts is compared strictly: with startTs 1000, a row starting at 1000 is excluded and one
    // starting at 1001 is kept. Rows with end_ts 0 or below are skipped too, and start_ts has no
    // upper bound.
    final String _sql = "SELECT * FROM focus_result_entity WHERE start_ts > ? AND end_ts > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is bound at index 1, since SQLite parameters are 1-based.
    _statement.bindLong(_argIndex, startTs);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStartTs = CursorUtil.getColumnIndexOrThrow(_cursor, "start_ts");
      final int _cursorIndexOfEndTs = CursorUtil.getColumnIndexOrThrow(_cursor, "end_ts");
      final int _cursorIndexOfSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "secs");
      final int _cursorIndexOfPauseSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_secs");
      final int _cursorIndexOfIsForward = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forward");
      final int _cursorIndexOfHourOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_of_day");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "day_of_week");
      final int _cursorIndexOfWeekOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "week_of_month");
      final int _cursorIndexOfMonthOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_of_year");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final List<FocusResultEntity> _result = new ArrayList<FocusResultEntity>(_cursor.getCount());
      // Rows arrive in whatever order the database returns them, because the query has no ORDER
      // BY.
      while(_cursor.moveToNext()) {
        final FocusResultEntity _item;
        _item = new FocusResultEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.startTs = _cursor.getLong(_cursorIndexOfStartTs);
        _item.endTs = _cursor.getLong(_cursorIndexOfEndTs);
        _item.secs = _cursor.getLong(_cursorIndexOfSecs);
        _item.pauseSecs = _cursor.getLong(_cursorIndexOfPauseSecs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsForward);
        _item.isForward = _tmp != 0;
        _item.hourOfDay = _cursor.getInt(_cursorIndexOfHourOfDay);
        _item.dayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        _item.weekOfMonth = _cursor.getInt(_cursorIndexOfWeekOfMonth);
        _item.monthOfYear = _cursor.getInt(_cursorIndexOfMonthOfYear);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.tag = _cursor.getString(_cursorIndexOfTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
