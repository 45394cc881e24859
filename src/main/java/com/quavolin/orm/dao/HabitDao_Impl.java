/*
 * Maps HabitEntity objects to rows of the habit_entity SQLite table and back, using the Room
 * runtime. Writes go through two adapters built once in the constructor. insert and update each
 * wrap a single adapter call in a transaction, and both adapters bind the same 22 values in the
 * same order. The five read methods share one pattern: acquire a pooled statement, bind arguments,
 * run it, look up column indexes by name, then copy each row into a new HabitEntity, folding the
 * seven weekday columns into a nested WeekDaySelectedInfo or null. Booleans are stored as 1 or 0,
 * and any nonzero stored value reads back as true.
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

import com.quavolin.orm.entity.HabitEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences unchecked-generics and deprecation warnings for the whole class, so new warnings from
 * edits here will not show up at build time either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HabitDao_Impl implements HabitDao {
    // The database shared by both adapters and by every query method; all transactions and cursors
    // in this class are opened against it.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by every insert call. The adapter keeps its
    // compiled INSERT statement between calls instead of recompiling the SQL each time.
    private final EntityInsertionAdapter<HabitEntity> __insertionAdapterOfHabitEntity;

    // Built once in the constructor and reused by every update call. Despite the type name, it is
    // only ever used here for UPDATE, never for DELETE.
    private final EntityDeletionOrUpdateAdapter<HabitEntity> __updateAdapterOfHabitEntity;

    // Both adapters must be created here, before any insert or update call, because those methods
    // dereference the adapter fields without a null check.
    public HabitDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter pairs createQuery with bind; the order of columns in the SQL fixes which
        // placeholder index each field must be bound to below.
        this.__insertionAdapterOfHabitEntity = new EntityInsertionAdapter<HabitEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a uid of 0 into SQL NULL, so an entity whose uid is still 0
                // is inserted without an explicit key of 0. OR ABORT makes a constraint violation
                // throw instead of silently replacing or skipping the row.
                return "INSERT OR ABORT INTO `habit_entity` (`uid`,`selected`,`create_time`,`icon_res`,`name`,`expire_time`,`is_customize`,`loop`,`by_day`,`by_week`,`by_month`,`by_week_period`,`by_month_period`,`check_res`,`pop_after_check`,`monSelected`,`tueSelected`,`wedSelected`,`thuSelected`,`friSelected`,`satSelected`,`sunSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 22 placeholders in the exact order of the column list above. Adding,
            // removing or reordering a column means shifting these indexes and the cursor reads in
            // every query method to match.
            @Override
            public void bind(SupportSQLiteStatement stmt, HabitEntity value) {
                // The raw uid goes to placeholder 1. The nullif in the SQL, not this line, decides
                // that 0 becomes NULL; for example uid 0 inserts as NULL while uid 7 inserts as 7.
                stmt.bindLong(1, value.uid);
                final int _tmp;
                // SQLite has no boolean type, so flags are written as 1 for true and 0 for false.
                // The read methods turn them back with getInt != 0, and queryNotExpired and
                // queryCustomize rely on true being exactly 1.
                _tmp = value.selected ? 1 : 0;
                stmt.bindLong(2, _tmp);
                stmt.bindLong(3, value.createTime);
                stmt.bindLong(4, value.iconRes);
                // A null name is stored as SQL NULL rather than an empty string, and it comes back
                // as null from getString when read.
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
                // expireTime is stored as a plain long. queryNotExpired and queryCustomize compare
                // it with the caller's today value, so both must use the same unit.
                stmt.bindLong(6, value.expireTime);
                final int _tmp_1;
                _tmp_1 = value.isCustomize ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                // loop, the two period values and checkRes are ints written with bindLong; they
                // widen without loss and read back with getInt.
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
                // The nested info object is read once into a local, so the null check and the
                // seven field reads below all see the same reference.
                final HabitEntity.WeekDaySelectedInfo _tmpInfo = value.info;
                // When info is present, each of the seven weekday flags becomes 1 or 0 in
                // placeholders 16 to 22. For example, only Monday and Friday selected writes
                // 1,0,0,0,1,0,0.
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
                    // A null info becomes NULL in all seven weekday columns. The readers treat
                    // exactly this all-NULL pattern as "no info" and restore null; an info object
                    // with every flag false is stored as seven zeros and reads back as a non-null
                    // object.
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                }
            }
        };
        // Shares the constructor's database and follows the same createQuery-plus-bind contract as
        // the insertion adapter, with one extra placeholder for the WHERE clause.
        this.__updateAdapterOfHabitEntity = new EntityDeletionOrUpdateAdapter<HabitEntity>(__db) {
            @Override
            public String createQuery() {
                // Rewrites every column of the row whose uid equals the last placeholder. uid is
                // also set, to the same value bound in the WHERE clause, so the key does not
                // change. OR ABORT makes a constraint failure throw.
                return "UPDATE OR ABORT `habit_entity` SET `uid` = ?,`selected` = ?,`create_time` = ?,`icon_res` = ?,`name` = ?,`expire_time` = ?,`is_customize` = ?,`loop` = ?,`by_day` = ?,`by_week` = ?,`by_month` = ?,`by_week_period` = ?,`by_month_period` = ?,`check_res` = ?,`pop_after_check` = ?,`monSelected` = ?,`tueSelected` = ?,`wedSelected` = ?,`thuSelected` = ?,`friSelected` = ?,`satSelected` = ?,`sunSelected` = ? WHERE `uid` = ?";
            }

            // Placeholders 1 to 22 are bound exactly as in the insertion adapter; placeholder 23
            // is the uid that selects the row to change. Any change to the column order must be
            // made in both bind methods.
            @Override
            public void bind(SupportSQLiteStatement stmt, HabitEntity value) {
                // There is no nullif in this statement, so a uid of 0 is written and matched
                // literally as 0; an entity that was never inserted has no row with uid 0 to
                // match, and the update changes nothing.
                stmt.bindLong(1, value.uid);
                final int _tmp;
                _tmp = value.selected ? 1 : 0;
                stmt.bindLong(2, _tmp);
                stmt.bindLong(3, value.createTime);
                stmt.bindLong(4, value.iconRes);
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
                // Same handling of the nested weekday flags as on insert: seven 1/0 values when
                // info exists, seven NULLs when it does not.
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
                    // Updating with a null info clears all seven weekday columns to NULL, which
                    // the readers will later turn back into a null info.
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                }
                // The WHERE uid = ? placeholder. It receives the same uid as placeholder 1, so the
                // row is located by its current key.
                stmt.bindLong(23, value.uid);
            }
        };
    }

    // Inserts one entity inside its own transaction and returns the id reported for the new row. A
    // conflict under OR ABORT throws out of this method and nothing is stored.
    @Override
    public long insert(HabitEntity record) {
        // Room check that runs before blocking work; it fails fast if this thread is inside a
        // suspending transaction, where this blocking call is not allowed.
        __db.assertNotSuspendingTransaction();
        // beginTransaction is paired with endTransaction in the finally block, so the transaction
        // is closed on every path, including when the insert throws.
        __db.beginTransaction();
        try {
            // Binds the record through the adapter, runs the cached INSERT and returns the row id
            // the statement reports.
            long _result = __insertionAdapterOfHabitEntity.insertAndReturnId(record);
            // Marks the work as committed. It is reached only when the insert did not throw, so a
            // failed insert leaves the transaction unmarked and endTransaction rolls it back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Commits if setTransactionSuccessful ran, otherwise rolls back; without this call the
            // database would stay inside an open transaction.
            __db.endTransaction();
        }
    }

    // Rewrites one existing row matched by uid and returns how many rows changed. Because uid is
    // the WHERE key, the result is 0 when no row has that uid.
    @Override
    public int update(HabitEntity record) {
        // Same guard as insert: blocking database work must not run inside a suspending
        // transaction on this thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Starts the count at 0 and adds the adapter result, so a record that matched nothing
            // returns 0 rather than throwing.
            int _total = 0;
            // handle binds the record, runs the UPDATE and returns the number of affected rows.
            _total += __updateAdapterOfHabitEntity.handle(record);
            // Only reached when handle returned normally; a constraint failure under OR ABORT
            // skips this, and the finally block rolls back.
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Reads every row of habit_entity in whatever order SQLite returns them, since the SQL has no
    // ORDER BY. An empty table gives an empty list, never null.
    @Override
    public List<HabitEntity> queryAll() {
        final String _sql = "SELECT * FROM habit_entity";
        // Takes a pooled query object sized for 0 arguments. It must be handed back with release,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query directly on the database. The false flag asks for no copy of the cursor,
        // so the rows are read from the live cursor, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once by name before the loop, so the row reads below
            // are plain index lookups. getColumnIndexOrThrow throws if a column is missing, which
            // surfaces a mismatch between table and code immediately.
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
            // The seven weekday columns are looked up like the rest; they are read only when at
            // least one of them is non-NULL.
            final int _cursorIndexOfMonSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "monSelected");
            final int _cursorIndexOfTueSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "tueSelected");
            final int _cursorIndexOfWedSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "wedSelected");
            final int _cursorIndexOfThuSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "thuSelected");
            final int _cursorIndexOfFriSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "friSelected");
            final int _cursorIndexOfSatSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "satSelected");
            final int _cursorIndexOfSunSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "sunSelected");
            // Presizes the list to the row count so it does not grow while rows are added.
            final List<HabitEntity> _result = new ArrayList<HabitEntity>(_cursor.getCount());
            // moveToNext starts before the first row and returns false once the rows run out, so a
            // result with no rows never enters the loop.
            while(_cursor.moveToNext()) {
                final HabitEntity _item;
                final HabitEntity.WeekDaySelectedInfo _tmpInfo;
                // The info object is null only when all seven weekday columns are NULL, which is
                // how a null info was written. If even one column holds a value, an object is
                // built from all seven.
                if (_cursor.isNull(_cursorIndexOfMonSelected) && _cursor.isNull(_cursorIndexOfTueSelected) && _cursor.isNull(_cursorIndexOfWedSelected) && _cursor.isNull(_cursorIndexOfThuSelected) && _cursor.isNull(_cursorIndexOfFriSelected) && _cursor.isNull(_cursorIndexOfSatSelected) && _cursor.isNull(_cursorIndexOfSunSelected)) {
                    _tmpInfo = null;
                }else {
                    // A fresh WeekDaySelectedInfo per row, so the entities in the returned list
                    // never share a nested object.
                    _tmpInfo = new HabitEntity.WeekDaySelectedInfo();
                    final boolean _tmpMonSelected;
                    // Any nonzero stored value reads as true and 0 as false; for example a stored
                    // 1 for Monday gives monSelected true.
                    _tmpMonSelected = _cursor.getInt(_cursorIndexOfMonSelected) != 0;
                    _tmpInfo.monSelected = _tmpMonSelected;
                    final boolean _tmpTueSelected;
                    _tmpTueSelected = _cursor.getInt(_cursorIndexOfTueSelected) != 0;
                    _tmpInfo.tueSelected = _tmpTueSelected;
                    final boolean _tmpWedSelected;
                    _tmpWedSelected = _cursor.getInt(_cursorIndexOfWedSelected) != 0;
                    _tmpInfo.wedSelected = _tmpWedSelected;
                    final boolean _tmpThuSelected;
                    _tmpThuSelected = _cursor.getInt(_cursorIndexOfThuSelected) != 0;
                    _tmpInfo.thuSelected = _tmpThuSelected;
                    final boolean _tmpFriSelected;
                    _tmpFriSelected = _cursor.getInt(_cursorIndexOfFriSelected) != 0;
                    _tmpInfo.friSelected = _tmpFriSelected;
                    final boolean _tmpSatSelected;
                    _tmpSatSelected = _cursor.getInt(_cursorIndexOfSatSelected) != 0;
                    _tmpInfo.satSelected = _tmpSatSelected;
                    final boolean _tmpSunSelected;
                    _tmpSunSelected = _cursor.getInt(_cursorIndexOfSunSelected) != 0;
                    _tmpInfo.sunSelected = _tmpSunSelected;
                }
                // A new entity per row; each field is then copied from its resolved column
                // position.
                _item = new HabitEntity();
                final long _tmpUid;
                // uid is read as a long, matching how it was bound.
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _item.uid = _tmpUid;
                final boolean _tmpSelected;
                // Boolean columns convert back with != 0, the reverse of the 1/0 binding in the
                // adapters.
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _item.selected = _tmpSelected;
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.createTime = _tmpCreateTime;
                final int _tmpIconRes;
                _tmpIconRes = _cursor.getInt(_cursorIndexOfIconRes);
                _item.iconRes = _tmpIconRes;
                final String _tmpName;
                // getString returns the stored text; a name stored as NULL comes back as null, so
                // callers must allow a null name.
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.name = _tmpName;
                final long _tmpExpireTime;
                // expireTime comes back as the same long that was written, with no unit
                // conversion.
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _item.expireTime = _tmpExpireTime;
                final boolean _tmpIsCustomize;
                _tmpIsCustomize = _cursor.getInt(_cursorIndexOfIsCustomize) != 0;
                _item.isCustomize = _tmpIsCustomize;
                final int _tmpLoop;
                _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
                _item.loop = _tmpLoop;
                final boolean _tmpByDay;
                _tmpByDay = _cursor.getInt(_cursorIndexOfByDay) != 0;
                _item.byDay = _tmpByDay;
                final boolean _tmpByWeek;
                _tmpByWeek = _cursor.getInt(_cursorIndexOfByWeek) != 0;
                _item.byWeek = _tmpByWeek;
                final boolean _tmpByMonth;
                _tmpByMonth = _cursor.getInt(_cursorIndexOfByMonth) != 0;
                _item.byMonth = _tmpByMonth;
                final int _tmpByWeekPeriod;
                _tmpByWeekPeriod = _cursor.getInt(_cursorIndexOfByWeekPeriod);
                _item.byWeekPeriod = _tmpByWeekPeriod;
                final int _tmpByMonthPeriod;
                _tmpByMonthPeriod = _cursor.getInt(_cursorIndexOfByMonthPeriod);
                _item.byMonthPeriod = _tmpByMonthPeriod;
                final int _tmpCheckRes;
                _tmpCheckRes = _cursor.getInt(_cursorIndexOfCheckRes);
                _item.checkRes = _tmpCheckRes;
                final boolean _tmpPopAfterCheck;
                _tmpPopAfterCheck = _cursor.getInt(_cursorIndexOfPopAfterCheck) != 0;
                _item.popAfterCheck = _tmpPopAfterCheck;
                // Attaches the info built above, which is null when all seven weekday columns were
                // NULL.
                _item.info = _tmpInfo;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and then returns the statement to its pool. Both happen even if a
            // column lookup throws, so neither the cursor nor the pooled statement leaks.
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up the row whose uid equals the argument and returns it, or null when no row matches.
    @Override
    public HabitEntity queryById(long uid) {
        final String _sql = "SELECT * FROM habit_entity WHERE uid = ?";
        // A pooled query object with room for one argument; released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Arguments are numbered from 1; the uid fills the single placeholder.
        _statement.bindLong(_argIndex, uid);
        __db.assertNotSuspendingTransaction();
        // Same direct, uncopied cursor and no cancellation signal as queryAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name, exactly as in queryAll, so the mapping code
            // below works whatever column order SELECT * returns.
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
            final HabitEntity _result;
            // moveToFirst returns false for an empty result; only the first row is read.
            if(_cursor.moveToFirst()) {
                final HabitEntity.WeekDaySelectedInfo _tmpInfo;
                // Same rule as in queryAll: info stays null only when all seven weekday columns
                // are NULL.
                if (_cursor.isNull(_cursorIndexOfMonSelected) && _cursor.isNull(_cursorIndexOfTueSelected) && _cursor.isNull(_cursorIndexOfWedSelected) && _cursor.isNull(_cursorIndexOfThuSelected) && _cursor.isNull(_cursorIndexOfFriSelected) && _cursor.isNull(_cursorIndexOfSatSelected) && _cursor.isNull(_cursorIndexOfSunSelected)) {
                    _tmpInfo = null;
                }else {
                    _tmpInfo = new HabitEntity.WeekDaySelectedInfo();
                    final boolean _tmpMonSelected;
                    _tmpMonSelected = _cursor.getInt(_cursorIndexOfMonSelected) != 0;
                    _tmpInfo.monSelected = _tmpMonSelected;
                    final boolean _tmpTueSelected;
                    _tmpTueSelected = _cursor.getInt(_cursorIndexOfTueSelected) != 0;
                    _tmpInfo.tueSelected = _tmpTueSelected;
                    final boolean _tmpWedSelected;
                    _tmpWedSelected = _cursor.getInt(_cursorIndexOfWedSelected) != 0;
                    _tmpInfo.wedSelected = _tmpWedSelected;
                    final boolean _tmpThuSelected;
                    _tmpThuSelected = _cursor.getInt(_cursorIndexOfThuSelected) != 0;
                    _tmpInfo.thuSelected = _tmpThuSelected;
                    final boolean _tmpFriSelected;
                    _tmpFriSelected = _cursor.getInt(_cursorIndexOfFriSelected) != 0;
                    _tmpInfo.friSelected = _tmpFriSelected;
                    final boolean _tmpSatSelected;
                    _tmpSatSelected = _cursor.getInt(_cursorIndexOfSatSelected) != 0;
                    _tmpInfo.satSelected = _tmpSatSelected;
                    final boolean _tmpSunSelected;
                    _tmpSunSelected = _cursor.getInt(_cursorIndexOfSunSelected) != 0;
                    _tmpInfo.sunSelected = _tmpSunSelected;
                }
                // The entity is built only when a row exists; the else branch assigns null, so the
                // final result is assigned on both paths.
                _result = new HabitEntity();
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _result.uid = _tmpUid;
                final boolean _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _result.selected = _tmpSelected;
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.createTime = _tmpCreateTime;
                final int _tmpIconRes;
                _tmpIconRes = _cursor.getInt(_cursorIndexOfIconRes);
                _result.iconRes = _tmpIconRes;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.name = _tmpName;
                final long _tmpExpireTime;
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _result.expireTime = _tmpExpireTime;
                final boolean _tmpIsCustomize;
                _tmpIsCustomize = _cursor.getInt(_cursorIndexOfIsCustomize) != 0;
                _result.isCustomize = _tmpIsCustomize;
                final int _tmpLoop;
                _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
                _result.loop = _tmpLoop;
                final boolean _tmpByDay;
                _tmpByDay = _cursor.getInt(_cursorIndexOfByDay) != 0;
                _result.byDay = _tmpByDay;
                final boolean _tmpByWeek;
                _tmpByWeek = _cursor.getInt(_cursorIndexOfByWeek) != 0;
                _result.byWeek = _tmpByWeek;
                final boolean _tmpByMonth;
                _tmpByMonth = _cursor.getInt(_cursorIndexOfByMonth) != 0;
                _result.byMonth = _tmpByMonth;
                final int _tmpByWeekPeriod;
                _tmpByWeekPeriod = _cursor.getInt(_cursorIndexOfByWeekPeriod);
                _result.byWeekPeriod = _tmpByWeekPeriod;
                final int _tmpByMonthPeriod;
                _tmpByMonthPeriod = _cursor.getInt(_cursorIndexOfByMonthPeriod);
                _result.byMonthPeriod = _tmpByMonthPeriod;
                final int _tmpCheckRes;
                _tmpCheckRes = _cursor.getInt(_cursorIndexOfCheckRes);
                _result.checkRes = _tmpCheckRes;
                final boolean _tmpPopAfterCheck;
                _tmpPopAfterCheck = _cursor.getInt(_cursorIndexOfPopAfterCheck) != 0;
                _result.popAfterCheck = _tmpPopAfterCheck;
                _result.info = _tmpInfo;
            } else {
                // No row with that uid gives null, not an exception, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup runs whether a row was found, none was found, or reading threw.
            _cursor.close();
            _statement.release();
        }
    }

    // Finds a habit by the exact combination of name, icon and customize flag, returning the first
    // matching row or null.
    @Override
    public HabitEntity query(String name, int iconRes, boolean isCustomize) {
        final String _sql = "SELECT * FROM habit_entity WHERE name = ? AND icon_res = ? AND is_customize = ?";
        // Three placeholders, filled in order: name, icon_res, is_customize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null name is bound as SQL NULL. Because "name = NULL" is never true in SQL, this
        // lookup then matches no row and returns null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 2;
        // iconRes fills placeholder 2; the int widens into the long binding.
        _statement.bindLong(_argIndex, iconRes);
        _argIndex = 3;
        final int _tmp;
        // The flag must be turned into 1 or 0 to match how the adapters stored is_customize; for
        // example true binds 1 and matches rows written with isCustomize true.
        _tmp = isCustomize ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        // Same direct, uncopied cursor as the other reads, with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, the same way as in the other query
            // methods.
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
            final HabitEntity _result;
            // With no ORDER BY, when several rows share the same name, icon and flag, which one
            // comes first is up to SQLite; only that one is returned.
            if(_cursor.moveToFirst()) {
                final HabitEntity.WeekDaySelectedInfo _tmpInfo;
                // Same all-NULL rule for restoring a null info.
                if (_cursor.isNull(_cursorIndexOfMonSelected) && _cursor.isNull(_cursorIndexOfTueSelected) && _cursor.isNull(_cursorIndexOfWedSelected) && _cursor.isNull(_cursorIndexOfThuSelected) && _cursor.isNull(_cursorIndexOfFriSelected) && _cursor.isNull(_cursorIndexOfSatSelected) && _cursor.isNull(_cursorIndexOfSunSelected)) {
                    _tmpInfo = null;
                }else {
                    _tmpInfo = new HabitEntity.WeekDaySelectedInfo();
                    final boolean _tmpMonSelected;
                    _tmpMonSelected = _cursor.getInt(_cursorIndexOfMonSelected) != 0;
                    _tmpInfo.monSelected = _tmpMonSelected;
                    final boolean _tmpTueSelected;
                    _tmpTueSelected = _cursor.getInt(_cursorIndexOfTueSelected) != 0;
                    _tmpInfo.tueSelected = _tmpTueSelected;
                    final boolean _tmpWedSelected;
                    _tmpWedSelected = _cursor.getInt(_cursorIndexOfWedSelected) != 0;
                    _tmpInfo.wedSelected = _tmpWedSelected;
                    final boolean _tmpThuSelected;
                    _tmpThuSelected = _cursor.getInt(_cursorIndexOfThuSelected) != 0;
                    _tmpInfo.thuSelected = _tmpThuSelected;
                    final boolean _tmpFriSelected;
                    _tmpFriSelected = _cursor.getInt(_cursorIndexOfFriSelected) != 0;
                    _tmpInfo.friSelected = _tmpFriSelected;
                    final boolean _tmpSatSelected;
                    _tmpSatSelected = _cursor.getInt(_cursorIndexOfSatSelected) != 0;
                    _tmpInfo.satSelected = _tmpSatSelected;
                    final boolean _tmpSunSelected;
                    _tmpSunSelected = _cursor.getInt(_cursorIndexOfSunSelected) != 0;
                    _tmpInfo.sunSelected = _tmpSunSelected;
                }
                // A new entity is filled from the first matching row only; any further matches are
                // left unread.
                _result = new HabitEntity();
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _result.uid = _tmpUid;
                final boolean _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _result.selected = _tmpSelected;
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.createTime = _tmpCreateTime;
                final int _tmpIconRes;
                _tmpIconRes = _cursor.getInt(_cursorIndexOfIconRes);
                _result.iconRes = _tmpIconRes;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.name = _tmpName;
                final long _tmpExpireTime;
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _result.expireTime = _tmpExpireTime;
                final boolean _tmpIsCustomize;
                _tmpIsCustomize = _cursor.getInt(_cursorIndexOfIsCustomize) != 0;
                _result.isCustomize = _tmpIsCustomize;
                final int _tmpLoop;
                _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
                _result.loop = _tmpLoop;
                final boolean _tmpByDay;
                _tmpByDay = _cursor.getInt(_cursorIndexOfByDay) != 0;
                _result.byDay = _tmpByDay;
                final boolean _tmpByWeek;
                _tmpByWeek = _cursor.getInt(_cursorIndexOfByWeek) != 0;
                _result.byWeek = _tmpByWeek;
                final boolean _tmpByMonth;
                _tmpByMonth = _cursor.getInt(_cursorIndexOfByMonth) != 0;
                _result.byMonth = _tmpByMonth;
                final int _tmpByWeekPeriod;
                _tmpByWeekPeriod = _cursor.getInt(_cursorIndexOfByWeekPeriod);
                _result.byWeekPeriod = _tmpByWeekPeriod;
                final int _tmpByMonthPeriod;
                _tmpByMonthPeriod = _cursor.getInt(_cursorIndexOfByMonthPeriod);
                _result.byMonthPeriod = _tmpByMonthPeriod;
                final int _tmpCheckRes;
                _tmpCheckRes = _cursor.getInt(_cursorIndexOfCheckRes);
                _result.checkRes = _tmpCheckRes;
                final boolean _tmpPopAfterCheck;
                _tmpPopAfterCheck = _cursor.getInt(_cursorIndexOfPopAfterCheck) != 0;
                _result.popAfterCheck = _tmpPopAfterCheck;
                _result.info = _tmpInfo;
            } else {
                // No matching row, including every call with a null name, yields null.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and pooled statement are released on every path out of the method.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the habits whose selected flag is 1 and whose expire time is after the given value,
    // as a list that may be empty but never null.
    @Override
    public List<HabitEntity> queryNotExpired(long today) {
        // The comparison is strict. With today = 100, a row with expire_time 100 is left out and
        // one with 101 is included. selected = 1 matches rows written with selected true, since
        // the adapters bind true as 1.
        final String _sql = "SELECT * FROM habit_entity WHERE expire_time > ? AND selected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // today is compared directly with expire_time, so it must use the same unit and origin as
        // the stored expireTime values.
        _statement.bindLong(_argIndex, today);
        __db.assertNotSuspendingTransaction();
        // Same direct, uncopied cursor as the other reads, with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name before iterating, as in queryAll.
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
            // Presized from the cursor count; an empty result returns this empty list.
            final List<HabitEntity> _result = new ArrayList<HabitEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HabitEntity _item;
                final HabitEntity.WeekDaySelectedInfo _tmpInfo;
                // Weekday columns that are all NULL give a null info; any stored value gives a
                // full object.
                if (_cursor.isNull(_cursorIndexOfMonSelected) && _cursor.isNull(_cursorIndexOfTueSelected) && _cursor.isNull(_cursorIndexOfWedSelected) && _cursor.isNull(_cursorIndexOfThuSelected) && _cursor.isNull(_cursorIndexOfFriSelected) && _cursor.isNull(_cursorIndexOfSatSelected) && _cursor.isNull(_cursorIndexOfSunSelected)) {
                    _tmpInfo = null;
                }else {
                    _tmpInfo = new HabitEntity.WeekDaySelectedInfo();
                    final boolean _tmpMonSelected;
                    _tmpMonSelected = _cursor.getInt(_cursorIndexOfMonSelected) != 0;
                    _tmpInfo.monSelected = _tmpMonSelected;
                    final boolean _tmpTueSelected;
                    _tmpTueSelected = _cursor.getInt(_cursorIndexOfTueSelected) != 0;
                    _tmpInfo.tueSelected = _tmpTueSelected;
                    final boolean _tmpWedSelected;
                    _tmpWedSelected = _cursor.getInt(_cursorIndexOfWedSelected) != 0;
                    _tmpInfo.wedSelected = _tmpWedSelected;
                    final boolean _tmpThuSelected;
                    _tmpThuSelected = _cursor.getInt(_cursorIndexOfThuSelected) != 0;
                    _tmpInfo.thuSelected = _tmpThuSelected;
                    final boolean _tmpFriSelected;
                    _tmpFriSelected = _cursor.getInt(_cursorIndexOfFriSelected) != 0;
                    _tmpInfo.friSelected = _tmpFriSelected;
                    final boolean _tmpSatSelected;
                    _tmpSatSelected = _cursor.getInt(_cursorIndexOfSatSelected) != 0;
                    _tmpInfo.satSelected = _tmpSatSelected;
                    final boolean _tmpSunSelected;
                    _tmpSunSelected = _cursor.getInt(_cursorIndexOfSunSelected) != 0;
                    _tmpInfo.sunSelected = _tmpSunSelected;
                }
                // Every row gets its own entity and, when present, its own info object.
                _item = new HabitEntity();
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _item.uid = _tmpUid;
                final boolean _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _item.selected = _tmpSelected;
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.createTime = _tmpCreateTime;
                final int _tmpIconRes;
                _tmpIconRes = _cursor.getInt(_cursorIndexOfIconRes);
                _item.iconRes = _tmpIconRes;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.name = _tmpName;
                final long _tmpExpireTime;
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _item.expireTime = _tmpExpireTime;
                final boolean _tmpIsCustomize;
                _tmpIsCustomize = _cursor.getInt(_cursorIndexOfIsCustomize) != 0;
                _item.isCustomize = _tmpIsCustomize;
                final int _tmpLoop;
                _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
                _item.loop = _tmpLoop;
                final boolean _tmpByDay;
                _tmpByDay = _cursor.getInt(_cursorIndexOfByDay) != 0;
                _item.byDay = _tmpByDay;
                final boolean _tmpByWeek;
                _tmpByWeek = _cursor.getInt(_cursorIndexOfByWeek) != 0;
                _item.byWeek = _tmpByWeek;
                final boolean _tmpByMonth;
                _tmpByMonth = _cursor.getInt(_cursorIndexOfByMonth) != 0;
                _item.byMonth = _tmpByMonth;
                final int _tmpByWeekPeriod;
                _tmpByWeekPeriod = _cursor.getInt(_cursorIndexOfByWeekPeriod);
                _item.byWeekPeriod = _tmpByWeekPeriod;
                final int _tmpByMonthPeriod;
                _tmpByMonthPeriod = _cursor.getInt(_cursorIndexOfByMonthPeriod);
                _item.byMonthPeriod = _tmpByMonthPeriod;
                final int _tmpCheckRes;
                _tmpCheckRes = _cursor.getInt(_cursorIndexOfCheckRes);
                _item.checkRes = _tmpCheckRes;
                final boolean _tmpPopAfterCheck;
                _tmpPopAfterCheck = _cursor.getInt(_cursorIndexOfPopAfterCheck) != 0;
                _item.popAfterCheck = _tmpPopAfterCheck;
                // The info built above is attached last, after all scalar fields are copied.
                _item.info = _tmpInfo;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the statement to the pool even if a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Same filter as queryNotExpired with one more condition: only rows whose customize flag was
    // stored as true.
    @Override
    public List<HabitEntity> queryCustomize(long today) {
        // All three conditions must hold: expire_time strictly greater than today, selected = 1
        // and is_customize = 1. A row stored with isCustomize false is excluded even if it has not
        // expired.
        final String _sql = "SELECT * FROM habit_entity WHERE expire_time > ? AND selected = 1 AND is_customize = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Only one placeholder; the two flag values are fixed in the SQL rather than bound.
        _statement.bindLong(_argIndex, today);
        __db.assertNotSuspendingTransaction();
        // Same direct, uncopied cursor as the other reads, with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before the loop.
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
            // Presized from the row count; no matches give an empty list.
            final List<HabitEntity> _result = new ArrayList<HabitEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HabitEntity _item;
                final HabitEntity.WeekDaySelectedInfo _tmpInfo;
                // Same all-NULL rule as the other readers for turning the weekday columns back
                // into a null info.
                if (_cursor.isNull(_cursorIndexOfMonSelected) && _cursor.isNull(_cursorIndexOfTueSelected) && _cursor.isNull(_cursorIndexOfWedSelected) && _cursor.isNull(_cursorIndexOfThuSelected) && _cursor.isNull(_cursorIndexOfFriSelected) && _cursor.isNull(_cursorIndexOfSatSelected) && _cursor.isNull(_cursorIndexOfSunSelected)) {
                    _tmpInfo = null;
                }else {
                    _tmpInfo = new HabitEntity.WeekDaySelectedInfo();
                    final boolean _tmpMonSelected;
                    _tmpMonSelected = _cursor.getInt(_cursorIndexOfMonSelected) != 0;
                    _tmpInfo.monSelected = _tmpMonSelected;
                    final boolean _tmpTueSelected;
                    _tmpTueSelected = _cursor.getInt(_cursorIndexOfTueSelected) != 0;
                    _tmpInfo.tueSelected = _tmpTueSelected;
                    final boolean _tmpWedSelected;
                    _tmpWedSelected = _cursor.getInt(_cursorIndexOfWedSelected) != 0;
                    _tmpInfo.wedSelected = _tmpWedSelected;
                    final boolean _tmpThuSelected;
                    _tmpThuSelected = _cursor.getInt(_cursorIndexOfThuSelected) != 0;
                    _tmpInfo.thuSelected = _tmpThuSelected;
                    final boolean _tmpFriSelected;
                    _tmpFriSelected = _cursor.getInt(_cursorIndexOfFriSelected) != 0;
                    _tmpInfo.friSelected = _tmpFriSelected;
                    final boolean _tmpSatSelected;
                    _tmpSatSelected = _cursor.getInt(_cursorIndexOfSatSelected) != 0;
                    _tmpInfo.satSelected = _tmpSatSelected;
                    final boolean _tmpSunSelected;
                    _tmpSunSelected = _cursor.getInt(_cursorIndexOfSunSelected) != 0;
                    _tmpInfo.sunSelected = _tmpSunSelected;
                }
                _item = new HabitEntity();
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _item.uid = _tmpUid;
                final boolean _tmpSelected;
                _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                _item.selected = _tmpSelected;
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.createTime = _tmpCreateTime;
                final int _tmpIconRes;
                _tmpIconRes = _cursor.getInt(_cursorIndexOfIconRes);
                _item.iconRes = _tmpIconRes;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.name = _tmpName;
                final long _tmpExpireTime;
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _item.expireTime = _tmpExpireTime;
                final boolean _tmpIsCustomize;
                _tmpIsCustomize = _cursor.getInt(_cursorIndexOfIsCustomize) != 0;
                _item.isCustomize = _tmpIsCustomize;
                final int _tmpLoop;
                _tmpLoop = _cursor.getInt(_cursorIndexOfLoop);
                _item.loop = _tmpLoop;
                final boolean _tmpByDay;
                _tmpByDay = _cursor.getInt(_cursorIndexOfByDay) != 0;
                _item.byDay = _tmpByDay;
                final boolean _tmpByWeek;
                _tmpByWeek = _cursor.getInt(_cursorIndexOfByWeek) != 0;
                _item.byWeek = _tmpByWeek;
                final boolean _tmpByMonth;
                _tmpByMonth = _cursor.getInt(_cursorIndexOfByMonth) != 0;
                _item.byMonth = _tmpByMonth;
                final int _tmpByWeekPeriod;
                _tmpByWeekPeriod = _cursor.getInt(_cursorIndexOfByWeekPeriod);
                _item.byWeekPeriod = _tmpByWeekPeriod;
                final int _tmpByMonthPeriod;
                _tmpByMonthPeriod = _cursor.getInt(_cursorIndexOfByMonthPeriod);
                _item.byMonthPeriod = _tmpByMonthPeriod;
                final int _tmpCheckRes;
                _tmpCheckRes = _cursor.getInt(_cursorIndexOfCheckRes);
                _item.checkRes = _tmpCheckRes;
                final boolean _tmpPopAfterCheck;
                _tmpPopAfterCheck = _cursor.getInt(_cursorIndexOfPopAfterCheck) != 0;
                _item.popAfterCheck = _tmpPopAfterCheck;
                // Attaches the restored weekday info, or null, before adding the entity to the
                // result.
                _item.info = _tmpInfo;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor close and statement release run on every path, as in the other query methods.
            _cursor.close();
            _statement.release();
        }
    }
}
