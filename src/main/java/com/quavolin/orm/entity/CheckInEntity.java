/*
 * Room entity for the checkins-tab table: one check-in row linked to a habit through habitId,
 * holding progress counts, timestamps, mood and diary data, and fields that mirror columns of the
 * habit table (name, icon, by-day/week/month flags, check-pop). Room creates instances with the
 * public no-argument constructor and fills the public fields directly. toString only formats every
 * field for logging.
 */
package com.quavolin.orm.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The table and column names contain hyphens, so any raw SQL written against them must quote each
 * one.
 */
@Entity(tableName = "checkins-tab")
public class CheckInEntity {
    /**
     * uid
     */
    @PrimaryKey(autoGenerate = true)
    public long uid;

    /**
     * habit id
     */
    @ColumnInfo(name = "habit-id")
    public long habitId;

    /**
     * icon res id
     */
    @ColumnInfo(name = "icon-res")
    public int iconRes;

    /**
     * habit name
     */
    @ColumnInfo(name = "name")
    public String name;

    /**
     * total days to check in
     */
    @ColumnInfo(name = "total-cnt")
    public int totalCnt;

    /**
     * days which had been checked
     */
    @ColumnInfo(name = "check-cnt")
    public int checkCnt;

    /**
     * entity create time
     */
    @ColumnInfo(name = "create-time")
    public long createTime;

    /**
     * 打卡状态
     */
    @ColumnInfo(name = "check-res")
    public int checkRes;

    /**
     * 按天
     */
    @ColumnInfo(name = "by-day")
    public boolean byDay;

    /**
     * 按周
     */
    @ColumnInfo(name = "by-week")
    public boolean byWeek;

    /**
     * 按月
     */
    @ColumnInfo(name = "by-month")
    public boolean byMonth;

    /**
     * 心情日记
     */
    @ColumnInfo(name = "diary")
    public String diary;

    /**
     * 打卡时间戳
     */
    @ColumnInfo(name = "check-time")
    public long checkTime;

    /**
     * 打卡后是否弹出心情选择界面
     */
    @ColumnInfo(name = "check-pop")
    public boolean checkPop;

    /**
     * 心情 icon res
     */
    @ColumnInfo(name = "mood-icon-res")
    public int moodIconRes;

    /**
     * Room needs an accessible constructor that it can call before it assigns each column to its
     * public field.
     */
    public CheckInEntity() {
    }

    @Override
    public String toString() {
        return "CheckInEntity{" +
                "uid=" + uid +
                ", habitId=" + habitId +
                ", iconRes=" + iconRes +
                ", name='" + name + '\'' +
                ", totalCnt=" + totalCnt +
                ", checkCnt=" + checkCnt +
                ", createTime=" + createTime +
                ", checkRes=" + checkRes +
                ", byDay=" + byDay +
                ", byWeek=" + byWeek +
                ", byMonth=" + byMonth +
                ", diary='" + diary + '\'' +
                ", checkTime=" + checkTime +
                ", checkPop=" + checkPop +
                ", moodIconRes=" + moodIconRes +
                '}';
    }
}
