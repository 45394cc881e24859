/*
 * Declares insert, delete and update of countdown-day rows, and a read of those whose target time
 * is still ahead.
 */
package com.quavolin.orm.dao;

import com.quavolin.orm.entity.FancyDaysEntity;

import java.util.List;

/**
 * Data access for countdown-day rows.
 */
public interface FancyDaysDao {
  long insert(FancyDaysEntity fancyDaysEntity);

  int delete(FancyDaysEntity fancyDaysEntity);

  int update(FancyDaysEntity fancyDaysEntity);

  /**
   * 查询未过期的倒数日.
   */
  List<FancyDaysEntity> queryNotExpired(long now);
}
