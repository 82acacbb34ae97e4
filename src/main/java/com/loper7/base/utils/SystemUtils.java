package com.loper7.base.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" text, and colours.
 */
public class SystemUtils {
    private static final String DATE = "yyyy-MM-dd";

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    public static String getCurrentDate() {
        return format(Calendar.getInstance(), DATE);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDateAndTime() {
        return format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    /** 31 December of the current year. */
    public static String getCurrYearLast() {
        return Calendar.getInstance().get(Calendar.YEAR) + "-12-31";
    }

    /** Today's date one year on. */
    public static String getDateAfterOneYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        return format(calendar, DATE);
    }

    /** The given "yyyy-MM-dd" date moved by days (negative goes back); an unreadable date throws. */
    public static String beforeAfterDate(String date, int days) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
