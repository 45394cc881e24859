/*
 * Converts a second count into zero-padded clock text: secToTimeLong always gives HH:MM:SS, while
 * secToTime gives MM:SS under an hour and switches to HH:MM:SS after that. Both methods turn zero
 * or negative input into zeros and stop at 99:59:59; unitFormat adds the two-digit padding.
 */
package com.quavolin.utils.datetime;

/**
 * <p>info: 时间格式化的工具类</p>
 */

public class TimeFormatter {
    private static final String TAG = "TimeFormatter";

    private TimeFormatter() {
    }

    public static String secToTimeLong(long secs) {
        int hour;
        int minute;
        int second;

        if (secs <= 0)
            return "00:00:00";
        else {
            // The cast applies to secs before the division. Values under 3600 seconds stay in the
            // first branch with a zero hour, for example 125 seconds becomes "00:02:05".
            minute = (int) secs / 60;
            if (minute < 60) {
                second = (int) secs % 60;
                return "00" + ":" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // Example: 3725 seconds gives 62 minutes, so hour = 1, minute = 2 and second =
                // 3725 - 3600 - 120 = 5, which prints "01:02:05".
                hour = minute / 60;
                // Above 99 hours the text would need three digits, so the result is held at the
                // largest two-digit time.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = (int) secs - hour * 3600 - minute * 60;
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
    }

    public static String secToTime(long secs) {
        int hour;
        int minute;
        int second;

        if (secs <= 0)
            return "00:00";
        else {
            minute = (int) secs / 60;
            if (minute < 60) {
                second = (int) secs % 60;
                return unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Once an hour is reached the output gains an hour part, so the cap here is also
                // three-part.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = (int) secs - hour * 3600 - minute * 60;
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
    }

    private static String unitFormat(int i) {
        String retStr;
        // Only 0 to 9 get a leading zero. The callers' caps keep hours at 99 or below, so two
        // digits are enough.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }
}
