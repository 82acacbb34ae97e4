package com.dw.chopsticksdoctor.ui.login;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.nim.DemoCache;
import com.dw.chopsticksdoctor.nim.NimServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.SettingActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.AppDriver.clickText;
import static com.dw.chopsticksdoctor.AppDriver.dialog;
import static com.dw.chopsticksdoctor.ui.mine.MineFragmentTest.openMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM login after the app's login, its end at logout, and a session kicked out by a login
 * on another device.
 */
@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeIm() {
        NimServer.close();
    }

    /** The result code of reading the doctor's messages with a resident from the SDK's local store. */
    private static int readMessages() {
        int[] code = {0};
        NIMClient.getService(MsgService.class).queryMessageList("res13905140001", SessionTypeEnum.P2P, 0, 10)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int result, List<IMMessage> messages, Throwable exception) {
                        code[0] = result;
                    }
                });
        TestServer.waitFor(() -> code[0] != 0);
        return code[0];
    }

    @Test
    public void imLoginFollowsTheAppLoginAndEndsAtLogout() {
        MainActivity main = openMine();
        // The home screen logged in to IM with the account LoginActivity saved: the SDK holds it as its
        // login account, so it opens that account's local store and no other.
        AuthService auth = NIMClient.getService(AuthService.class);
        NimServer.sync();
        assertFalse(auth.openLocalCache("res13905140001"));
        NimServer.openLocalStore();
        assertEquals(200, readMessages());

        click(main, R.id.my_tv_setting);
        SettingActivity settings = AppDriver.next(main, SettingActivity.class);
        click(settings, R.id.setting_stv_loginOut);
        clickText(dialog().getWindow().getDecorView(), "确认");
        AppDriver.next(settings, LoginActivity.class);
        // The IM login has ended: the store is closed and the SDK holds no account.
        assertEquals(1000, readMessages());
        assertTrue(auth.openLocalCache("res13905140001"));
    }

    @Test
    public void aLoginOnAnotherDeviceSendsTheDoctorBackToTheLoginScreen() {
        MainActivity main = AppDriver.startLoggedIn();
        NimServer.deliver("AuthServiceObserver/observeOnlineStatus", StatusCode.NET_BROKEN);
        assertNull(shadowOf(app).getNextStartedActivity());

        NimServer.deliver("AuthServiceObserver/observeOnlineStatus", StatusCode.KICKOUT);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(main.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertNotNull(AppDriver.findText(dialog().getWindow().getDecorView(), "您的账户在其他地方登录"));

        // Signed out of the app and its push, as at a logout.
        assertFalse(UserManager.getInstance().isLogin());
        SharedPreferences push = app.getSharedPreferences("jpush", 0);
        assertTrue(push.getBoolean("stopped", false));
        assertNull(push.getString("alias", null));
        assertNull(DemoCache.getAccount());
        assertFalse(login.isFinishing());
        assertTrue(AppDriver.start() instanceof LoginActivity);
    }
}
