package com.dw.chopsticksdoctor.ui;

import android.content.Intent;
import android.view.KeyEvent;

import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ksutils.VitalsDevice;
import com.dw.chopsticksdoctor.utils.MultDevice;
import com.veldevio.util.UiUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static com.dw.chopsticksdoctor.AppDriver.dialog;
import static com.dw.chopsticksdoctor.AppDriver.findText;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.NIBP;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.command;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.trend;
import static org.junit.Assert.assertNotNull;

/**
 * Measuring with the hand-held vitals unit while a site page is open: its keys reach WebActivity,
 * which drives the unit through MultDevice.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityDeviceTest {

    private VitalsDevice device;
    private WebActivity web;

    @Before
    public void setUp() throws Exception {
        String page = TestServer.fresh().getBaseUrl() + "webapi/index.html";
        freshProcess();
        device = VitalsDevice.start();
        // what WebActivity.initDevice would do (nothing calls it): start the device service
        UiUtils.startAppDevice(RuntimeEnvironment.getApplication());
        device.connect();
        web = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", page)).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        device.close();
    }

    @Test
    public void bloodPressureKeyStartsAndStopsTheUnit() throws Exception {
        press(268);
        assertNotNull(findText(dialog().getWindow().getDecorView(), "测量中..."));
        device.await(command(NIBP, 5, 0));
        device.send(trend(501, 12300, 502, 8100));
        // a reading ends the wait
        TestServer.waitFor(() -> dialog() == null);

        press(268);
        device.await(command(NIBP, 6, 0));
    }

    private void press(int keyCode) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        ShadowLooper.idleMainLooper();
    }

    /** Robolectric keeps static fields from test to test; a new app process starts without them. */
    private static void freshProcess() throws Exception {
        set(MultDevice.class, "sMultDevice", null);
        set(MultDevice.class, "nibpChecking", false);
        set(WebActivity.class, "spo2Checking", false);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
