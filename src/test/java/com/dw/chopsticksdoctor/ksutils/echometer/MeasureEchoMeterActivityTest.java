/*
 * Drives the stethoscope screen end to end against a simulated vitals device. setUp resets the
 * test server, then starts and connects the device before the activity is built, so the command
 * the screen sends on opening can already be awaited. The lung-sound test takes the record button
 * through each of its labels, feeds two 1600-byte wave packets and one trend packet, checks the
 * rate display and the saved file, then plays the recording back. tearDown takes the activity
 * through pause, stop and destroy before it closes the device.
 */
package com.dw.chopsticksdoctor.ksutils.echometer;

import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.TestServer;
import com.dw.chopsticksdoctor.ksutils.VitalsDevice;
import com.veldevio.util.constant.StethoscopeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static com.dw.chopsticksdoctor.AppDriver.click;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.MINTTI;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.command;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.trend;
import static com.dw.chopsticksdoctor.ksutils.VitalsDevice.wave;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Heart and lung sounds with the electronic stethoscope behind the vendor's device manager (the
 * screen is started by intent: nothing in the app opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureEchoMeterActivityTest {

    /**
     * Created in setUp and closed in tearDown, so each test has its own device connection.
     */
    private VitalsDevice device;
    /**
     * Kept so tearDown can run the rest of the activity's lifecycle.
     */
    private ActivityController<MeasureEchoMeterActivity> controller;
    /**
     * The running activity, read for its views and for its presenter's measurement record.
     */
    private MeasureEchoMeterActivity screen;

    @Before
    public void setUp() throws Exception {
        TestServer.fresh();
        device = VitalsDevice.start();
        device.connect();
        // setup() runs create, start and resume, so the screen is showing before a test touches
        // it.
        controller = Robolectric.buildActivity(MeasureEchoMeterActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // The reverse of setUp's order: the activity is destroyed first, then the device is
        // closed.
        controller.pause().stop().destroy();
        device.close();
    }

    @Test
    public void recordsLungSoundsToAFileAndPlaysThemBack() throws Exception {
        // The screen sends this command on opening, before any click.
        device.await(command(MINTTI, 2, 0));
        click(screen, R.id.aty_measure_echo_meter_tv_switch_mode);
        assertEquals("lung_sound_pattern", text(R.id.aty_measure_echo_meter_tv_mode));
        // Switching to lung mode sends the same command with its last argument changed from 0 to
        // 1.
        device.await(command(MINTTI, 2, 1));

        // The label changes at once on click, while the device command is awaited separately
        // below.
        click(screen, R.id.aty_measure_echo_meter_tv_start_record);
        assertEquals("stop_recording", text(R.id.aty_measure_echo_meter_tv_start_record));
        device.await(command(MINTTI, 3, 1));
        // Each byte is (byte)(i * 7), wrapping past 127: i = 40 gives 280, stored as 24. A
        // dropped, duplicated or reordered packet therefore fails the byte comparison below.
        byte[] sound = new byte[3200];
        for (int i = 0; i < sound.length; i++) {
            sound[i] = (byte) (i * 7);
        }
        // The 3200 bytes go out as two halves, then a trend packet. For the trend value 7250 the
        // screen shows a rate of 72.
        device.send(wave(2101, Arrays.copyOf(sound, 1600)), wave(2101, Arrays.copyOfRange(sound, 1600, 3200)), trend(2102, 7250));
        TestServer.waitFor(() -> "72".equals(text(R.id.aty_measure_echo_meter_tv_rate)));
        // the recording's length runs from its first sound to the stop
        Thread.sleep(200);
        click(screen, R.id.aty_measure_echo_meter_tv_start_record);
        assertEquals("complete", text(R.id.aty_measure_echo_meter_tv_start_record));
        device.await(command(MINTTI, 3, 0));

        // the sound is kept in a file named after the measurement
        File file = new File(StethoscopeConfig.RECORD_WAVE_DATA_FILE_PATH + screen.presenter.getMeasureDataBean().getUuid());
        // The file grows while the screen writes it, so its length is polled until it reaches all
        // 3200 bytes before it is read.
        TestServer.waitFor(() -> file.length() == sound.length);
        assertArrayEquals(sound, Files.readAllBytes(file.toPath()));

        // A press after completion offers re-recording and reveals the play button.
        click(screen, R.id.aty_measure_echo_meter_tv_start_record);
        assertEquals("re_recording", text(R.id.aty_measure_echo_meter_tv_start_record));
        View play = screen.findViewById(R.id.aty_measure_echo_meter_tv_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        click(play);
        // Playback first shows the playing-time label. When it ends, the play button goes back to
        // its idle label and recording is enabled again.
        TestServer.waitFor(() -> "the_playing_time".equals(text(R.id.aty_measure_echo_meter_tv_record_duration)));
        TestServer.waitFor(() -> "play".equals(text(R.id.aty_measure_echo_meter_tv_play)));
        assertTrue(screen.findViewById(R.id.aty_measure_echo_meter_tv_start_record).isEnabled());
    }

    /**
     * Throws if the id is missing or the view is not a TextView.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
