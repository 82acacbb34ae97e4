package com.dw.chopsticksdoctor;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dw.chopsticksdoctor.nim.preference.Preferences;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.dw.chopsticksdoctor.nim.session.extension.CustomAttachParser;
import com.dw.chopsticksdoctor.receiver.jpush.JPushTool;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.orhanobut.logger.Logger;

import org.xutils.x;

/**
 * The application: holds the application context and initialises the libraries that the code
 * uses without an init call of its own.
 */
public class App extends Application {

    private static App appContext;

    public static App getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        SharedPreferencesUtils.init(this);
        Utils.init(this);
        x.Ext.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        JPushTool.getInstance(this).init();
        NIMClient.init(this, loginInfo(), null);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        SessionHelper.init();
    }

    /**
     * The IM account saved at the last login, so the SDK signs in by itself; null before any login.
     */
    private LoginInfo loginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        return account == null || token == null ? null : new LoginInfo(account, token);
    }
}
