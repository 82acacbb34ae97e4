/*
 * Keeps the IM notification switch and the status-bar config in a private preferences file named
 * "nim_user". The config is stored as Gson JSON, using a Gson instance that leaves out every field
 * declared with type Class.
 */
package com.dw.chopsticksdoctor.nim.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dw.chopsticksdoctor.App;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The doctor's IM notification switch and status bar settings.
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_CONFIG = "status_bar_config";

    /**
     * The config's entrance activity class is not stored.
     */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Any field whose declared type is Class is skipped both on write and on read, so a
            // config read back has no stored value for it; a caller who needs an entrance activity
            // has to set it again.
            return f.getDeclaredClass() == Class.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No whole class is excluded; only the field rule above applies.
            return false;
        }
    }).create();

    public static boolean getNotificationToggle() {
        // Defaults to on when nothing has been stored yet.
        return prefs().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = prefs().getString(KEY_STATUS_BAR_CONFIG, null);
        // Returns null when nothing has been saved, so callers need a fallback; for example,
        // DemoCache.getNotificationConfig.
        return json == null ? null : GSON.fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // Replaces the stored JSON whole; there is no merge with an earlier value.
        prefs().edit().putString(KEY_STATUS_BAR_CONFIG, GSON.toJson(config)).apply();
    }

    private static SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences("nim_user", Context.MODE_PRIVATE);
    }
}
