/*
 * Declares reads that return habits paired with their check-in records, two of them taking a
 * dayBegin time, plus an update and a delete of one HabitEntity that each return an int.
 */
package com.quavolin.orm.dao;

import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.orm.entity.HabitWithCheckIns;

import java.util.List;

public interface HabitWithCheckInDao {

  /**
   * 查询所有习惯及其打卡记录.
   */
  List<HabitWithCheckIns> getHabitWithCheckIns();

  /**
   * 获取当前的习惯数据.
   */
  List<HabitWithCheckIns> getCurrentData(long dayBegin);

  /**
   * 获取已完成的习惯数据.
   */
  List<HabitWithCheckIns> getDoneData(long dayBegin);

  /**
   * 更新一个Habit.
   */
  int update(HabitEntity habit);

  /**
   * 删除一个Habit.
   */
  int delete(HabitEntity habit);
}
