package com.loper7.base.utils;

/**
 * App-wide settings: preference keys and flags set at login.
 */
public class AppConfig {
    /** Preference key (boolean): fingerprint login switched on. */
    public static final String IS_FINGER = "is_finger";
    /** Preference key of the stored team/role choice (saved with SharedPreferencesUtils.saveObject). */
    public static final String TEAMDATA = "team_data";

    public static boolean isFingerLogin = false;
    /** True while the IM account is signed in. */
    public static boolean isIM = false;
    /** Password strength rule from the site settings: 1 letters+digits, 2 letters+digits+symbols. */
    public static int pwd_level = 0;
}
