package com.loper7.base.utils;

/**
 * Input checks.
 */
public class InputUtils {
    private static final long QUICK_CLICK_INTERVAL = 1000;
    private static long lastClick;

    /** An 11-digit mainland mobile number starting with 13x..19x. */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /** True when called again within a second of the last accepted click (that click is ignored). */
    public static boolean isQuickClick() {
        long now = System.currentTimeMillis();
        if (now - lastClick < QUICK_CLICK_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
