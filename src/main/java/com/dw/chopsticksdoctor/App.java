package com.dw.chopsticksdoctor;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.dw.chopsticksdoctor.nim.preference.Preferences;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.dw.chopsticksdoctor.nim.session.extension.CustomAttachParser;
import com.dw.chopsticksdoctor.receiver.jpush.JPushTool;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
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
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode status) {
                // Logged in on another device: every screen closes and the login screen says so.
                if (status == StatusCode.KICKOUT) {
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(new Intent(App.this, LoginActivity.class).putExtra("canBack", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }, true);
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
