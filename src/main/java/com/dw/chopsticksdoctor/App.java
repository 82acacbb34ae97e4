package com.dw.chopsticksdoctor;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.dw.chopsticksdoctor.receiver.jpush.JPushTool;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.xutils.x;

/**
 * The application: holds the application context and initialises the libraries that the code
 * uses without an init call of its own.
 */
public class App extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        SharedPreferencesUtils.init(this);
        Utils.init(this);
        x.Ext.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        JPushTool.getInstance(this).init();
    }
}
