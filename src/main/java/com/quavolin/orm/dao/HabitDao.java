package com.quavolin.orm.dao;

import com.quavolin.orm.entity.HabitEntity;

import java.util.List;

/**
 * Data access for habit rows.
 */
public interface HabitDao {
  /**
   * Query all {@link HabitEntity}.
   */
  List<HabitEntity> queryAll();

  /**
   * 查询未过期的Habit.
   */
  List<HabitEntity> queryNotExpired(long dayBegin);

  /**
   * Query a {@link HabitEntity} by name, iconRes and isCustomize.
   */
  HabitEntity query(String name, int iconRes, boolean isCustomize);

  /**
   * 查询所有自定义的Habit.
   */
  List<HabitEntity> queryCustomize(long dayBegin);

  /**
   * 根据id查询Habit.
   */
  HabitEntity queryById(long id);

  /**
   * 插入Habit到数据库.
   *
   * @return 返回id
   */
  long insert(HabitEntity habitEntity);

  /**
   * 更新数据库的Habit.
   *
   * @return 返回update的个数
   */
  int update(HabitEntity habitEntity);
}
