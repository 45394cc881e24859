/*
 * Room entity for the habit-tab table describing one habit: name, icon, creation and expiry times,
 * repeat scheme and check-in options. The repeat scheme is spread over the by-day, by-week and
 * by-month flags, a nested WeekDaySelectedInfo with one flag per weekday, and two period ints.
 * HabitWithCheckIns embeds this class and attaches check-in rows whose habit-id equals its uid.
 */
package com.quavolin.orm.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "habit-tab")
public class HabitEntity {
    /**
     * uid
     */
    @PrimaryKey(autoGenerate = true)
    public long uid;

    /**
     * 选中状态
     */
    @ColumnInfo(name = "selected")
    public boolean selected;

    /**
     * created time
     */
    @ColumnInfo(name = "create-time")
    public long createTime;

    /**
     * Icon resource id
     */
    @ColumnInfo(name = "icon-res")
    public int iconRes;

    /**
     * habit name
     */
    @ColumnInfo(name = "name")
    public String name;

    /**
     * expire time
     */
    @ColumnInfo(name = "expire-time")
    public long expireTime;

    /**
     * 是否自定义
     */
    @ColumnInfo(name = "customize")
    public boolean isCustomize;

    /**
     * 轮回次数
     */
    @ColumnInfo(name = "loop")
    public int loop;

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
     * Room can store this object in a single column only through a TypeConverter that is
     * registered for WeekDaySelectedInfo. The field may be null.
     */
    @ColumnInfo(name = "week-info")
    public WeekDaySelectedInfo info;

    @ColumnInfo(name = "by-week-period")
    public int byWeekPeriod;

    @ColumnInfo(name = "by-month-period")
    public int byMonthPeriod;

    /**
     * 打卡状态
     */
    @ColumnInfo(name = "check-res")
    public int checkRes;

    /**
     * 打卡后是否弹出心情选择界面
     */
    @ColumnInfo(name = "check-pop")
    public boolean popAfterCheck;

    /**
     * Holds seven independent flags, from Monday through Sunday. Nothing here requires at least
     * one of them to be set.
     */
    public static class WeekDaySelectedInfo {
        public boolean monSelected;
        public boolean tueSelected;
        public boolean wedSelected;
        public boolean thuSelected;
        public boolean friSelected;
        public boolean satSelected;
        public boolean sunSelected;

        @Override
        public String toString() {
            return "WeekDaySelectedInfo{" +
                    "monSelected=" + monSelected +
                    ", tueSelected=" + tueSelected +
                    ", wedSelected=" + wedSelected +
                    ", thuSelected=" + thuSelected +
                    ", friSelected=" + friSelected +
                    ", satSelected=" + satSelected +
                    ", sunSelected=" + sunSelected +
                    '}';
        }
    }

    /**
     * Room calls this constructor and then assigns each column to its public field.
     */
    public HabitEntity() {
    }

    @Override
    public String toString() {
        return "HabitEntity{" +
                "uid=" + uid +
                ", selected=" + selected +
                ", createTime=" + createTime +
                ", iconRes=" + iconRes +
                ", name='" + name + '\'' +
                ", expireTime=" + expireTime +
                ", isCustomize=" + isCustomize +
                ", loop=" + loop +
                ", byDay=" + byDay +
                ", byWeek=" + byWeek +
                ", byMonth=" + byMonth +
                ", info=" + info +
                ", byWeekPeriod=" + byWeekPeriod +
                ", byMonthPeriod=" + byMonthPeriod +
                ", checkRes=" + checkRes +
                ", popAfterCheck=" + popAfterCheck +
                '}';
    }
}
