/*
 * Robolectric tests that build the vitals console activity directly and play the device side
 * through VitalsDevice over a local socket. Before each test there is a fresh stub server, a new
 * device service and console, and a connected device. That device has already reported ECG leads
 * on, a finger in the SpO2 probe and its board name, and the data panel is open. Each test sends
 * device frames, taps buttons, and waits for the fields, toasts or device commands that follow.
 * tearDown frees the service port for the next test.
 */
package com.dw.chopsticksdoctor.ksutils;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.AppDriver;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.veldevio.util.constant.StoreConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.AppDriver.clickText;
import static com.dw.chopsticksdoctor.AppDriver.findText;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.ECG;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.NIBP;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.SPO2;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.board;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.command;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.config;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.leadResult;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.point;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.trend;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.wave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The multi-parameter vitals console (started by intent: nothing in the app opens it) with the
 * all-in-one unit behind the vendor's device manager.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private VitalsDevice device;
    private MainActivity console;

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        // Registers the device service for bindService before the console is built, so the
        // console's bind finds it.
        device = VitalsDevice.start();
        console = Robolectric.buildActivity(MainActivity.class).setup().get();
        // connect() retries until the service listens, then drains and forgets the commands the
        // service queues at start, so later await calls see only commands the test caused.
        device.connect();
        // the unit reports its leads on, a finger in the SpO2 probe, and its parameter board, which
        // the data panel shows
        device.send(config(ECG, 16, 0), config(SPO2, 5, 0), board("HM-10", "V1.2"));
        // The data panel is found by its label. The wait below passes once the board name from the
        // frame above reaches tv_data_state.
        click(findText(console.getWindow().getDecorView(), "测量数据"));
        TestServer.waitFor(() -> text(R.id.tv_data_state).contains("HM-10"));
    }

    @After
    public void tearDown() throws Exception {
        // close() also waits until the port refuses connections, since the next setUp starts a
        // service on the same port.
        device.close();
    }

    @Test
    public void ecgRecordingGivesTheTwelveLeadAnalysisAndItsReport() throws Exception {
        // Starting the ECG disables the blood pressure button until the analysis arrives; the
        // device must receive ECG item 21 with value 1.
        click(console, R.id.btn_ecg);
        assertFalse(console.findViewById(R.id.btn_nibp).isEnabled());
        device.await(command(ECG, 21, 1));
        // Builds 500 little-endian 16-bit samples of a sine around 2048 with amplitude 300; for
        // example, i = 0 gives 2048, stored as bytes 0x00 then 0x08.
        byte[] samples = new byte[1000];
        for (int i = 0; i < samples.length; i += 2) {
            int signal = 2048 + (int) (300 * Math.sin(i / 40.0));
            samples[i] = (byte) signal;
            samples[i + 1] = (byte) (signal >> 8);
        }
        // The same wave goes out once for each of the twelve lead kinds, 1 to 12.
        for (int lead = 1; lead <= 12; lead++) {
            device.send(wave(lead, samples));
        }
        // heart rate first; QT and QTc (x100) at 8 and 9
        device.send(leadResult(75, 0, 0, 0, 0, 0, 160, 90, 40, 42));
        TestServer.waitFor(() -> "75".equals(text(R.id.tv_hr)));
        // The heart rate showing means the analysis was handled, so the result field and the
        // re-enabled button can be checked straight away.
        assertEquals("0.82", text(R.id.result));
        assertTrue(console.findViewById(R.id.btn_nibp).isEnabled());

        click(findText(console.getWindow().getDecorView(), "心电报告"));
        ImageView report = console.findViewById(R.id.iv_ecg_pic);
        // The report image appears asynchronously, so its bitmap is awaited before its width is
        // asserted.
        TestServer.waitFor(() -> ((BitmapDrawable) report.getDrawable()).getBitmap() != null);
        assertEquals(View.VISIBLE, report.getVisibility());
        assertEquals(1280, ((BitmapDrawable) report.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void spo2AndBloodPressureWithTheCuffSettings() throws Exception {
        click(console, R.id.btn_spo2);
        // The finger state 0 sent in setUp lets the SpO2 test start, which toasts 测试中.
        assertEquals("测试中", AppDriver.toast());
        // the first reading is the anchor; the seventh steady one after it ends the measurement
        device.send(trend(203, 7200, 202, 9800, 202, 9700, 202, 9800, 202, 9900, 202, 9800, 202, 9800, 202, 9700, 202, 9800));
        // Trend values are x100: parameter 203 with 7200 shows pulse 72, and parameter 202 with
        // 9800 shows SpO2 98.
        TestServer.waitFor(() -> "98".equals(text(R.id.tv_spo2)));
        assertEquals("72", text(R.id.tv_pr));

        click(console, R.id.btn_nibp);
        // NIBP start is item 5 value 0; the cuff pressure then arrives as item 4 and shows live in
        // the wave field.
        device.await(command(NIBP, 5, 0));
        device.send(config(NIBP, 4, 150));
        TestServer.waitFor(() -> "150".equals(text(R.id.wave)));
        // Parameters 501 and 502 carry systolic 12300 and diastolic 8100, shown as 123 and 81; the
        // live pressure field is cleared once the result is in.
        device.send(trend(501, 12300, 502, 8100));
        TestServer.waitFor(() -> "81".equals(text(R.id.tv_dia)));
        assertEquals("123", text(R.id.tv_sys));
        assertEquals("", text(R.id.wave));

        // In the cuff dialog, calibrating sends item 5 value 2 and shows the reported cuff
        // pressure. Stopping sends item 6 value 0, and reset sends item 5 value 3.
        click(console, R.id.btn_nibp_set);
        View settings = AppDriver.dialog().getWindow().getDecorView();
        clickText(settings, "开始校准");
        device.await(command(NIBP, 5, 2));
        device.send(config(NIBP, 4, 35));
        TestServer.waitFor(() -> findText(settings, "袖带压：35 mmHg") != null);
        clickText(settings, "停止校准");
        device.await(command(NIBP, 6, 0));
        clickText(settings, "复位");
        device.await(command(NIBP, 5, 3));
    }

    @Test
    public void laboratoryReadingsShowInTheirFields() throws Exception {
        // Parameter 401 with 3650 gives 36.5 and 901 with 560 gives 5.6. The four urine items fill
        // tv_urt. The point readings carry text, and 1.3 is 20.0% of 6.5, the expected lymphocyte
        // percentage.
        device.send(trend(401, 3650, 901, 560, 1201, 100, 1202, -100, 1205, 650, 1211, 0),
                point(1401, "6.5", "10^9/L"), point(1404, "1.3", "10^9/L"), point(2201, "60.5", "kg"));
        // Weight is sent last, so the test waits on it before checking the other fields.
        TestServer.waitFor(() -> "60.5".equals(text(R.id.tv_weight)));
        assertEquals("36.5", text(R.id.tv_temp));
        assertEquals("5.6", text(R.id.tv_glu));
        assertEquals("LEU: +1 ; NIT: - ; PH: 6.5; VC: +- ;", text(R.id.tv_urt));
        assertEquals("6.5", text(R.id.tv_wbc));
        assertEquals("1.3", text(R.id.tv_lym));
        assertEquals("20.0%", text(R.id.tv_lym_percent));
    }

    @Test
    public void theConsoleFollowsTheProbeAndCuffStates() throws Exception {
        device.send(config(SPO2, 5, 1));
        // Probe state 1 (fallen off) must reach StoreConstant.leffoff before the tap, because the
        // tap's toast follows that state.
        TestServer.waitFor(() -> StoreConstant.leffoff == 1);
        click(console, R.id.btn_spo2);
        assertEquals("SpO2 probe falls off", AppDriver.toast());
        // State 2 means no finger in the probe, with its own toast.
        device.send(config(SPO2, 5, 2));
        TestServer.waitFor(() -> StoreConstant.leffoff == 2);
        click(console, R.id.btn_spo2);
        assertEquals("Finger not inserted", AppDriver.toast());

        // a failed blood pressure measurement frees the buttons, and the next tap starts again
        click(console, R.id.btn_nibp);
        // While a blood pressure measurement runs, the ECG button stays disabled.
        assertFalse(console.findViewById(R.id.btn_ecg).isEnabled());
        // NIBP item 2 with value 3 reports the failure; its toast shows the buttons were freed.
        device.send(config(NIBP, 2, 3));
        TestServer.waitFor(() -> "Measurement failed, check cuff".equals(AppDriver.toast()));
        assertTrue(console.findViewById(R.id.btn_ecg).isEnabled());
        click(console, R.id.btn_nibp);
        assertFalse(console.findViewById(R.id.btn_ecg).isEnabled());
    }

    /**
     * Reads a console field's text; the cast fails if the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) console.findViewById(id)).getText().toString();
    }
}
