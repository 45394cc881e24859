package com.quavolin.utils.datetime;

import org.joda.time.DateTime;

/**
 * Single enum value used as a process-wide singleton for weekday text.
 */
public enum MyTimeUtils {

    INSTANCE;

    private static final String[] WEEK_ZH = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Today's weekday.
     */
    public String getWeekZH() {
        return getWeekZH(DateTime.now().getDayOfWeek());
    }

    /**
     * @param dayOfWeek Joda's day of week, 1 = Monday ... 7 = Sunday
     */
    public String getWeekZH(int dayOfWeek) {
        // Only 1 to 7 are valid, and 0 or 8 throw ArrayIndexOutOfBoundsException; 7 maps to the
        // last entry, Sunday.
        return WEEK_ZH[dayOfWeek - 1];
    }
}
