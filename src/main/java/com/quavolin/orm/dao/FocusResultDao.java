/*
 * Declares insert, delete, update and full read of focus session rows, plus a read of finished
 * sessions since a timestamp.
 */
package com.quavolin.orm.dao;

import com.quavolin.orm.entity.FocusResultEntity;

import java.util.List;

/**
 * Data access for focus session rows.
 */
public interface FocusResultDao {
  long insert(FocusResultEntity record);

  int delete(FocusResultEntity record);

  int update(FocusResultEntity record);

  List<FocusResultEntity> readAll();

  /**
   * 查询startTs之后开始且已结束的专注.
   */
  List<FocusResultEntity> readWeeklyData(long startTs);
}
