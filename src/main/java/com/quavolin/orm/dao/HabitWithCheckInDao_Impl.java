/*
 * Maps habit rows to and from SQLite through Room, and loads each habit together with its check-in
 * rows. Writes go through two statement adapters that the constructor builds once. One adapter
 * deletes by uid; the other rewrites every column of the row with that uid. The three read methods
 * share one shape. Inside a transaction they run a habit query, collect the distinct uids into a
 * LongSparseArray of empty lists, and have the private relation loader fill those lists from
 * checkin_entity by habitId. They then rewind the cursor and build one HabitWithCheckIns per row,
 * which is why the loader must run between the two cursor passes.
 */
package com.quavolin.orm.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.orm.entity.HabitWithCheckIns;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the DAO over a single RoomDatabase. Apart from the database and the two adapters it
 * keeps no fields, so all per-call data lives in locals and each query method stands on its own.
 */
public final class HabitWithCheckInDao_Impl implements HabitWithCheckInDao {
  /**
   * Database that every statement runs against; the read methods also use it to open and end the
   * transaction that covers both the habit query and the check-in query.
   */
  private final RoomDatabase __db;

  /**
   * Deletes the habit row that matches the entity's uid; bind reads no other field of the entity.
   */
  private final EntityDeletionOrUpdateAdapter<HabitEntity> __deletionAdapterOfHabitEntity;

  /**
   * Writes all twenty-two habit columns back to the row whose uid matches, binding uid once as a
   * SET value and once as the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<HabitEntity> __updateAdapterOfHabitEntity;

  public HabitWithCheckInDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfHabitEntity = new EntityDeletionOrUpdateAdapter<HabitEntity>(__db) {
      @Override
      public String createQuery() {
        // Has a single placeholder, filled with the uid by bind below.
        return "DELETE FROM `habit_entity` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HabitEntity value) {
        // uid is the only value bound; a uid that matches no row deletes nothing, and delete()
        // then returns 0.
        stmt.bindLong(1, value.uid);
      }
    };
    this.__updateAdapterOfHabitEntity = new EntityDeletionOrUpdateAdapter<HabitEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE makes SQLite resolve a uniqueness conflict caused by the new values by
        // removing the conflicting row instead of aborting. The placeholder order here must match
        // bind indices 1 to 23 below exactly, so adding a column shifts every later index.
        return "UPDATE OR REPLACE `habit_entity` SET `uid` = ?,`selected` = ?,`create_time` = ?,`icon_res` = ?,`name` = ?,`expire_time` = ?,`is_customize` = ?,`loop` = ?,`by_day` = ?,`by_week` = ?,`by_month` = ?,`by_week_period` = ?,`by_month_period` = ?,`check_res` = ?,`pop_after_check` = ?,`monSelected` = ?,`tueSelected` = ?,`wedSelected` = ?,`thuSelected` = ?,`friSelected` = ?,`satSelected` = ?,`sunSelected` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HabitEntity value) {
        // Index 1 sets uid to its own value; index 23 at the end selects the row, so the same uid
        // is bound twice.
        stmt.bindLong(1, value.uid);
        final int _tmp;
        // Booleans are stored as 1 or 0, and the read methods turn any nonzero stored value back
        // into true.
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.createTime);
        stmt.bindLong(4, value.iconRes);
        // A null name is written as SQL NULL, and the readers' getString hands it back to name as
        // null.
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        stmt.bindLong(6, value.expireTime);
        final int _tmp_1;
        _tmp_1 = value.isCustomize ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.loop);
        final int _tmp_2;
        _tmp_2 = value.byDay ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.byWeek ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.byMonth ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        stmt.bindLong(12, value.byWeekPeriod);
        stmt.bindLong(13, value.byMonthPeriod);
        stmt.bindLong(14, value.checkRes);
        final int _tmp_5;
        _tmp_5 = value.popAfterCheck ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        // The weekday flags live in a nested object but are stored flat, in seven columns bound at
        // indices 16 to 22.
        final HabitEntity.WeekDaySelectedInfo _tmpInfo = value.info;
        if (_tmpInfo != null) {
          final int _tmp_6;
          _tmp_6 = _tmpInfo.monSelected ? 1 : 0;
          stmt.bindLong(16, _tmp_6);
          final int _tmp_7;
          _tmp_7 = _tmpInfo.tueSelected ? 1 : 0;
          stmt.bindLong(17, _tmp_7);
          final int _tmp_8;
          _tmp_8 = _tmpInfo.wedSelected ? 1 : 0;
          stmt.bindLong(18, _tmp_8);
          final int _tmp_9;
          _tmp_9 = _tmpInfo.thuSelected ? 1 : 0;
          stmt.bindLong(19, _tmp_9);
          final int _tmp_10;
          _tmp_10 = _tmpInfo.friSelected ? 1 : 0;
          stmt.bindLong(20, _tmp_10);
          final int _tmp_11;
          _tmp_11 = _tmpInfo.satSelected ? 1 : 0;
          stmt.bindLong(21, _tmp_11);
          final int _tmp_12;
          _tmp_12 = _tmpInfo.sunSelected ? 1 : 0;
          stmt.bindLong(22, _tmp_12);
        } else {
          // With no info object, all seven weekday columns become NULL. The readers rebuild info
          // as null only when all seven are NULL, so a null info round-trips.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Binds the WHERE uid; if it matches no row, nothing is written and the returned count is
        // 0.
        stmt.bindLong(23, value.uid);
      }
    };
  }

  /**
   * Deletes the row whose uid equals habitEntity.uid and returns the affected-row count that the
   * adapter reports, 0 when nothing matched.
   */
  @Override
  public int delete(final HabitEntity habitEntity) {
    // Lets Room reject this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfHabitEntity.handle(habitEntity);
      // Marking success before endTransaction makes the delete commit. If handle throws, this line
      // is skipped and the finally ends the transaction unmarked, rolling the delete back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row that matches habitEntity.uid, with the same
   * commit-or-rollback pattern as delete, and returns the affected-row count.
   */
  @Override
  public int update(final HabitEntity habitEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfHabitEntity.handle(habitEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every habit row, each paired with all of its check-ins. The query has no ORDER BY, so
   * the order is whatever SQLite yields, and an empty table gives an empty list.
   */
  @Override
  public List<HabitWithCheckIns> getHabitWithCheckIns() {
    // Unquoted table names are case-insensitive in SQLite, so HABIT_ENTITY names the same table as
    // habit_entity in the other queries.
    final String _sql = "SELECT * FROM HABIT_ENTITY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction spans this query and the check-in query run by the relation loader, so both
    // read the same state. Nothing is written, so marking success only lets endTransaction finish
    // normally.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow fails at once if a habit column is missing, unlike the relation
        // loader, which tolerates missing columns.
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
        final int _cursorIndexOfIsCustomize = CursorUtil.getColumnIndexOrThrow(_cursor, "is_customize");
        final int _cursorIndexOfLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "loop");
        final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "by_day");
        final int _cursorIndexOfByWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "by_week");
        final int _cursorIndexOfByMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "by_month");
        final int _cursorIndexOfByWeekPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "by_week_period");
        final int _cursorIndexOfByMonthPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "by_month_period");
        final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndexOrThrow(_cursor, "check_res");
        final int _cursorIndexOfPopAfterCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "pop_after_check");
        final int _cursorIndexOfMonSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "monSelected");
        final int _cursorIndexOfTueSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "tueSelected");
        final int _cursorIndexOfWedSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "wedSelected");
        final int _cursorIndexOfThuSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "thuSelected");
        final int _cursorIndexOfFriSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "friSelected");
        final int _cursorIndexOfSatSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "satSelected");
        final int _cursorIndexOfSunSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "sunSelected");
        // Keyed by habit uid; each value is the list that becomes that habit's checkInEntities.
        final LongSparseArray<ArrayList<CheckInEntity>> _collectionCheckInEntities = new LongSparseArray<ArrayList<CheckInEntity>>();
        // First pass: one empty list per distinct non-null uid. A uid that appears twice reuses
        // the first list, so both rows later share the same list object.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUid)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfUid);
            ArrayList<CheckInEntity> _tmpCheckInEntitiesCollection = _collectionCheckInEntities.get(_tmpKey);
            if (_tmpCheckInEntitiesCollection == null) {
              _tmpCheckInEntitiesCollection = new ArrayList<CheckInEntity>();
              _collectionCheckInEntities.put(_tmpKey, _tmpCheckInEntitiesCollection);
            }
          }
        }
        // Rewinds to before the first row so that the build loop's moveToNext starts again at row
        // 0; without it the second pass would see no rows.
        _cursor.moveToPosition(-1);
        // Fills the lists already in the map, and the build pass below hands those same list
        // objects to the results, so this call must come after the key pass and before the build
        // pass.
        __fetchRelationshipcheckinEntityAscomQuavolinOrmEntityCheckInEntity(_collectionCheckInEntities);
        // Sized from the row count because exactly one wrapper is added per row, including rows
        // whose habit comes out null.
        final List<HabitWithCheckIns> _result = new ArrayList<HabitWithCheckIns>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final HabitEntity _item;
          // The habit is null only when all 22 columns are NULL; a single non-null column is
          // enough to build an entity.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfSelected) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIconRes) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfExpireTime) && _cursor.isNull(_cursorIndexOfIsCustomize) && _cursor.isNull(_cursorIndexOfLoop) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfByWeek) && _cursor.isNull(_cursorIndexOfByMonth) && _cursor.isNull(_cursorIndexOfByWeekPeriod) && _cursor.isNull(_cursorIndexOfByMonthPeriod) && _cursor.isNull(_cursorIndexOfCheckRes) && _cursor.isNull(_cursorIndexOfPopAfterCheck) && _cursor.isNull(_cursorIndexOfMonSelected) && _cursor.isNull(_cursorIndexOfTueSelected) && _cursor.isNull(_cursorIndexOfWedSelected) && _cursor.isNull(_cursorIndexOfThuSelected) && _cursor.isNull(_cursorIndexOfFriSelected) && _cursor.isNull(_cursorIndexOfSatSelected) && _cursor.isNull(_cursorIndexOfSunSelected);
          if (_tmpIsNull) {
            _item = null;
          } else {
            final HabitEntity.WeekDaySelectedInfo _tmpInfo;
            // info stays null only when all seven weekday columns are NULL, which is exactly how
            // update writes a null info.
            if (_cursor.isNull(_cursorIndexOfMonSelected) && _cursor.isNull(_cursorIndexOfTueSelected) && _cursor.isNull(_cursorIndexOfWedSelected) && _cursor.isNull(_cursorIndexOfThuSelected) && _cursor.isNull(_cursorIndexOfFriSelected) && _cursor.isNull(_cursorIndexOfSatSelected) && _cursor.isNull(_cursorIndexOfSunSelected)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = new HabitEntity.WeekDaySelectedInfo();
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfMonSelected);
              _tmpInfo.monSelected = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTueSelected);
              _tmpInfo.tueSelected = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfWedSelected);
              _tmpInfo.wedSelected = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfThuSelected);
              _tmpInfo.thuSelected = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFriSelected);
              _tmpInfo.friSelected = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfSatSelected);
              _tmpInfo.satSelected = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfSunSelected);
              _tmpInfo.sunSelected = _tmp_6 != 0;
            }
            // Copies each column into its field. Integer flags become true for any nonzero value,
            // so a stored 2 reads back as true.
            _item = new HabitEntity();
            _item.uid = _cursor.getLong(_cursorIndexOfUid);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp_7 != 0;
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsCustomize);
            _item.isCustomize = _tmp_8 != 0;
            _item.loop = _cursor.getInt(_cursorIndexOfLoop);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfByDay);
            _item.byDay = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfByWeek);
            _item.byWeek = _tmp_10 != 0;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfByMonth);
            _item.byMonth = _tmp_11 != 0;
            _item.byWeekPeriod = _cursor.getInt(_cursorIndexOfByWeekPeriod);
            _item.byMonthPeriod = _cursor.getInt(_cursorIndexOfByMonthPeriod);
            _item.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfPopAfterCheck);
            _item.popAfterCheck = _tmp_12 != 0;
            _item.info = _tmpInfo;
          }
          // Takes the list that the loader filled; a row with a NULL uid was never put in the map,
          // so it gets a fresh empty list instead.
          ArrayList<CheckInEntity> _tmpCheckInEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUid)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfUid);
            _tmpCheckInEntitiesCollection_1 = _collectionCheckInEntities.get(_tmpKey_1);
          }
          // Ensures checkInEntities is never null, even for a habit with no check-ins.
          if (_tmpCheckInEntitiesCollection_1 == null) {
            _tmpCheckInEntitiesCollection_1 = new ArrayList<CheckInEntity>();
          }
          // Each wrapper pairs the entity, which may be null, with its check-in list.
          final HabitWithCheckIns _item_1 = new HabitWithCheckIns();
          _item_1.habitEntity = _item;
          _item_1.checkInEntities = _tmpCheckInEntitiesCollection_1;
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction, whether the build succeeded or threw.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns selected habits whose expire_time is strictly later than todayZeroTime, ordered by
   * uid, each with its check-ins. For example, with todayZeroTime 1000, a selected row with
   * expire_time 1001 is included and one with 1000 is not.
   */
  @Override
  public List<HabitWithCheckIns> getCurrentData(final long todayZeroTime) {
    // selected = 1 matches only rows whose flag is stored as 1, the value update writes for true.
    final String _sql = "SELECT * FROM habit_entity WHERE expire_time > ? AND selected = 1 ORDER BY uid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the only placeholder; the statement was acquired with room for exactly one argument.
    _statement.bindLong(_argIndex, todayZeroTime);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // From here on the body follows getHabitWithCheckIns: key pass, rewind, relation load, build
      // pass.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
        final int _cursorIndexOfIsCustomize = CursorUtil.getColumnIndexOrThrow(_cursor, "is_customize");
        final int _cursorIndexOfLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "loop");
        final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "by_day");
        final int _cursorIndexOfByWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "by_week");
        final int _cursorIndexOfByMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "by_month");
        final int _cursorIndexOfByWeekPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "by_week_period");
        final int _cursorIndexOfByMonthPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "by_month_period");
        final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndexOrThrow(_cursor, "check_res");
        final int _cursorIndexOfPopAfterCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "pop_after_check");
        final int _cursorIndexOfMonSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "monSelected");
        final int _cursorIndexOfTueSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "tueSelected");
        final int _cursorIndexOfWedSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "wedSelected");
        final int _cursorIndexOfThuSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "thuSelected");
        final int _cursorIndexOfFriSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "friSelected");
        final int _cursorIndexOfSatSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "satSelected");
        final int _cursorIndexOfSunSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "sunSelected");
        final LongSparseArray<ArrayList<CheckInEntity>> _collectionCheckInEntities = new LongSparseArray<ArrayList<CheckInEntity>>();
        // Collects one list per distinct uid; ORDER BY uid does not change which keys are
        // gathered.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUid)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfUid);
            ArrayList<CheckInEntity> _tmpCheckInEntitiesCollection = _collectionCheckInEntities.get(_tmpKey);
            if (_tmpCheckInEntitiesCollection == null) {
              _tmpCheckInEntitiesCollection = new ArrayList<CheckInEntity>();
              _collectionCheckInEntities.put(_tmpKey, _tmpCheckInEntitiesCollection);
            }
          }
        }
        // Rewinds so that the build pass revisits every matched row.
        _cursor.moveToPosition(-1);
        // Fills the per-uid lists before any wrapper is built, because the wrappers take those
        // same list objects.
        __fetchRelationshipcheckinEntityAscomQuavolinOrmEntityCheckInEntity(_collectionCheckInEntities);
        final List<HabitWithCheckIns> _result = new ArrayList<HabitWithCheckIns>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final HabitEntity _item;
          // An entity is built unless all 22 columns are NULL, as in the other readers.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfSelected) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIconRes) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfExpireTime) && _cursor.isNull(_cursorIndexOfIsCustomize) && _cursor.isNull(_cursorIndexOfLoop) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfByWeek) && _cursor.isNull(_cursorIndexOfByMonth) && _cursor.isNull(_cursorIndexOfByWeekPeriod) && _cursor.isNull(_cursorIndexOfByMonthPeriod) && _cursor.isNull(_cursorIndexOfCheckRes) && _cursor.isNull(_cursorIndexOfPopAfterCheck) && _cursor.isNull(_cursorIndexOfMonSelected) && _cursor.isNull(_cursorIndexOfTueSelected) && _cursor.isNull(_cursorIndexOfWedSelected) && _cursor.isNull(_cursorIndexOfThuSelected) && _cursor.isNull(_cursorIndexOfFriSelected) && _cursor.isNull(_cursorIndexOfSatSelected) && _cursor.isNull(_cursorIndexOfSunSelected);
          if (_tmpIsNull) {
            _item = null;
          } else {
            final HabitEntity.WeekDaySelectedInfo _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfMonSelected) && _cursor.isNull(_cursorIndexOfTueSelected) && _cursor.isNull(_cursorIndexOfWedSelected) && _cursor.isNull(_cursorIndexOfThuSelected) && _cursor.isNull(_cursorIndexOfFriSelected) && _cursor.isNull(_cursorIndexOfSatSelected) && _cursor.isNull(_cursorIndexOfSunSelected)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = new HabitEntity.WeekDaySelectedInfo();
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfMonSelected);
              _tmpInfo.monSelected = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTueSelected);
              _tmpInfo.tueSelected = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfWedSelected);
              _tmpInfo.wedSelected = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfThuSelected);
              _tmpInfo.thuSelected = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFriSelected);
              _tmpInfo.friSelected = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfSatSelected);
              _tmpInfo.satSelected = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfSunSelected);
              _tmpInfo.sunSelected = _tmp_6 != 0;
            }
            _item = new HabitEntity();
            _item.uid = _cursor.getLong(_cursorIndexOfUid);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp_7 != 0;
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsCustomize);
            _item.isCustomize = _tmp_8 != 0;
            _item.loop = _cursor.getInt(_cursorIndexOfLoop);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfByDay);
            _item.byDay = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfByWeek);
            _item.byWeek = _tmp_10 != 0;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfByMonth);
            _item.byMonth = _tmp_11 != 0;
            _item.byWeekPeriod = _cursor.getInt(_cursorIndexOfByWeekPeriod);
            _item.byMonthPeriod = _cursor.getInt(_cursorIndexOfByMonthPeriod);
            _item.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfPopAfterCheck);
            _item.popAfterCheck = _tmp_12 != 0;
            _item.info = _tmpInfo;
          }
          // Rows without a uid get an empty list, never null.
          ArrayList<CheckInEntity> _tmpCheckInEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUid)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfUid);
            _tmpCheckInEntitiesCollection_1 = _collectionCheckInEntities.get(_tmpKey_1);
          }
          if (_tmpCheckInEntitiesCollection_1 == null) {
            _tmpCheckInEntitiesCollection_1 = new ArrayList<CheckInEntity>();
          }
          final HabitWithCheckIns _item_1 = new HabitWithCheckIns();
          _item_1.habitEntity = _item;
          _item_1.checkInEntities = _tmpCheckInEntitiesCollection_1;
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns selected habits whose expire_time is strictly earlier than todayZeroTime, each with
   * its check-ins, in an order the SQL does not fix. This method uses < and getCurrentData uses >,
   * so a habit whose expire_time equals todayZeroTime appears in neither list.
   */
  @Override
  public List<HabitWithCheckIns> getDoneData(final long todayZeroTime) {
    final String _sql = "SELECT * FROM habit_entity WHERE expire_time < ? AND selected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds todayZeroTime to the single placeholder, index 1.
    _statement.bindLong(_argIndex, todayZeroTime);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened above, so the habit rows and their check-ins come from
      // one consistent state.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
        final int _cursorIndexOfIsCustomize = CursorUtil.getColumnIndexOrThrow(_cursor, "is_customize");
        final int _cursorIndexOfLoop = CursorUtil.getColumnIndexOrThrow(_cursor, "loop");
        final int _cursorIndexOfByDay = CursorUtil.getColumnIndexOrThrow(_cursor, "by_day");
        final int _cursorIndexOfByWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "by_week");
        final int _cursorIndexOfByMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "by_month");
        final int _cursorIndexOfByWeekPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "by_week_period");
        final int _cursorIndexOfByMonthPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "by_month_period");
        final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndexOrThrow(_cursor, "check_res");
        final int _cursorIndexOfPopAfterCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "pop_after_check");
        final int _cursorIndexOfMonSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "monSelected");
        final int _cursorIndexOfTueSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "tueSelected");
        final int _cursorIndexOfWedSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "wedSelected");
        final int _cursorIndexOfThuSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "thuSelected");
        final int _cursorIndexOfFriSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "friSelected");
        final int _cursorIndexOfSatSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "satSelected");
        final int _cursorIndexOfSunSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "sunSelected");
        final LongSparseArray<ArrayList<CheckInEntity>> _collectionCheckInEntities = new LongSparseArray<ArrayList<CheckInEntity>>();
        // Key pass: each distinct non-null uid gets an empty list in the map.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUid)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfUid);
            ArrayList<CheckInEntity> _tmpCheckInEntitiesCollection = _collectionCheckInEntities.get(_tmpKey);
            if (_tmpCheckInEntitiesCollection == null) {
              _tmpCheckInEntitiesCollection = new ArrayList<CheckInEntity>();
              _collectionCheckInEntities.put(_tmpKey, _tmpCheckInEntitiesCollection);
            }
          }
        }
        // Rewinds the cursor so the build pass starts again from row 0.
        _cursor.moveToPosition(-1);
        // Loads the check-ins into the lists gathered by the key pass.
        __fetchRelationshipcheckinEntityAscomQuavolinOrmEntityCheckInEntity(_collectionCheckInEntities);
        final List<HabitWithCheckIns> _result = new ArrayList<HabitWithCheckIns>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final HabitEntity _item;
          // Null only when every habit column is NULL; otherwise an entity is built.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfSelected) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIconRes) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfExpireTime) && _cursor.isNull(_cursorIndexOfIsCustomize) && _cursor.isNull(_cursorIndexOfLoop) && _cursor.isNull(_cursorIndexOfByDay) && _cursor.isNull(_cursorIndexOfByWeek) && _cursor.isNull(_cursorIndexOfByMonth) && _cursor.isNull(_cursorIndexOfByWeekPeriod) && _cursor.isNull(_cursorIndexOfByMonthPeriod) && _cursor.isNull(_cursorIndexOfCheckRes) && _cursor.isNull(_cursorIndexOfPopAfterCheck) && _cursor.isNull(_cursorIndexOfMonSelected) && _cursor.isNull(_cursorIndexOfTueSelected) && _cursor.isNull(_cursorIndexOfWedSelected) && _cursor.isNull(_cursorIndexOfThuSelected) && _cursor.isNull(_cursorIndexOfFriSelected) && _cursor.isNull(_cursorIndexOfSatSelected) && _cursor.isNull(_cursorIndexOfSunSelected);
          if (_tmpIsNull) {
            _item = null;
          } else {
            final HabitEntity.WeekDaySelectedInfo _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfMonSelected) && _cursor.isNull(_cursorIndexOfTueSelected) && _cursor.isNull(_cursorIndexOfWedSelected) && _cursor.isNull(_cursorIndexOfThuSelected) && _cursor.isNull(_cursorIndexOfFriSelected) && _cursor.isNull(_cursorIndexOfSatSelected) && _cursor.isNull(_cursorIndexOfSunSelected)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = new HabitEntity.WeekDaySelectedInfo();
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfMonSelected);
              _tmpInfo.monSelected = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTueSelected);
              _tmpInfo.tueSelected = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfWedSelected);
              _tmpInfo.wedSelected = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfThuSelected);
              _tmpInfo.thuSelected = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfFriSelected);
              _tmpInfo.friSelected = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfSatSelected);
              _tmpInfo.satSelected = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfSunSelected);
              _tmpInfo.sunSelected = _tmp_6 != 0;
            }
            _item = new HabitEntity();
            _item.uid = _cursor.getLong(_cursorIndexOfUid);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp_7 != 0;
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsCustomize);
            _item.isCustomize = _tmp_8 != 0;
            _item.loop = _cursor.getInt(_cursorIndexOfLoop);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfByDay);
            _item.byDay = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfByWeek);
            _item.byWeek = _tmp_10 != 0;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfByMonth);
            _item.byMonth = _tmp_11 != 0;
            _item.byWeekPeriod = _cursor.getInt(_cursorIndexOfByWeekPeriod);
            _item.byMonthPeriod = _cursor.getInt(_cursorIndexOfByMonthPeriod);
            _item.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfPopAfterCheck);
            _item.popAfterCheck = _tmp_12 != 0;
            _item.info = _tmpInfo;
          }
          ArrayList<CheckInEntity> _tmpCheckInEntitiesCollection_1 = null;
          // Shares the map's list for this uid, which may also be shared with another row that has
          // the same uid.
          if (!_cursor.isNull(_cursorIndexOfUid)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfUid);
            _tmpCheckInEntitiesCollection_1 = _collectionCheckInEntities.get(_tmpKey_1);
          }
          // Falls back to an empty list when the uid is NULL or missing from the map.
          if (_tmpCheckInEntitiesCollection_1 == null) {
            _tmpCheckInEntitiesCollection_1 = new ArrayList<CheckInEntity>();
          }
          final HabitWithCheckIns _item_1 = new HabitWithCheckIns();
          _item_1.habitEntity = _item;
          _item_1.checkInEntities = _tmpCheckInEntitiesCollection_1;
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills the lists in _map with the check-in rows whose habitId equals a key, querying
   * checkin_entity with one IN placeholder per key. It opens no transaction of its own; each
   * caller's transaction covers it.
   */
  private void __fetchRelationshipcheckinEntityAscomQuavolinOrmEntityCheckInEntity(
      final LongSparseArray<ArrayList<CheckInEntity>> _map) {
    // No keys means no habit row had a uid; returning early also avoids running an empty IN ().
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: split into batches of at most MAX_BIND_PARAMETER_CNT.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // For example, with 2 × MAX + 5 keys the loop makes recursive calls with MAX, MAX and then 5
      // keys. Each inner map holds the same list objects as _map, so filling them fills the
      // caller's lists.
      LongSparseArray<ArrayList<CheckInEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<CheckInEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is flushed at once and a fresh map started. The recursive call takes the
        // direct path below, because its size never exceeds the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcheckinEntityAscomQuavolinOrmEntityCheckInEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CheckInEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last, partial batch. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipcheckinEntityAscomQuavolinOrmEntityCheckInEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uid`,`habitId`,`iconRes`,`name`,`totalCnt`,`checkCnt`,`createTime`,`checkRes`,`byDay`,`byWeek`,`byMonth`,`diary`,`checkTime`,`checkPop`,`moodIconRes` FROM `checkin_entity` WHERE `habitId` IN (");
    final int _inputSize = _map.size();
    // Appends _inputSize comma-separated ? marks; three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys sorted, so the placeholders are bound in ascending uid order;
    // the order does not change which rows match.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without a habitId column no row can be
      // matched to a habit, so nothing is added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "habitId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Any of these may be -1, and each guard below then leaves that field at whatever value a
      // new CheckInEntity holds.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfHabitId = CursorUtil.getColumnIndex(_cursor, "habitId");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndex(_cursor, "iconRes");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfTotalCnt = CursorUtil.getColumnIndex(_cursor, "totalCnt");
      final int _cursorIndexOfCheckCnt = CursorUtil.getColumnIndex(_cursor, "checkCnt");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfCheckRes = CursorUtil.getColumnIndex(_cursor, "checkRes");
      final int _cursorIndexOfByDay = CursorUtil.getColumnIndex(_cursor, "byDay");
      final int _cursorIndexOfByWeek = CursorUtil.getColumnIndex(_cursor, "byWeek");
      final int _cursorIndexOfByMonth = CursorUtil.getColumnIndex(_cursor, "byMonth");
      final int _cursorIndexOfDiary = CursorUtil.getColumnIndex(_cursor, "diary");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndex(_cursor, "checkTime");
      final int _cursorIndexOfCheckPop = CursorUtil.getColumnIndex(_cursor, "checkPop");
      final int _cursorIndexOfMoodIconRes = CursorUtil.getColumnIndex(_cursor, "moodIconRes");
      while (_cursor.moveToNext()) {
        // Check-in rows with a NULL habitId are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<CheckInEntity> _tmpRelation = _map.get(_tmpKey);
          // A row whose habitId is not a key in this map is ignored.
          if (_tmpRelation != null) {
            final CheckInEntity _item_1 = new CheckInEntity();
            if (_cursorIndexOfUid != -1) {
              _item_1.uid = _cursor.getLong(_cursorIndexOfUid);
            }
            if (_cursorIndexOfHabitId != -1) {
              _item_1.habitId = _cursor.getLong(_cursorIndexOfHabitId);
            }
            if (_cursorIndexOfIconRes != -1) {
              _item_1.iconRes = _cursor.getInt(_cursorIndexOfIconRes);
            }
            if (_cursorIndexOfName != -1) {
              _item_1.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursorIndexOfTotalCnt != -1) {
              _item_1.totalCnt = _cursor.getInt(_cursorIndexOfTotalCnt);
            }
            if (_cursorIndexOfCheckCnt != -1) {
              _item_1.checkCnt = _cursor.getInt(_cursorIndexOfCheckCnt);
            }
            if (_cursorIndexOfCreateTime != -1) {
              _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            if (_cursorIndexOfCheckRes != -1) {
              _item_1.checkRes = _cursor.getInt(_cursorIndexOfCheckRes);
            }
            if (_cursorIndexOfByDay != -1) {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfByDay);
              // A stored integer becomes true for any nonzero value, matching how the habit flags
              // are read.
              _item_1.byDay = _tmp != 0;
            }
            if (_cursorIndexOfByWeek != -1) {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfByWeek);
              _item_1.byWeek = _tmp_1 != 0;
            }
            if (_cursorIndexOfByMonth != -1) {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfByMonth);
              _item_1.byMonth = _tmp_2 != 0;
            }
            if (_cursorIndexOfDiary != -1) {
              // A NULL diary column reads back as null.
              _item_1.diary = _cursor.getString(_cursorIndexOfDiary);
            }
            if (_cursorIndexOfCheckTime != -1) {
              _item_1.checkTime = _cursor.getLong(_cursorIndexOfCheckTime);
            }
            if (_cursorIndexOfCheckPop != -1) {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCheckPop);
              _item_1.checkPop = _tmp_3 != 0;
            }
            if (_cursorIndexOfMoodIconRes != -1) {
              _item_1.moodIconRes = _cursor.getInt(_cursorIndexOfMoodIconRes);
            }
            // Adds the row to the shared list in cursor order. The query has no ORDER BY, so the
            // order inside a habit's list is whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally also covers the early return taken when the habitId column is missing.
      _cursor.close();
    }
  }
}
