package com.loper7.base.utils.img;

/**
 * android.util.Log with a switch: nothing is logged while enabled is false.
 */
public class Log {
    public static boolean enabled = true;

    public static void d(String tag, String msg) {
        if (enabled) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled) android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enabled) android.util.Log.e(tag, String.valueOf(msg));
    }
}
