package com.loper7.base.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the running activities (BaseActivity adds and removes itself).
 */
public class AppManager {
    private static final long EXIT_INTERVAL = 2000;
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();
    private long lastBackPress;

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes the top activity. */
    public void finishActivity() {
        if (!activities.isEmpty()) {
            activities.remove(activities.size() - 1).finish();
        }
    }

    /** Finishes every running activity of the given class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Goes back to the topmost activity whose simple class name is the given one by finishing
     * every activity above it. Nothing happens when no such activity runs.
     */
    public void goToActivityForName(String simpleName) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getSimpleName().equals(simpleName)) {
                while (activities.size() > i + 1) {
                    activities.remove(activities.size() - 1).finish();
                }
                return;
            }
        }
    }

    /** Back pressed twice within two seconds closes the app; the first press only says so. */
    public void doubleClickExit(Context context) {
        long now = System.currentTimeMillis();
        if (now - lastBackPress > EXIT_INTERVAL) {
            lastBackPress = now;
            ToastUtil.showShort(context, "再按一次退出程序");
        } else {
            lastBackPress = 0;
            finishAllActivity();
        }
    }
}
