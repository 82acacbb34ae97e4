package com.dw.chopsticksdoctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.chopsticksdoctor.ui.LauncherActivity;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a doctor would: from the launcher, through the screens it opens.
 */
public final class AppDriver {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "Abc12345";

    private AppDriver() {
    }

    /**
     * A cold start: the launcher and the screen it opens.
     */
    public static Activity start() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return next(launcher, Activity.class);
    }

    /**
     * Starts the screen that `from` opened last (with its intent) and returns it.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            assertTrue(type.getName() + " is not a " + expected.getName(), expected.isAssignableFrom(type));
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return expected.cast(activity);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Types the phone, taps the password field (the organisations load), types the password,
     * accepts the agreement and taps login; returns the login screen afterwards.
     */
    public static LoginActivity fillLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.login_et_phone, phone);
        click(login, R.id.login_et_psw);
        final TextView org = login.findViewById(R.id.login_tv_org);
        // The site's settings answer after the organisations (a tap on login does nothing before: isCanLogin), or an
        // alert says why not (no organisation, a barred number); each call's loading popup is a dialog as well.
        TestServer.waitFor(() -> org.getText().length() > 0 && ReflectionHelpers.<Boolean>getField(login, "isCanLogin")
                || dialog() != null && dialog().findViewById(R.id.dialog_select_content) != null);
        type(login, R.id.login_et_psw, password);
        ((CheckBox) login.findViewById(R.id.register_cb_agreement)).setChecked(true);
        return login;
    }

    /**
     * Logs in on the login screen and returns the home screen it opens.
     */
    public static MainActivity login(LoginActivity login, String phone, String password) {
        fillLogin(login, phone, password);
        click(login, R.id.login_tv_login);
        TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    /**
     * A cold start and a login of the seeded doctor: the home screen.
     */
    public static MainActivity startLoggedIn() {
        TestServer.fresh();
        LoginActivity login = (LoginActivity) start();
        dismissDialogs();
        return login(login, PHONE, PASSWORD);
    }

    /**
     * Switches the home screen to a tab (R.id.main_tab_person, _memos, _message or _mine).
     */
    public static void tab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.setText(text);
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the first visible view under root whose text is `text`.
     */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows \"" + text + "\"", view);
        click(view);
    }

    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The latest dialog that is showing, or null.
     */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
