/*
 * Exercises the settings screen and the screens it opens against a fresh stub server, with tests
 * for password change under the site's strength level, fingerprint login, device number, update
 * check, help, clearing data and logging out. Most tests reach settings through the mine tab. The
 * password tests first edit the site row in the store and then log in from a cold start, so the
 * app reads the new level. Results are checked in the store, in SharedPreferences, in Robolectric
 * shadows of system services and in the intents the screens start.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.Switch;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.nim.DemoCache;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loper7.base.utils.AppConfig;
import com.loper7.base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lzh.framework.updatepluginlib.UpdateDialogActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;

import stubserver.Store;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.AppDriver.clickText;
import static com.dw.chopsticksdoctor.AppDriver.dialog;
import static com.dw.chopsticksdoctor.AppDriver.type;
import static com.dw.chopsticksdoctor.ui.mine.MineFragmentTest.openMine;
import static com.dw.chopsticksdoctor.ui.mine.MineFragmentTest.showMine;
import static com.dw.chopsticksdoctor.ui.mine.MineFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.str;

/**
 * Settings, opened from the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * JUnit creates a new instance per test method, so every test works on its own fresh store.
     */
    private final Store store = TestServer.fresh().getStore();
    /**
     * Robolectric's application, used to reach system services and the activities started through
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void changePasswordFollowsTheSiteRuleAndGoesBackToLogin() {
        // The level is set before logging in, so the rule is already in the store when the app
        // loads it.
        setPasswordLevel("1");
        SettingActivity settings = openSettings(showMine(login()));
        click(settings, R.id.setting_stv_updatePassword);
        UpdatePasswordActivity update = AppDriver.next(settings, UpdatePasswordActivity.class);
        type(update, R.id.updatePassword_xet_oldPassword, AppDriver.PASSWORD);
        newPassword(update, "abcdefgh", "abcdefgh");
        // At level 1, a password made only of letters is refused, and the rule text is shown in a
        // toast.
        assertEquals("密码必须包含【数字和字母组合,8位及以上】", AppDriver.toast());

        newPassword(update, "Abc67890", "Abc67890");
        // Success is reported from the server's answer, so the test waits for the toast and then
        // expects the login screen.
        TestServer.waitFor(() -> "修改密码成功,请重新登录".equals(AppDriver.toast()));
        AppDriver.next(update, LoginActivity.class);
        // The store now holds the new password for the seeded doctor.
        assertEquals("Abc67890", str(store.find("doctors", "doctor_id", "2001"), "password"));
    }

    @Test
    public void weakPasswordAtLevelTwoMustBeChangedByTheRules() {
        setPasswordLevel("2");
        // Abc12345 has no special character: the home screen sends the doctor to change it.
        UpdatePasswordActivity update = AppDriver.next(login(), UpdatePasswordActivity.class);
        // The notice names the level 2 rule, which adds special characters to digits and letters.
        assertTrue(text(update, R.id.tv_notice).contains("数字、字母和特殊字符"));
        type(update, R.id.updatePassword_xet_oldPassword, AppDriver.PASSWORD);
        newPassword(update, "Abc67890", "Abc67890");
        // "Abc67890" passed at level 1 but has no special character, so level 2 refuses it.
        assertEquals("密码必须包含【数字、字母和特殊字符组，8位及以上】", AppDriver.toast());
        newPassword(update, "Abc@6789", "Abc@6780");
        // Both entries must match; these two differ only in the last character.
        assertEquals("两次输入的密码不一致", AppDriver.toast());

        type(update, R.id.updatePassword_xet_oldPassword, "Wrong123");
        newPassword(update, "Abc@6789", "Abc@6789");
        // The old password is checked by the server, which answers with the error toast, and the
        // store keeps the seeded password.
        TestServer.waitFor(() -> "原密码错误".equals(AppDriver.toast()));
        assertEquals(AppDriver.PASSWORD, str(store.find("doctors", "doctor_id", "2001"), "password"));
    }

    @Test
    public void fingerprintLoginSwitchedOffAndOnAgain() {
        // The shadow reports fingerprint hardware and one enrolled finger, giving the screen
        // something to authenticate against.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        SettingActivity settings = openSettings(openMine());
        click(settings, R.id.setting_stv_setting_finger);
        FingerSettingActivity finger = AppDriver.next(settings, FingerSettingActivity.class);
        Switch toggle = finger.findViewById(R.id.switch_finger);
        click(toggle);
        // Each switch click shows a prompt dialog; authenticationSucceeds answers it, and the test
        // waits for the dialog to close.
        fingerprints.authenticationSucceeds();
        TestServer.waitFor(() -> toggle.isChecked() && dialog() == null);

        // Off, confirmed with a finger: nothing is asked of the server.
        click(toggle);
        fingerprints.authenticationSucceeds();
        TestServer.waitFor(() -> dialog() == null);
        assertFalse(toggle.isChecked());
        assertEquals("指纹登陆已关闭", AppDriver.toast());
        // The default passed in is true, so reading false proves the flag was written as off.
        assertFalse((Boolean) SharedPreferencesUtils.getParam(AppConfig.IS_FINGER, true));

        // On again: the saved touch id is used, no new binding is made.
        click(toggle);
        fingerprints.authenticationSucceeds();
        TestServer.waitFor(() -> toggle.isChecked() && dialog() == null);
        // A single binding row after switching on twice shows that the second switch-on reused the
        // stored touch id.
        assertEquals(1, store.rows("touch_bindings").size());
        // The default here is false, so reading true proves the flag was written as on.
        assertTrue((Boolean) SharedPreferencesUtils.getParam(AppConfig.IS_FINGER, false));
    }

    @Test
    public void deviceNumberIsSaved() {
        SettingActivity settings = openSettings(openMine());
        click(settings, R.id.setting_stv_device_num);
        DeviceNumSettingActivity device = AppDriver.next(settings, DeviceNumSettingActivity.class);
        // Spaces alone are treated as an empty device number and only bring up the prompt toast.
        type(device, R.id.signSure_xet_device, "   ");
        click(device, R.id.updatePassword_btn_submit);
        assertEquals("请先输入设备号", AppDriver.toast());

        type(device, R.id.signSure_xet_device, "JKYT-0042");
        click(device, R.id.updatePassword_btn_submit);
        // Saving asks for confirmation in a dialog, and the screen closes after it.
        clickText(dialog().getWindow().getDecorView(), "确认");
        assertTrue(device.isFinishing());
        // The number is kept in SharedPreferences under the key "devicenum".
        assertEquals("JKYT-0042", SharedPreferencesUtils.getParam("devicenum", ""));
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        SettingActivity settings = openSettings(openMine());
        // The server's newest version is the app's own (versionCode 1): nothing is offered.
        click(settings, R.id.setting_stv_updateVersion);
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("UpdatePlugin").stream().anyMatch(log -> "no newer version".equals(log.msg)));
        // With no newer version, no update dialog activity is started.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // deepCopy leaves the original row untouched, so the store holds both the old release and
        // the new one.
        JsonObject release = store.find("app_versions", "version_number", "1").deepCopy();
        release.addProperty("version_number", "2");
        release.addProperty("version_name", "1.1");
        // With is_update set to "2", the offer checked below comes back as forced.
        release.addProperty("is_update", "2");
        store.insert("app_versions", release);
        click(settings, R.id.setting_stv_updateVersion);
        // The update dialog is its own activity, started through the application, so the test
        // polls for the started intent.
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("1.1", offer.getStringExtra("versionName"));
        assertTrue(offer.getBooleanExtra("forced", false));
    }

    @Test
    public void helpOpensItsPageAndClearDataWipesTheApp() {
        SettingActivity settings = openSettings(openMine());
        click(settings, R.id.setting_stv_help);
        // The help page's address is passed as the "url" extra of the activity that settings
        // starts.
        assertEquals(FactoryInters.helpIndex, shadowOf(settings).getNextStartedActivity().getStringExtra("url"));

        click(settings, R.id.tv_clear_cache);
        clickText(dialog().getWindow().getDecorView(), "确认");
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Clearing data goes through ActivityManager.clearApplicationUserData, which the shadow
        // records as cleared.
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
    }

    @Test
    public void logOutEndsTheSessionThePushAndTheImLogin() {
        SettingActivity settings = openSettings(openMine());
        click(settings, R.id.setting_stv_loginOut);
        clickText(dialog().getWindow().getDecorView(), "确认");
        LoginActivity login = AppDriver.next(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());

        // Logging out clears the user session and stops push, removes its alias, and drops the IM
        // account. The doctor's phone is still prefilled on the login screen.
        assertFalse(UserManager.getInstance().isLogin());
        SharedPreferences push = app.getSharedPreferences("jpush", 0);
        assertTrue(push.getBoolean("stopped", false));
        assertNull(push.getString("alias", null));
        assertNull(DemoCache.getAccount());
        assertEquals(AppDriver.PHONE, text(login, R.id.login_et_phone));
        // A new cold start lands on login, so the logout outlasts a restart.
        assertTrue(AppDriver.start() instanceof LoginActivity);
    }

    private static SettingActivity openSettings(MainActivity main) {
        click(main, R.id.my_tv_setting);
        return AppDriver.next(main, SettingActivity.class);
    }

    /** A cold start and a login of the seeded doctor, on the store as the test left it. */
    private static MainActivity login() {
        // The cast expects the cold start to land on the login screen.
        LoginActivity login = (LoginActivity) AppDriver.start();
        // Dialogs shown at start are closed so the login fields can be used.
        AppDriver.dismissDialogs();
        return AppDriver.login(login, AppDriver.PHONE, AppDriver.PASSWORD);
    }

    /** The site of org 1001 asks for password strength level (param 1376: captcha|lock-out|level). */
    private void setPasswordLevel(String level) {
        // The site's parameters are kept as a list inside its personalization object, and each
        // entry is matched by its id.
        JsonObject site = store.find("sites", "id", "320102000000");
        for (JsonElement param : site.getAsJsonObject("personalization").getAsJsonArray("offline_parameter_confi")) {
            if ("1376".equals(str(param.getAsJsonObject(), "id"))) {
                // The first two fields are set to zero, and the third carries the level, e.g.
                // "0|0|2" for level 2.
                param.getAsJsonObject().addProperty("parameter_values", "0|0|" + level);
            }
        }
    }

    private static void newPassword(UpdatePasswordActivity update, String password, String again) {
        // Fills the new password and its repeat, then submits; callers type the old password
        // beforehand.
        type(update, R.id.updatePassword_xet_newPassword, password);
        type(update, R.id.updatePassword_xet_rePassword, again);
        click(update, R.id.updatePassword_btn_submit);
    }
}
