/*
 * Writes debug messages to the Android log under one shared tag.
 */
package com.veldevio.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "veldevio";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
