package com.loper7.base.utils;

import java.util.Locale;

public class StringUtils {

    /** The text with upper-case letters turned to lower case (null gives ""). */
    public static String exChangeSmall(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }
}
