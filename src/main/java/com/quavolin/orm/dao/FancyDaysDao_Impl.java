/*
 * Implements FancyDaysDao over a RoomDatabase by pairing prepared SQL with binding code. The
 * constructor builds one adapter each for insert, delete and update; insert and update share
 * bindColumns, so their column lists must keep the same order. Every write method wraps its
 * adapter call in beginTransaction/endTransaction, commits only after setTransactionSuccessful,
 * and rolls back if the call throws. queryNotExpired binds its one argument to a pooled statement,
 * copies each cursor row into a new FancyDaysEntity, and closes the cursor and releases the
 * statement in finally.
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

import com.quavolin.orm.entity.FancyDaysEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for fancy_days_entity rows. Each write runs in its own transaction, and each read
 * fills a fresh list from a cursor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FancyDaysDao_Impl implements FancyDaysDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FancyDaysEntity> __insertionAdapterOfFancyDaysEntity;

  private final EntityDeletionOrUpdateAdapter<FancyDaysEntity> __deletionAdapterOfFancyDaysEntity;

  private final EntityDeletionOrUpdateAdapter<FancyDaysEntity> __updateAdapterOfFancyDaysEntity;

  public FancyDaysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFancyDaysEntity = new EntityInsertionAdapter<FancyDaysEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so SQLite assigns a new rowid for a fresh entity; a
        // non-zero uid that already exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `fancy_days_entity` (`uid`,`title`,`expired`,`addTime`,`expireTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FancyDaysEntity value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfFancyDaysEntity = new EntityDeletionOrUpdateAdapter<FancyDaysEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `fancy_days_entity` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FancyDaysEntity value) {
        // Only the key is bound, so a row is deleted when its uid matches, whatever its other
        // fields hold.
        stmt.bindLong(1, value.uid);
      }
    };
    this.__updateAdapterOfFancyDaysEntity = new EntityDeletionOrUpdateAdapter<FancyDaysEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE uid is parameter 6, after the five SET values; OR REPLACE lets a changed uid
        // overwrite a row that already has it.
        return "UPDATE OR REPLACE `fancy_days_entity` SET `uid` = ?,`title` = ?,`expired` = ?,`addTime` = ?,`expireTime` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FancyDaysEntity value) {
        bindColumns(stmt, value);
        // The entity's current uid goes to both parameter 1 and parameter 6, so an unchanged uid
        // updates the row in place.
        stmt.bindLong(6, value.uid);
      }
    };
  }

  // Binds parameters 1 to 5 in the order uid, title, expired, addTime, expireTime, matching both
  // the INSERT column list and the UPDATE SET list.
  private static void bindColumns(SupportSQLiteStatement stmt, FancyDaysEntity value) {
    stmt.bindLong(1, value.uid);
    if (value.title == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.title);
    }
    // The boolean is stored as 1 or 0 and read back as true for any non-zero value.
    stmt.bindLong(3, value.expired ? 1 : 0);
    stmt.bindLong(4, value.addTime);
    stmt.bindLong(5, value.expireTime);
  }

  @Override
  public long insert(final FancyDaysEntity fancyDaysEntity) {
    // Room's guard that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite reports for the inserted or replaced row.
      long _result = __insertionAdapterOfFancyDaysEntity.insertAndReturnId(fancyDaysEntity);
      // Marking success before endTransaction is what commits; if insertAndReturnId throws,
      // finally ends the transaction unmarked and it is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final FancyDaysEntity fancyDaysEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, so 0 means no row had this uid.
      _total +=__deletionAdapterOfFancyDaysEntity.handle(fancyDaysEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FancyDaysEntity fancyDaysEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 1 when a row with the uid was found and updated, 0 when none was.
      _total +=__updateAdapterOfFancyDaysEntity.handle(fancyDaysEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Days whose target time is still ahead of now.
  @Override
  public List<FancyDaysEntity> queryNotExpired(final long now) {
    // The comparison is strict: with now at 1000, a row whose expireTime is 1000 is left out.
    final String _sql = "SELECT * FROM fancy_days_entity WHERE expireTime > ?";
    // Takes a pooled statement with one argument slot; it must be released in finally so the pool
    // gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, now);
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor uncopied, so it is read directly and must be closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and the call throws if a
      // column is missing.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      // The list is sized to the row count, so an empty result gives an empty list, never null.
      final List<FancyDaysEntity> _result = new ArrayList<FancyDaysEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FancyDaysEntity _item = new FancyDaysEntity();
        _item.uid = _cursor.getLong(_cursorIndexOfUid);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.expired = _cursor.getInt(_cursorIndexOfExpired) != 0;
        _item.addTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
