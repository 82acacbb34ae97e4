/*
 * Static helpers that write one boolean, int or string into a named SharedPreferences file, and
 * read ints or strings back with a caller-supplied default when the key is absent.
 */
package com.dw.chopsticksdoctor.ksutils.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private SpUtils() {
        // hidden constructor
    }

    public static void saveToSp(Context context, String spDB, String spName, boolean spValue) {
        // Mode 0 equals Context.MODE_PRIVATE, the mode the readers below use, so writers and
        // readers open the same private file.
        SharedPreferences settings = context.getSharedPreferences(spDB, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(spName, spValue);
        // commit writes synchronously on the calling thread and returns success, which these
        // helpers do not pass back.
        editor.commit();
    }

    public static void saveToSp(Context context, String spDB, String spName, int spValue) {
        SharedPreferences settings = context.getSharedPreferences(spDB, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(spName, spValue);
        editor.commit();
    }

    public static void saveToSp(Context context, String spDB, String spName, String spValue) {
        SharedPreferences settings = context.getSharedPreferences(spDB, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(spName, spValue);
        editor.commit();
    }

    public static int getSpInt(Context context, String spDB, String spName, int defsp) {
        SharedPreferences sp = context.getSharedPreferences(spDB, Context.MODE_PRIVATE);
        return sp.getInt(spName, defsp);
    }

    public static String getSp(Context context, String spDB, String spName, String defsp) {
        // A null context returns the default without touching preferences; getSpInt has no such
        // guard.
        if(context == null) {
            return defsp;
        }
        SharedPreferences sp = context.getSharedPreferences(spDB, Context.MODE_PRIVATE);
        return sp.getString(spName, defsp);
    }


}
