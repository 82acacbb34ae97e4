package com.dw.chopsticksdoctor.ui.person;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ui.MainActivity;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.dw.chopsticksdoctor.ui.person.auth.SelectDicisionsActivity;

import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the signing tests.
 */
final class Signing {

    private Signing() {
    }

    private static Store store;

    /** The server's store of the running test (set by startDongting). */
    static Store store() {
        return store;
    }

    /** A cold start and login of the seeded doctor to 锡山区东亭街道社区卫生服务中心 (org 1002, with captcha), on the residents tab. */
    static MainActivity startDongting() {
        store = TestServer.fresh().getStore();
        LoginActivity login = (LoginActivity) AppDriver.start();
        AppDriver.dismissDialogs();
        AppDriver.fillLogin(login, AppDriver.PHONE, AppDriver.PASSWORD);
        AppDriver.click(login, R.id.login_tv_org);
        ListView orgs = Residents.find(AppDriver.dialog().getWindow().getDecorView(), ListView.class);
        orgs.performItemClick(orgs.getAdapter().getView(1, null, orgs), 1, 1);
        TestServer.waitFor(() -> login.findViewById(R.id.tv_yzm).getVisibility() == View.VISIBLE);
        // The doctor reads the captcha off its picture.
        AppDriver.type(login, R.id.identifyingcode_edittext, ReflectionHelpers.getField(login, "realCode"));
        AppDriver.click(login, R.id.login_tv_login);
        TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = AppDriver.next(login, MainActivity.class);
        Residents.waitForText(main, "最近签约居民");
        TestServer.settle();
        return main;
    }

    /** AMap's part in the division picker (its location service does not run here): a fix in that district, or none. */
    static void locate(SelectDicisionsActivity picker, String adCode) {
        AMapLocation location = new AMapLocation("gps");
        if (adCode == null) location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        else location.setAdCode(adCode);
        picker.mLocationListener.onLocationChanged(location);
        TestServer.settle();
    }

    /** Lets a second passed: the app's buttons ignore a tap within a second of the one before. */
    static void pause() {
        try {
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the divisions in turn, once each level's list has come; the picker ignores a tap within 1.1 s of the one before. */
    static void pick(SelectDicisionsActivity picker, String... names) {
        for (String name : names) {
            try {
                Thread.sleep(1150);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            TestServer.waitFor(() -> AppDriver.findText(picker.findViewById(R.id.divisions_easyRecyclerView), name) != null);
            AppDriver.click(Residents.item(picker.findViewById(R.id.divisions_easyRecyclerView), name));
            TestServer.settle();
        }
    }

    /** The screen `from` opens once the server's answer has come. */
    static <T extends Activity> T await(Activity from, Class<T> type) {
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.next(from, type);
    }

    /** Hands the result `opened` set back to `from`, which started it for a result. */
    static void back(Activity from, Activity opened) {
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        TestServer.settle();
    }

    /** The texts of the dialog showing, or "". */
    static String dialogText() {
        return AppDriver.dialog() == null ? "" : Residents.texts(AppDriver.dialog().getWindow().getDecorView());
    }
}
