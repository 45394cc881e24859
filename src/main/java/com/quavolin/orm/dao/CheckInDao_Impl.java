/*
 * Maps CheckInEntity objects to and from rows of the checkin_entity table through Room on one
 * RoomDatabase. The constructor only builds reusable insert, delete and update adapters plus two
 * shared UPDATE statements. Each write method checks the calling context, opens a transaction,
 * runs one of those objects and ends the transaction in a finally block. Each read binds any
 * arguments into a pooled query and runs it on the calling thread. List reads copy each row field
 * by field into a new entity, while count reads take the single number in column 0; the cursor is
 * closed and the query released on every path. Booleans travel as 0 and 1, and the two habitId
 * operations mark rows by setting habitId to -1 instead of removing them.
 */
package com.quavolin.orm.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavolin.orm.entity.CheckInEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CheckInDao_Impl implements CheckInDao {
  // The database every adapter and statement below is bound to; each write opens its transaction
  // on it and each read runs its cursor through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert; it binds one entity per call into the
  // INSERT OR REPLACE text given by createQuery.
  private final EntityInsertionAdapter<CheckInEntity> __insertionAdapterOfCheckInEntity;

  // Used only by delete; it matches rows by uid alone, so the other fields of the passed entity
  // have no effect on which row goes.
  private final EntityDeletionOrUpdateAdapter<CheckInEntity> __deletionAdapterOfCheckInEntity;

  // Used only by update; it rewrites all fifteen columns of the row whose uid equals the entity's
  // uid.
  private final EntityDeletionOrUpdateAdapter<CheckInEntity> __updateAdapterOfCheckInEntity;

  // Backs deleteByHabitId; its SQL reassigns habitId to -1 on the habit's rows that have no diary
  // and removes no rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByHabitId;

  // Backs logicDeleteByHabitId; it does the same reassignment to -1 as the field above but without
  // the diary condition, so every row of the habit is moved.
  private final SharedSQLiteStatement __preparedStmtOfLogicDeleteByHabitId;

  // Only builds the adapter and statement objects; no SQL is run until a DAO method first uses one
  // of them.
  public CheckInDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCheckInEntity = new EntityInsertionAdapter<CheckInEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes 1 to 15 used in bind below, so adding or
        // reordering a column means changing both together. nullif(?, 0) sends a uid of 0 as NULL,
        // so for an entity whose uid is still 0 the table's key rules, not the value 0, decide the
        // stored uid. Any other uid is written as given, and OR REPLACE then overwrites a row that
        // already holds a clashing key instead of failing.
        return "INSERT OR REPLACE INTO `checkin_entity` (`uid`,`habitId`,`iconRes`,`name`,`totalCnt`,`checkCnt`,`createTime`,`checkRes`,`byDay`,`byWeek`,`byMonth`,`diary`,`checkTime`,`checkPop`,`moodIconRes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInEntity value) {
        // Bound as a plain long; the nullif in the SQL, not this call, is what turns 0 into NULL.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.habitId);
        stmt.bindLong(3, value.iconRes);
        // name and diary are the only fields checked for null and sent with bindNull; every other
        // field is bound with bindLong directly.
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        stmt.bindLong(5, value.totalCnt);
        stmt.bindLong(6, value.checkCnt);
        stmt.bindLong(7, value.createTime);
        stmt.bindLong(8, value.checkRes);
        // Booleans are stored as integers, true as 1 and false as 0; byWeek, byMonth and checkPop
        // use the same mapping below, and the reads reverse it.
        final int _tmp;
        _tmp = value.byDay ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.byWeek ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.byMonth ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.diary == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.diary);
        }
        stmt.bindLong(13, value.checkTime);
        final int _tmp_3;
        _tmp_3 = value.checkPop ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        stmt.bindLong(15, value.moodIconRes);
      }
    };
    this.__deletionAdapterOfCheckInEntity = new EntityDeletionOrUpdateAdapter<CheckInEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; an entity whose uid matches no row deletes nothing and delete
        // then returns 0.
        return "DELETE FROM `checkin_entity` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInEntity value) {
        stmt.bindLong(1, value.uid);
      }
    };
    this.__updateAdapterOfCheckInEntity = new EntityDeletionOrUpdateAdapter<CheckInEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with a uniqueness constraint held by
        // another row, that row is removed so this update can go through. uid is both set at index
        // 1 and matched at index 16 with the same value, so the key itself never changes through
        // this statement.
        return "UPDATE OR REPLACE `checkin_entity` SET `uid` = ?,`habitId` = ?,`iconRes` = ?,`name` = ?,`totalCnt` = ?,`checkCnt` = ?,`createTime` = ?,`checkRes` = ?,`byDay` = ?,`byWeek` = ?,`byMonth` = ?,`diary` = ?,`checkTime` = ?,`checkPop` = ?,`moodIconRes` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInEntity value) {
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.habitId);
        stmt.bindLong(3, value.iconRes);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        stmt.bindLong(5, value.totalCnt);
        stmt.bindLong(6, value.checkCnt);
        stmt.bindLong(7, value.createTime);
        stmt.bindLong(8, value.checkRes);
        final int _tmp;
        _tmp = value.byDay ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.byWeek ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.byMonth ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.diary == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.diary);
        }
        stmt.bindLong(13, value.checkTime);
        final int _tmp_3;
        _tmp_3 = value.checkPop ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        stmt.bindLong(15, value.moodIconRes);
        // Index 16 feeds the WHERE clause; it must stay the entity's current uid, or the update
        // hits a different row or none.
        stmt.bindLong(16, value.uid);
      }
    };
    this.__preparedStmtOfDeleteByHabitId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose diary is NULL are moved to habitId -1; rows with any diary, even an
        // empty one, keep their habitId. Example: habit 7 with three rows, one holding diary text,
        // leaves that row at 7 and sets the other two to -1.
        final String _query = "UPDATE checkin_entity SET habitId = -1 WHERE habitId = ? AND diary is null";
        return _query;
      }
    };
    this.__preparedStmtOfLogicDeleteByHabitId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No diary condition, so all rows of the habit get -1; queryByDate filters -1 out, while
        // queryAll and the other queries that do not filter on habitId still return these rows.
        final String _query = "UPDATE checkin_entity SET habitId= -1 WHERE habitId = ?";
        return _query;
      }
    };
  }

  // Returns the row id SQLite reports for the inserted row, which also holds when an existing row
  // with the same key was replaced.
  @Override
  public long insert(final CheckInEntity checkInEntity) {
    // Room's check that a blocking call is not made from a context inherited from a suspending
    // transaction; it throws rather than run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // If binding or executing throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCheckInEntity.insertAndReturnId(checkInEntity);
      // Must be reached before endTransaction for the write to commit; an exception above skips
      // it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path so the transaction is always closed, committing or rolling back
      // according to whether it was marked successful.
      __db.endTransaction();
    }
  }

  // Removes the row with the entity's uid inside its own transaction and returns the count of
  // removed rows.
  @Override
  public int delete(final CheckInEntity checkInEntity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the uid, runs the DELETE and returns how many rows it removed, 0 when no row
      // has that uid.
      _total +=__deletionAdapterOfCheckInEntity.handle(checkInEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every field of the entity over the row with the same uid and returns the changed-row
  // count.
  @Override
  public int update(final CheckInEntity checkInEntity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A result of 0 means no row had the entity's uid; nothing is inserted in its place.
      _total +=__updateAdapterOfCheckInEntity.handle(checkInEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets habitId to -1 on the habit's diary-less rows; rows of the habit that have a diary keep
  // their habitId.
  @Override
  public void deleteByHabitId(final long habitId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts; acquire reuses the
    // one compiled statement when no other caller holds it and compiles a fresh one otherwise.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByHabitId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, habitId);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell whether any row matched the
      // habit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction hands the statement back for reuse; if it stayed held,
      // every later call would compile a new statement.
      __preparedStmtOfDeleteByHabitId.release(_stmt);
    }
  }

  // Same acquire, bind, transaction and release order as deleteByHabitId, differing only in the
  // SQL it runs.
  @Override
  public void logicDeleteByHabitId(final long habitId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfLogicDeleteByHabitId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, habitId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfLogicDeleteByHabitId.release(_stmt);
    }
  }

  @Override
  public List<CheckInEntity> queryAll() {
    // Returns every row, including those whose habitId was set to -1 by the two habitId updates.
    final String _sql = "SELECT * FROM checkin_entity";
    // Borrows a pooled query object sized for zero arguments; the release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; false skips copying the cursor and null means the query cannot
    // be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop, so the column order of SELECT * does
      // not matter; a missing column throws here before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfHabitId = CursorUtil.getColumnIndexOrThrow(_cursor, "habitId");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRes");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCnt");
      final int _cursorIndexOfCheckCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCnt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndexOrThrow(_cursor, "checkRes");
      final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "byDay");
      final int _cursorIndexOfByWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "byWeek");
      final int _cursorIndexOfByMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "byMonth");
      final int _cursorIndexOfDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "diary");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfCheckPop = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPop");
      final int _cursorIndexOfMoodIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "moodIconRes");
      // Sized from getCount so the list need not grow while rows are added; an empty result gives
      // an empty list, never null.
      final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
      // The cursor starts before the first row, so each row is visited once and the loop ends when
      // the rows run out.
      while(_cursor.moveToNext()) {
        final CheckInEntity _item;
        _item = new CheckInEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.habitId = _cursor.getLong(_cursorIndexOfHabitId);
        _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
        // getString gives null for a NULL column, so a name bound with bindNull comes back as
        // null.
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.totalCnt = _cursor.getInt(_cursorIndexOfTotalCnt);
        _item.checkCnt = _cursor.getInt(_cursorIndexOfCheckCnt);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfByDay);
        // Any non-zero stored value reads as true, so a stored 2 becomes true and writing that
        // entity back stores 1.
        _item.byDay = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfByWeek);
        _item.byWeek = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfByMonth);
        _item.byMonth = _tmp_2 != 0;
        // A NULL diary comes back as null, the state that the diary conditions in this class's SQL
        // test for.
        _item.diary = _cursor.getString(_cursorIndexOfDiary);
        _item.checkTime = _cursor.getLong(_cursorIndexOfCheckTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCheckPop);
        _item.checkPop = _tmp_3 != 0;
        _item.moodIconRes = _cursor.getInt(_cursorIndexOfMoodIconRes);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInEntity> queryAllCheckIn() {
    // Keeps rows whose checkCnt equals totalCnt exactly: totalCnt 3 with checkCnt 3 is returned,
    // while checkCnt 2 or 4 is not.
    final String _sql = "SELECT * FROM checkin_entity WHERE totalCnt == checkCnt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfHabitId = CursorUtil.getColumnIndexOrThrow(_cursor, "habitId");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRes");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCnt");
      final int _cursorIndexOfCheckCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCnt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndexOrThrow(_cursor, "checkRes");
      final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "byDay");
      final int _cursorIndexOfByWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "byWeek");
      final int _cursorIndexOfByMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "byMonth");
      final int _cursorIndexOfDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "diary");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfCheckPop = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPop");
      final int _cursorIndexOfMoodIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "moodIconRes");
      final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInEntity _item;
        _item = new CheckInEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.habitId = _cursor.getLong(_cursorIndexOfHabitId);
        _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.totalCnt = _cursor.getInt(_cursorIndexOfTotalCnt);
        _item.checkCnt = _cursor.getInt(_cursorIndexOfCheckCnt);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfByDay);
        _item.byDay = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfByWeek);
        _item.byWeek = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfByMonth);
        _item.byMonth = _tmp_2 != 0;
        _item.diary = _cursor.getString(_cursorIndexOfDiary);
        _item.checkTime = _cursor.getLong(_cursorIndexOfCheckTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCheckPop);
        _item.checkPop = _tmp_3 != 0;
        _item.moodIconRes = _cursor.getInt(_cursorIndexOfMoodIconRes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInEntity> queryByHabit(final long dateTime, final long habitId) {
    // createTime must equal dateTime exactly; a value differing by one unit matches nothing.
    final String _sql = "SELECT * FROM checkin_entity WHERE createTime = ? AND habitId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments bind in parameter order: dateTime to createTime at index 1, habitId at index 2.
    _statement.bindLong(_argIndex, dateTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, habitId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfHabitId = CursorUtil.getColumnIndexOrThrow(_cursor, "habitId");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRes");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCnt");
      final int _cursorIndexOfCheckCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCnt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndexOrThrow(_cursor, "checkRes");
      final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "byDay");
      final int _cursorIndexOfByWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "byWeek");
      final int _cursorIndexOfByMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "byMonth");
      final int _cursorIndexOfDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "diary");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfCheckPop = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPop");
      final int _cursorIndexOfMoodIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "moodIconRes");
      final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInEntity _item;
        _item = new CheckInEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.habitId = _cursor.getLong(_cursorIndexOfHabitId);
        _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.totalCnt = _cursor.getInt(_cursorIndexOfTotalCnt);
        _item.checkCnt = _cursor.getInt(_cursorIndexOfCheckCnt);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfByDay);
        _item.byDay = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfByWeek);
        _item.byWeek = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfByMonth);
        _item.byMonth = _tmp_2 != 0;
        _item.diary = _cursor.getString(_cursorIndexOfDiary);
        _item.checkTime = _cursor.getLong(_cursorIndexOfCheckTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCheckPop);
        _item.checkPop = _tmp_3 != 0;
        _item.moodIconRes = _cursor.getInt(_cursorIndexOfMoodIconRes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInEntity> queryWeekOrMonthData(final long startDate, final long habitId) {
    // The lower bound is inclusive and there is no upper bound: with startDate 100, the habit's
    // rows with createTime 100, 150 or any later value are returned.
    final String _sql = "SELECT * FROM checkin_entity WHERE createTime >= ? AND habitId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, habitId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfHabitId = CursorUtil.getColumnIndexOrThrow(_cursor, "habitId");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRes");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCnt");
      final int _cursorIndexOfCheckCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCnt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndexOrThrow(_cursor, "checkRes");
      final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "byDay");
      final int _cursorIndexOfByWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "byWeek");
      final int _cursorIndexOfByMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "byMonth");
      final int _cursorIndexOfDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "diary");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfCheckPop = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPop");
      final int _cursorIndexOfMoodIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "moodIconRes");
      final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInEntity _item;
        _item = new CheckInEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.habitId = _cursor.getLong(_cursorIndexOfHabitId);
        _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.totalCnt = _cursor.getInt(_cursorIndexOfTotalCnt);
        _item.checkCnt = _cursor.getInt(_cursorIndexOfCheckCnt);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfByDay);
        _item.byDay = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfByWeek);
        _item.byWeek = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfByMonth);
        _item.byMonth = _tmp_2 != 0;
        _item.diary = _cursor.getString(_cursorIndexOfDiary);
        _item.checkTime = _cursor.getLong(_cursorIndexOfCheckTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCheckPop);
        _item.checkPop = _tmp_3 != 0;
        _item.moodIconRes = _cursor.getInt(_cursorIndexOfMoodIconRes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInEntity> queryByDate(final long dateTime) {
    // Rows set to habitId -1 are skipped and the rest come back in ascending habitId order; the
    // SQL fixes no order among rows sharing a habitId.
    final String _sql = "SELECT * FROM checkin_entity WHERE createTime = ? AND habitId != -1 ORDER BY habitId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfHabitId = CursorUtil.getColumnIndexOrThrow(_cursor, "habitId");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRes");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCnt");
      final int _cursorIndexOfCheckCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCnt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndexOrThrow(_cursor, "checkRes");
      final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "byDay");
      final int _cursorIndexOfByWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "byWeek");
      final int _cursorIndexOfByMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "byMonth");
      final int _cursorIndexOfDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "diary");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfCheckPop = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPop");
      final int _cursorIndexOfMoodIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "moodIconRes");
      final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInEntity _item;
        _item = new CheckInEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.habitId = _cursor.getLong(_cursorIndexOfHabitId);
        _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.totalCnt = _cursor.getInt(_cursorIndexOfTotalCnt);
        _item.checkCnt = _cursor.getInt(_cursorIndexOfCheckCnt);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfByDay);
        _item.byDay = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfByWeek);
        _item.byWeek = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfByMonth);
        _item.byMonth = _tmp_2 != 0;
        _item.diary = _cursor.getString(_cursorIndexOfDiary);
        _item.checkTime = _cursor.getLong(_cursorIndexOfCheckTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCheckPop);
        _item.checkPop = _tmp_3 != 0;
        _item.moodIconRes = _cursor.getInt(_cursorIndexOfMoodIconRes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInEntity> queryCheckedByDate(final long dateTime) {
    // Same completeness test as queryAllCheckIn limited to one createTime; there is no habitId
    // filter, so rows moved to -1 are included.
    final String _sql = "SELECT * FROM checkin_entity WHERE createTime = ? AND checkCnt == totalCnt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfHabitId = CursorUtil.getColumnIndexOrThrow(_cursor, "habitId");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRes");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCnt");
      final int _cursorIndexOfCheckCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCnt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndexOrThrow(_cursor, "checkRes");
      final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "byDay");
      final int _cursorIndexOfByWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "byWeek");
      final int _cursorIndexOfByMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "byMonth");
      final int _cursorIndexOfDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "diary");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfCheckPop = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPop");
      final int _cursorIndexOfMoodIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "moodIconRes");
      final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInEntity _item;
        _item = new CheckInEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.habitId = _cursor.getLong(_cursorIndexOfHabitId);
        _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.totalCnt = _cursor.getInt(_cursorIndexOfTotalCnt);
        _item.checkCnt = _cursor.getInt(_cursorIndexOfCheckCnt);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfByDay);
        _item.byDay = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfByWeek);
        _item.byWeek = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfByMonth);
        _item.byMonth = _tmp_2 != 0;
        _item.diary = _cursor.getString(_cursorIndexOfDiary);
        _item.checkTime = _cursor.getLong(_cursorIndexOfCheckTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCheckPop);
        _item.checkPop = _tmp_3 != 0;
        _item.moodIconRes = _cursor.getInt(_cursorIndexOfMoodIconRes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInEntity> queryByTimeSpan(final long rangeStart, final long rangeEnd) {
    // Filters on checkTime, not createTime, with both bounds exclusive: for rangeStart 100 and
    // rangeEnd 200, checkTime 101 to 199 match while 100 and 200 do not. A rangeEnd at or below
    // rangeStart returns an empty list.
    final String _sql = "SELECT * FROM checkin_entity WHERE checkTime > ? AND checkTime < ? AND checkCnt == totalCnt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rangeStart);
    _argIndex = 2;
    _statement.bindLong(_argIndex, rangeEnd);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfHabitId = CursorUtil.getColumnIndexOrThrow(_cursor, "habitId");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRes");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCnt");
      final int _cursorIndexOfCheckCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCnt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndexOrThrow(_cursor, "checkRes");
      final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "byDay");
      final int _cursorIndexOfByWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "byWeek");
      final int _cursorIndexOfByMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "byMonth");
      final int _cursorIndexOfDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "diary");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfCheckPop = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPop");
      final int _cursorIndexOfMoodIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "moodIconRes");
      final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInEntity _item;
        _item = new CheckInEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.habitId = _cursor.getLong(_cursorIndexOfHabitId);
        _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.totalCnt = _cursor.getInt(_cursorIndexOfTotalCnt);
        _item.checkCnt = _cursor.getInt(_cursorIndexOfCheckCnt);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfByDay);
        _item.byDay = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfByWeek);
        _item.byWeek = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfByMonth);
        _item.byMonth = _tmp_2 != 0;
        _item.diary = _cursor.getString(_cursorIndexOfDiary);
        _item.checkTime = _cursor.getLong(_cursorIndexOfCheckTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCheckPop);
        _item.checkPop = _tmp_3 != 0;
        _item.moodIconRes = _cursor.getInt(_cursorIndexOfMoodIconRes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CheckInEntity> queryWithDiaryData() {
    // NOT null is SQLite's NOTNULL test. A row qualifies with any non-NULL diary, even an empty
    // one, or with a non-zero moodIconRes, so a row with a mood but no diary text is returned too.
    final String _sql = "SELECT * FROM checkin_entity WHERE diary NOT null OR moodIconRes != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfHabitId = CursorUtil.getColumnIndexOrThrow(_cursor, "habitId");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRes");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTotalCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCnt");
      final int _cursorIndexOfCheckCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkCnt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndexOrThrow(_cursor, "checkRes");
      final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "byDay");
      final int _cursorIndexOfByWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "byWeek");
      final int _cursorIndexOfByMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "byMonth");
      final int _cursorIndexOfDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "diary");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfCheckPop = CursorUtil.getColumnIndexOrThrow(_cursor, "checkPop");
      final int _cursorIndexOfMoodIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "moodIconRes");
      final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInEntity _item;
        _item = new CheckInEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.habitId = _cursor.getLong(_cursorIndexOfHabitId);
        _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.totalCnt = _cursor.getInt(_cursorIndexOfTotalCnt);
        _item.checkCnt = _cursor.getInt(_cursorIndexOfCheckCnt);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfByDay);
        _item.byDay = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfByWeek);
        _item.byWeek = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfByMonth);
        _item.byMonth = _tmp_2 != 0;
        _item.diary = _cursor.getString(_cursorIndexOfDiary);
        _item.checkTime = _cursor.getLong(_cursorIndexOfCheckTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCheckPop);
        _item.checkPop = _tmp_3 != 0;
        _item.moodIconRes = _cursor.getInt(_cursorIndexOfMoodIconRes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many rows currently carry this habitId; rows already moved to -1 no longer count
  // for their former habit.
  @Override
  public Integer queryRowsByHabitId(final long habitId) {
    // COUNT(uid) counts the habit's rows with a non-NULL uid; an aggregate without GROUP BY yields
    // one row, so a habit with no rows gives 0.
    final String _sql = "SELECT COUNT(uid) FROM checkin_entity WHERE habitId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, habitId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // moveToFirst fails only on an empty cursor, and the result is then null.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer queryDiariesByHabitId(final long habitId) {
    // Counts only rows whose diary is neither NULL nor empty, so an empty diary counts in
    // queryWithDiaryData but not here. For a habit whose rows hold diaries 'a', '' and NULL the
    // result is 1.
    final String _sql = "SELECT COUNT(uid) FROM checkin_entity WHERE habitId = ? AND diary NOT null AND diary != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, habitId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
