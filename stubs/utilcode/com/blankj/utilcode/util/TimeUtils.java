/* Stand-in for blankj utilcode (com.blankj.utilcode.util.TimeUtils), not served here in a support build: time formatting. */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return millis2String(getNowMills());
    }

    public static String millis2String(long millis) {
        return millis2String(millis, defaultFormat());
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or -1 if it does not parse. */
    public static long string2Millis(String time) {
        try {
            return defaultFormat().parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /** The time timeSpan units (unit in ms) after millis, formatted "yyyy-MM-dd HH:mm:ss". */
    public static String getString(long millis, long timeSpan, int unit) {
        return millis2String(millis + timeSpan * unit);
    }
}
