package com.quavolin.utils;

import org.joda.time.DateTime;

/**
 * Week boundaries for the Sunday-first weekly statistics.
 */
public class DateTimeUtils {

    /**
     * This week's start: the latest Sunday 00:00, today included.
     */
    public static long millisOfThisWeekStart() {
        // Midnight in the default time zone; on a Wednesday (3) this goes back 3 days, to Sunday.
        DateTime today = DateTime.now().withMillisOfDay(0);
        // Joda counts Monday 1 ... Sunday 7, so Sunday is 0 days back.
        return today.minusDays(today.getDayOfWeek() % 7).getMillis();
    }
}
