/*
 * Declares the operations on check-in rows: single-row insert, delete and update, two ways to
 * detach a deleted habit's rows (removing those without a diary, or setting habitId to -1 on all
 * of them), and reads filtered by habit, day, time span, completion or diary content, plus two
 * per-habit counts returned as boxed Integers.
 */
package com.quavolin.orm.dao;

import com.quavolin.orm.entity.CheckInEntity;

import java.util.List;

/**
 * Data access for check-in rows.
 */
public interface CheckInDao {
  long insert(CheckInEntity checkInEntity);

  int delete(CheckInEntity checkInEntity);

  int update(CheckInEntity checkInEntity);

  /**
   * 删除习惯时, 解除其没有日记的打卡记录.
   */
  void deleteByHabitId(long habitId);

  /**
   * 删除习惯时, 解除其所有打卡记录 (habitId 置为 -1).
   */
  void logicDeleteByHabitId(long habitId);

  List<CheckInEntity> queryAll();

  /**
   * 查询所有已完成的打卡.
   */
  List<CheckInEntity> queryAllCheckIn();

  List<CheckInEntity> queryByHabit(long dateTime, long habitId);

  /**
   * 查询某个习惯从startDate起的打卡记录.
   */
  List<CheckInEntity> queryWeekOrMonthData(long startDate, long habitId);

  List<CheckInEntity> queryByDate(long dateTime);

  /**
   * 查询某天已完成的打卡.
   */
  List<CheckInEntity> queryCheckedByDate(long dateTime);

  /**
   * 查询打卡时间在(rangeStart, rangeEnd)之间的已完成打卡.
   */
  List<CheckInEntity> queryByTimeSpan(long rangeStart, long rangeEnd);

  /**
   * 查询有日记或心情的打卡.
   */
  List<CheckInEntity> queryWithDiaryData();

  Integer queryRowsByHabitId(long habitId);

  Integer queryDiariesByHabitId(long habitId);
}
