package com.dw.chopsticksdoctor.ui;

import android.content.Intent;
import android.view.KeyEvent;

import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.ksutils.VitalsDevice;
import com.dw.chopsticksdoctor.utils.MultDevice;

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
import static com.dw.chopsticksdoctor.ui.WebActivityTest.js;
import static com.dw.chopsticksdoctor.ui.WebActivityTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Measuring with the hand-held vitals unit while a site page is open: its keys (or the page, through
 * the bridge) reach WebActivity, which drives the unit through MultDevice; the reading goes to the
 * page's GetDeviceData.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityDeviceTest {

    /** What the page gets for a reading of 136/88 mmHg. */
    private static final String READING = "GetDeviceData('{\"PhysicalData\":{\"bloodPressureBean\":{\"HighPressure\":\"136\",\"LowPressure\":\"88\"}}}')";

    private VitalsDevice device;
    private WebActivity web;

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        freshProcess();
        device = VitalsDevice.start();
        device.connect();
        // the help page, as the settings screen opens it (WebActivity.openWeb)
        web = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", FactoryInters.helpIndex)).setup().get();
        WebActivityTest.pageLoads(web);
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
        device.send(trend(501, 13600, 502, 8800));
        // a reading ends the wait and goes to the page
        TestServer.waitFor(() -> dialog() == null);
        TestServer.waitFor(() -> READING.equals(lastJs()));

        press(268);
        device.await(command(NIBP, 6, 0));
    }

    @Test
    public void pageStartsTheUnitThroughTheBridgeAndGetsTheReading() throws Exception {
        assertEquals("{\"code\":1000,\"msg\":\"开始监测...\"}", js(web, "startDeviceMonitor", "NIBP"));
        device.await(command(NIBP, 5, 0));
        device.send(trend(501, 13600, 502, 8800));
        TestServer.waitFor(() -> READING.equals(lastJs()));

        js(web, "stopDeviceMonitor", "NIBP");
        device.await(command(NIBP, 6, 0));
    }

    @Test
    public void everyUrineItemAndTheBloodSugarDecimalReachThePage() throws Exception {
        js(web, "startDeviceMonitor", "NIBP");
        device.await(command(NIBP, 5, 0));
        // the urine strip's items come one by one, vitamin C last; glucose 2 reads "+2", vitamin C 0 "+-"
        device.send(trend(1210, 200, 1211, 0));
        TestServer.waitFor(() -> "GetDeviceData('{\"PhysicalData\":{\"urinalysisBean\":{\"GLU\":\"+2\",\"VC\":\"+-\"}}}')".equals(lastJs()));
        device.send(trend(901, 560));
        TestServer.waitFor(() -> "GetDeviceData('{\"PhysicalData\":{\"bloodSugarBean\":{\"BloodSugar\":\"5.6\"}}}')".equals(lastJs()));
    }

    private String lastJs() {
        return shadowOf(webView(web)).getLastEvaluatedJavascript();
    }

    private void press(int keyCode) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        ShadowLooper.idleMainLooper();
    }

    /** Robolectric keeps static fields from test to test; a new app process starts without them. */
    public static void freshProcess() throws Exception {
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
