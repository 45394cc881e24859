/*
 * Implements AppDataBase by building the SQLite open helper, the invalidation tracker and the DAO
 * instances. Opening runs through a RoomOpenHelper delegate: it creates four entity tables plus
 * room_master_table holding an identity hash, checks existing tables against the expected column
 * sets, and drops the entity tables on a destructive migration. Registered callbacks are notified
 * on create, open and destructive migration. The invalidation tracker watches the same four tables
 * that clearAllTables empties. Each DAO accessor creates its instance on first call under a lock
 * on this object, then returns that same instance.
 */
package com.quavolin.orm.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quavolin.orm.dao.CheckInDao;
import com.quavolin.orm.dao.CheckInDao_Impl;
import com.quavolin.orm.dao.FancyDaysDao;
import com.quavolin.orm.dao.FancyDaysDao_Impl;
import com.quavolin.orm.dao.FocusResultDao;
import com.quavolin.orm.dao.FocusResultDao_Impl;
import com.quavolin.orm.dao.HabitDao;
import com.quavolin.orm.dao.HabitDao_Impl;
import com.quavolin.orm.dao.HabitWithCheckInDao;
import com.quavolin.orm.dao.HabitWithCheckInDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Each DAO field is volatile so a thread taking the unlocked fast path in its accessor sees a
   * fully constructed instance once the field is non-null.
   */
  private volatile FocusResultDao _focusResultDao;

  private volatile FancyDaysDao _fancyDaysDao;

  private volatile HabitDao _habitDao;

  private volatile CheckInDao _checkInDao;

  private volatile HabitWithCheckInDao _habitWithCheckInDao;

  /**
   * Nothing is opened here; the helper the factory returns opens the file later, and
   * RoomOpenHelper then sends creation, opening, migration and validation to the delegate below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the first hash string passed after the delegate is the same value
    // createAllTables writes into room_master_table, so a database created here carries the hash
    // this helper expects.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // is_forward is the only column with a DEFAULT, and onValidateSchema expects exactly
        // "false" as its default text, so changing one side without the other fails validation;
        // description and tag are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `focus_result_entity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_ts` INTEGER NOT NULL, `end_ts` INTEGER NOT NULL, `secs` INTEGER NOT NULL, `pause_secs` INTEGER NOT NULL, `is_forward` INTEGER NOT NULL DEFAULT false, `hour_of_day` INTEGER NOT NULL, `day_of_week` INTEGER NOT NULL, `week_of_month` INTEGER NOT NULL, `month_of_year` INTEGER NOT NULL, `year` INTEGER NOT NULL, `description` TEXT, `tag` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fancy_days_entity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `expired` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `habit_entity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `selected` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `icon_res` INTEGER NOT NULL, `name` TEXT, `expire_time` INTEGER NOT NULL, `is_customize` INTEGER NOT NULL, `loop` INTEGER NOT NULL, `by_day` INTEGER NOT NULL, `by_week` INTEGER NOT NULL, `by_month` INTEGER NOT NULL, `by_week_period` INTEGER NOT NULL, `by_month_period` INTEGER NOT NULL, `check_res` INTEGER NOT NULL, `pop_after_check` INTEGER NOT NULL, `monSelected` INTEGER, `tueSelected` INTEGER, `wedSelected` INTEGER, `thuSelected` INTEGER, `friSelected` INTEGER, `satSelected` INTEGER, `sunSelected` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checkin_entity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `habitId` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, `name` TEXT, `totalCnt` INTEGER NOT NULL, `checkCnt` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `checkRes` INTEGER NOT NULL, `byDay` INTEGER NOT NULL, `byWeek` INTEGER NOT NULL, `byMonth` INTEGER NOT NULL, `diary` TEXT, `checkTime` INTEGER NOT NULL, `checkPop` INTEGER NOT NULL, `moodIconRes` INTEGER NOT NULL)");
        // room_master_table is bookkeeping, not an entity table, so dropAllTables, clearAllTables
        // and the invalidation tracker leave it out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, so running this again replaces the
        // stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bffa8fbf5a6d74c24a0f2e3155b88907')");
      }

      // Only the four entity tables are dropped; room_master_table stays. Callbacks hear of the
      // destructive migration after the drops, with the tables already gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `focus_result_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `fancy_days_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `habit_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `checkin_entity`");
        // mCallbacks may be null when no callbacks were registered, so every loop over it is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Tables are already made by createAllTables, so creation only has to be forwarded to the
      // callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so both see
        // the open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // FTS sync triggers are dropped before any migration runs; no shadow tables are declared
        // in createInvalidationTracker, so nothing is restored in onPostMigrate.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table in turn and compares it with the one read
      // from the database. The first mismatch returns a failure whose message shows both Expected
      // and Found; success comes only after all four tables match. Column arguments are name,
      // type, NOT NULL flag, primary key position (1 for uid, 0 for all others), default value
      // text and origin.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 13 equals the column count of focus_result_entity; a column added to
        // the CREATE statement needs a matching put here, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsFocusResultEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsFocusResultEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusResultEntity.put("start_ts", new TableInfo.Column("start_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusResultEntity.put("end_ts", new TableInfo.Column("end_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusResultEntity.put("secs", new TableInfo.Column("secs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusResultEntity.put("pause_secs", new TableInfo.Column("pause_secs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "false" default text matches the DEFAULT clause in createAllTables; all other
        // columns pass null because their CREATE clauses have no DEFAULT.
        _columnsFocusResultEntity.put("is_forward", new TableInfo.Column("is_forward", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusResultEntity.put("hour_of_day", new TableInfo.Column("hour_of_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusResultEntity.put("day_of_week", new TableInfo.Column("day_of_week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusResultEntity.put("week_of_month", new TableInfo.Column("week_of_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusResultEntity.put("month_of_year", new TableInfo.Column("month_of_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusResultEntity.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The notNull flag is false for the TEXT columns because the CREATE statement declares
        // them without NOT NULL.
        _columnsFocusResultEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFocusResultEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean the real table must have neither; adding an index
        // in SQL alone would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFocusResultEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFocusResultEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFocusResultEntity = new TableInfo("focus_result_entity", _columnsFocusResultEntity, _foreignKeysFocusResultEntity, _indicesFocusResultEntity);
        // TableInfo.read inspects the table as it exists on disk, so this compares real storage
        // rather than the CREATE text.
        final TableInfo _existingFocusResultEntity = TableInfo.read(_db, "focus_result_entity");
        // A mismatch stops the check at once, so the message names only the first differing table,
        // in the order focus_result_entity, fancy_days_entity, habit_entity, checkin_entity.
        if (! _infoFocusResultEntity.equals(_existingFocusResultEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "focus_result_entity(com.quavolin.orm.entity.FocusResultEntity).\n"
                  + " Expected:\n" + _infoFocusResultEntity + "\n"
                  + " Found:\n" + _existingFocusResultEntity);
        }
        // Five columns; title is the only nullable one, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFancyDaysEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsFancyDaysEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFancyDaysEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFancyDaysEntity.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFancyDaysEntity.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFancyDaysEntity.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFancyDaysEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFancyDaysEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFancyDaysEntity = new TableInfo("fancy_days_entity", _columnsFancyDaysEntity, _foreignKeysFancyDaysEntity, _indicesFancyDaysEntity);
        final TableInfo _existingFancyDaysEntity = TableInfo.read(_db, "fancy_days_entity");
        if (! _infoFancyDaysEntity.equals(_existingFancyDaysEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "fancy_days_entity(com.quavolin.orm.entity.FancyDaysEntity).\n"
                  + " Expected:\n" + _infoFancyDaysEntity + "\n"
                  + " Found:\n" + _existingFancyDaysEntity);
        }
        // Twenty-two columns; the expected map must list every column of habit_entity's CREATE
        // statement with the same nullability.
        final HashMap<String, TableInfo.Column> _columnsHabitEntity = new HashMap<String, TableInfo.Column>(22);
        _columnsHabitEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("icon_res", new TableInfo.Column("icon_res", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("is_customize", new TableInfo.Column("is_customize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("loop", new TableInfo.Column("loop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("by_day", new TableInfo.Column("by_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("by_week", new TableInfo.Column("by_week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("by_month", new TableInfo.Column("by_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("by_week_period", new TableInfo.Column("by_week_period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("by_month_period", new TableInfo.Column("by_month_period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("check_res", new TableInfo.Column("check_res", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("pop_after_check", new TableInfo.Column("pop_after_check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The seven weekday columns are the only nullable INTEGER columns in habit_entity, as in
        // its CREATE statement, so their notNull flag is false.
        _columnsHabitEntity.put("monSelected", new TableInfo.Column("monSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("tueSelected", new TableInfo.Column("tueSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("wedSelected", new TableInfo.Column("wedSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("thuSelected", new TableInfo.Column("thuSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("friSelected", new TableInfo.Column("friSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("satSelected", new TableInfo.Column("satSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHabitEntity.put("sunSelected", new TableInfo.Column("sunSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHabitEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHabitEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHabitEntity = new TableInfo("habit_entity", _columnsHabitEntity, _foreignKeysHabitEntity, _indicesHabitEntity);
        final TableInfo _existingHabitEntity = TableInfo.read(_db, "habit_entity");
        if (! _infoHabitEntity.equals(_existingHabitEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "habit_entity(com.quavolin.orm.entity.HabitEntity).\n"
                  + " Expected:\n" + _infoHabitEntity + "\n"
                  + " Found:\n" + _existingHabitEntity);
        }
        // Fifteen columns; name and diary are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsCheckinEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsCheckinEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("habitId", new TableInfo.Column("habitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("iconRes", new TableInfo.Column("iconRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("totalCnt", new TableInfo.Column("totalCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("checkCnt", new TableInfo.Column("checkCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("checkRes", new TableInfo.Column("checkRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("byDay", new TableInfo.Column("byDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("byWeek", new TableInfo.Column("byWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("byMonth", new TableInfo.Column("byMonth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("diary", new TableInfo.Column("diary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("checkTime", new TableInfo.Column("checkTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("checkPop", new TableInfo.Column("checkPop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckinEntity.put("moodIconRes", new TableInfo.Column("moodIconRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckinEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckinEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckinEntity = new TableInfo("checkin_entity", _columnsCheckinEntity, _foreignKeysCheckinEntity, _indicesCheckinEntity);
        final TableInfo _existingCheckinEntity = TableInfo.read(_db, "checkin_entity");
        if (! _infoCheckinEntity.equals(_existingCheckinEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "checkin_entity(com.quavolin.orm.entity.CheckInEntity).\n"
                  + " Expected:\n" + _infoCheckinEntity + "\n"
                  + " Found:\n" + _existingCheckinEntity);
        }
        // Reached only when all four tables equal their expected form.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bffa8fbf5a6d74c24a0f2e3155b88907", "51ef914f0b6d7f18484403b110993836");
    // The helper's database name and callback come from the Room configuration and the
    // RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory decides which SQLite helper implementation is used; this method only
    // returns it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are declared, so only the four named tables are tracked;
    // writes to an unlisted table would not notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "focus_result_entity","fancy_days_entity","habit_entity","checkin_entity");
  }

  /**
   * Empties all four entity tables and then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries are allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All four deletes run in one transaction, so if one throws, setTransactionSuccessful is
      // skipped and ending the transaction rolls back the earlier deletes.
      _db.execSQL("DELETE FROM `focus_result_entity`");
      _db.execSQL("DELETE FROM `fancy_days_entity`");
      _db.execSQL("DELETE FROM `habit_entity`");
      _db.execSQL("DELETE FROM `checkin_entity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or not: the transaction is ended first, then a full WAL
      // checkpoint whose cursor is closed at once since its result is unused.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no enclosing transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked read returns the cached instance in the common
   * case; only the first callers take the lock. If two threads both see null, one builds
   * FocusResultDao_Impl while the other waits, then finds the field set and returns the same
   * object.
   */
  @Override
  public FocusResultDao focusResultDao() {
    if (_focusResultDao != null) {
      return _focusResultDao;
    } else {
      // All five accessors lock on this same database object, so creating one DAO briefly blocks
      // the others' first-time creation.
      synchronized(this) {
        // The second null check is needed because another thread may have set the field between
        // the unlocked read and taking the lock; without it two instances could be built and one
        // lost.
        if(_focusResultDao == null) {
          _focusResultDao = new FocusResultDao_Impl(this);
        }
        return _focusResultDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as focusResultDao, caching one FancyDaysDao_Impl.
   */
  @Override
  public FancyDaysDao fancyDaysDao() {
    if (_fancyDaysDao != null) {
      return _fancyDaysDao;
    } else {
      synchronized(this) {
        if(_fancyDaysDao == null) {
          _fancyDaysDao = new FancyDaysDao_Impl(this);
        }
        return _fancyDaysDao;
      }
    }
  }

  /**
   * Same pattern, caching one HabitDao_Impl bound to this database.
   */
  @Override
  public HabitDao habitDao() {
    if (_habitDao != null) {
      return _habitDao;
    } else {
      synchronized(this) {
        if(_habitDao == null) {
          _habitDao = new HabitDao_Impl(this);
        }
        return _habitDao;
      }
    }
  }

  /**
   * Same pattern, caching one CheckInDao_Impl bound to this database.
   */
  @Override
  public CheckInDao checkInDao() {
    if (_checkInDao != null) {
      return _checkInDao;
    } else {
      synchronized(this) {
        if(_checkInDao == null) {
          _checkInDao = new CheckInDao_Impl(this);
        }
        return _checkInDao;
      }
    }
  }

  /**
   * Same pattern, caching one HabitWithCheckInDao_Impl bound to this database.
   */
  @Override
  public HabitWithCheckInDao habitWithCheckInDao() {
    if (_habitWithCheckInDao != null) {
      return _habitWithCheckInDao;
    } else {
      synchronized(this) {
        if(_habitWithCheckInDao == null) {
          _habitWithCheckInDao = new HabitWithCheckInDao_Impl(this);
        }
        return _habitWithCheckInDao;
      }
    }
  }
}
