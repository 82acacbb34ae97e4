/* Stand-in for NetEase NIM AVChatKit (com.netease.nim.avchatkit.common.util.TimeUtil), not served here:
 * reads a "yyyy-MM-dd" date (any text after the date, e.g. a time, is ignored). */
package com.netease.nim.avchatkit.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** The date, or null when the text does not start with a yyyy-MM-dd date. */
    public static Date getDateFromFormatString(String formatDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(formatDate);
        } catch (ParseException e) {
            return null;
        }
    }
}
