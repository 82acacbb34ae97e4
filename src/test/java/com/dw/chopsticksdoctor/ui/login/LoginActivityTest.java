/*
 * Drives the login screen against the test server: phone and password login with its organisation
 * lookup, rejections from the server, the agreement link, and fingerprint login after it is bound
 * in settings. setUp resets the server data and starts the app, which must land on LoginActivity,
 * then dismisses dialogs before each test fills the form.
 */
package com.dw.chopsticksdoctor.ui.login;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.Switch;
import android.widget.TextView;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.nim.preference.Preferences;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.mine.setting.FingerSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.AppDriver.dialog;
import static com.dw.chopsticksdoctor.AppDriver.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Login screen started by setUp for each test.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        // Resets the server data so the start below finds no logged-in user and opens the login
        // screen, as the cast requires.
        TestServer.fresh();
        login = (LoginActivity) AppDriver.start();
        AppDriver.dismissDialogs();
    }

    @Test
    public void doctorLogsInWithPhonePasswordAndOrganisation() {
        // Logs in with the driver's phone and password; the assertions check what a login leaves
        // behind: intent extras, the stored user, the IM account and token, and a push alias.
        MainActivity main = AppDriver.login(login, AppDriver.PHONE, AppDriver.PASSWORD);

        assertTrue(main.getIntent().getBooleanExtra("isFromLogin", false));
        assertEquals(0, main.getIntent().getIntExtra("pwdType", -1));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("李明", UserManager.getInstance().getUser().getName());
        assertEquals("doc13800000001", Preferences.getUserAccount());
        assertEquals("im-token-13800000001", Preferences.getUserToken());
        // A push alias is stored at login; its value is not fixed here.
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0).getString("alias", null));
        // A new start goes straight to the home screen.
        assertTrue(AppDriver.start() instanceof MainActivity);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        // The server rejects the password, and its message appears as a toast while the screen
        // starts nothing and no user is stored.
        AppDriver.fillLogin(login, AppDriver.PHONE, "Wrong1234");
        click(login, R.id.login_tv_login);
        TestServer.waitFor(() -> "密码错误".equals(AppDriver.toast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void aPhoneWithoutOrganisationCannotLogIn() {
        // This phone has no organisation on the server, so an error dialog shows, the login button
        // stays disabled and the organisation label stays empty.
        AppDriver.fillLogin(login, "13900000009", AppDriver.PASSWORD);
        assertNotNull(findText(dialog().getWindow().getDecorView(), "未找到机构信息"));
        assertFalse(login.findViewById(R.id.login_tv_login).isEnabled());
        assertEquals("", ((TextView) login.findViewById(R.id.login_tv_org)).getText().toString());
    }

    @Test
    public void aBadPhoneDoesNotLoadOrganisations() {
        AppDriver.type(login, R.id.login_et_phone, "12345");
        // Moving focus to the password field is what checks the phone number; five digits are
        // rejected with a toast.
        click(login, R.id.login_et_psw);
        assertEquals("请输入正确的手机号", AppDriver.toast());
    }

    @Test
    public void agreementOpensInTheWebScreen() {
        click(login, R.id.register_tv_agreement);
        Intent intent = shadowOf(login).peekNextStartedActivity();
        // The agreement link opens WebActivity with FactoryInters.registerAgreement as its url
        // extra.
        assertEquals(FactoryInters.registerAgreement, intent.getStringExtra("url"));
        WebActivity web = AppDriver.next(login, WebActivity.class);
        assertFalse(web.isFinishing());
    }

    @Test
    public void fingerprintLoginAfterBindingInSettings() {
        // The shadow fingerprint manager reports hardware and one enrolled fingerprint.
        ShadowFingerprintManager fingerprints = org.robolectric.shadow.api.Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        AppDriver.login(login, AppDriver.PHONE, AppDriver.PASSWORD);

        // Settings: switch fingerprint login on and confirm with a finger.
        FingerSettingActivity setting = Robolectric.buildActivity(FingerSettingActivity.class).setup().get();
        Switch toggle = setting.findViewById(R.id.switch_finger);
        // Turning the switch on asks for a finger; the match must leave it checked and close the
        // prompt dialog.
        click(toggle);
        fingerprints.authenticationSucceeds();
        TestServer.waitFor(() -> toggle.isChecked() && dialog() == null);

        // Back at the login screen, the prompt shows; a finger logs in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen shows the fingerprint prompt at once, because fingerprint login is
        // now on.
        assertNotNull(findText(dialog().getWindow().getDecorView(), "指纹验证"));
        fingerprints.authenticationSucceeds();
        // Waits for the screen to start the home screen after the finger matches.
        TestServer.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        MainActivity main = AppDriver.next(again, MainActivity.class);
        assertTrue(UserManager.getInstance().isLogin());
        assertFalse(main.isFinishing());
    }
}
