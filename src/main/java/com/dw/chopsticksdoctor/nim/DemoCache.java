/*
 * Holds the signed-in IM account in a static field and builds the status-bar notification config
 * that is shared across the app. The config opens MainActivity, uses the launcher icon, and turns
 * on ring and vibration.
 */
package com.dw.chopsticksdoctor.nim;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The IM account of the signed-in doctor and the default notification settings.
 */
public class DemoCache {

    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    /**
     * Only the account is cleared; the notification config stays cached.
     */
    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        // Built on the first call and then reused, so every caller gets the same instance and sees
        // changes another caller makes to it.
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
            notificationConfig.notificationEntrance = MainActivity.class;
            notificationConfig.notificationSmallIconId = R.mipmap.ic_launcher;
            notificationConfig.ring = true;
            notificationConfig.vibrate = true;
        }
        return notificationConfig;
    }
}
