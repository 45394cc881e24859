/*
 * Declares the abstract Room database for the habit store, with one accessor per DAO;
 * AppDataBase_Impl fills in the table setup and the instance each accessor returns.
 */
package com.quavolin.orm.database;

import androidx.room.RoomDatabase;

import com.quavolin.orm.dao.CheckInDao;
import com.quavolin.orm.dao.FancyDaysDao;
import com.quavolin.orm.dao.FocusResultDao;
import com.quavolin.orm.dao.HabitDao;
import com.quavolin.orm.dao.HabitWithCheckInDao;

public abstract class AppDataBase extends RoomDatabase {
  public static final String DB_NAME = "habit_db";

  public abstract FocusResultDao focusResultDao();

  public abstract FancyDaysDao fancyDaysDao();

  public abstract HabitDao habitDao();

  public abstract CheckInDao checkInDao();

  public abstract HabitWithCheckInDao habitWithCheckInDao();
}
