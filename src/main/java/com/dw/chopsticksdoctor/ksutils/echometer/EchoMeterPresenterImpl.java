/*
 * Runs stethoscope recording and playback for the measurement screen. The listener registered in
 * the constructor streams incoming wave chunks to the audio player and the view, and while
 * recording it appends them to waveCache. recordStop or the 30-second timer saves the cache
 * through saveToDb to a file named by the bean's uuid. PlayRecordRunnable later replays the cache
 * or the file in timed 1600-byte slices. Callers must call initEchoMeter (sets the bean) and
 * playWaveAudio (creates the player) first, because most paths return early without them. The
 * flags and the cache are shared between the device callback, several single-thread executors and
 * the UI thread, and destroy shuts all of them down.
 */
package com.dw.chopsticksdoctor.ksutils.echometer;

import android.content.ComponentName;
import android.widget.Toast;

import com.dw.chopsticksdoctor.ksutils.MeasureDataBean;
import com.dw.chopsticksdoctor.ksutils.util.AudioTrackPlayer;
import com.veldevio.net.EchoDeviceManagerServerEncoder;
import com.veldevio.util.UiUtils;
import com.veldevio.util.constant.StethoscopeConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 心音测量
 */
public class EchoMeterPresenterImpl {

    private static final String TAG = EchoMeterPresenterImpl.class.getSimpleName();

    /**
     * Bytes sent to the player on each playback tick, which is 800 16-bit samples after
     * bytesToShort.
     */
    private static final int DATA_LENGTH_ONCE = 1600;
    /**
     * Recording limit in seconds; the one-second timer in recordStart compares its tick count
     * against it.
     */
    private static final int RECORD_DURATION = 30;
    public MeasureEchoMeterActivity view;
    /**
     * Set by recordStart and cleared by recordStop or a disconnect; wave chunks are ignored while
     * it is false.
     */
    private boolean recording = false;
    /**
     * 记录开始/结束的时间
     */
    private long startRecordTime = 0;
    /**
     * Set in recordStop; saveToDb subtracts startRecordTime to get the recording length in
     * milliseconds.
     */
    private long endRecordTime = 0;

    /**
     * 存储接收到波形，在写入文件时直接写入
     */
    private byte[] waveCache;
    /**
     * 是否正在播放录音
     */
    private boolean audioPlaying = false;
    /**
     * 当前模式
     * 默认用听诊器模式 {@link StethoscopeConfig.EchoMode}
     */
    private StethoscopeConfig.EchoMode currentMode = StethoscopeConfig.EchoMode.MODE_BELL_ECHO;
    /**
     * 定时器，用于计时
     */
    private ScheduledExecutorService timeThread = Executors.newScheduledThreadPool(1);
    private ScheduledFuture recordFuture;
    private Future setWaveDataFuture;
    /**
     * Seconds elapsed in the current recording, counted by the recordFuture timer.
     */
    private int duration = 0;
    private ExecutorService saveToDbSingleThread = Executors.newSingleThreadExecutor();
    /**
     * A single thread makes the cache appends from setWaveData run one at a time, in arrival
     * order.
     */
    private ExecutorService setWaveDataSingleThread = Executors.newSingleThreadExecutor();
    private ExecutorService playRecordSingleThread = Executors.newSingleThreadExecutor();
    private PlayRecordRunnable playRecordRunnable;
    private Future playRecordFuture;
    private ExecutorService writeAudioSingleThread = Executors.newSingleThreadExecutor();
    private Future writeAudioFuture;
    private AudioTrackPlayer audioTrackPlayer;
    private MeasureDataBean measureDataBean;
    private long lastSwitchModeTime = 0;

    /**
     * Registers the device listener that drives recording, heart-rate display and disconnect
     * handling; only keys 2101, 2102 and 32 are acted on.
     */
    public EchoMeterPresenterImpl(MeasureEchoMeterActivity view) {
        this.view = view;
        UiUtils.setAppDeviceListen(new UiUtils.AppDeviceListen() {
            @Override
            public void sendWave(final int key, final byte[] value) {
                if (view == null) {
                    return;
                }
                switch (key) {
                    // Wave chunks are dropped during playback and when not recording, so replayed
                    // audio is never appended to the cache.
                    case 2101:
                        if (audioPlaying) {
                            return;
                        }
                        if (!recording) {
                            return;
                        }
                        // The clock starts at the first chunk, not at recordStart, so the saved
                        // duration covers only time with data.
                        if (startRecordTime == 0) {
                            startRecordTime = System.currentTimeMillis();
                        }
                        // The chunk is queued for both the speaker and the view and for the cache;
                        // each runs on its own executor.
                        writeAudioData(value);
                        setWaveData(value);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void sendTrend(final int key, final int value) {
                if (view == null) {
                    return;
                }
                switch (key) {
                    case 2102:
                        if (audioPlaying) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Integer division, so a trend value of 7550 shows as 75.
                                view.setHeartRate(value / 100);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void sendParaStatus(String key, String value) {
            }

            @Override
            public void send12LeadDiaResult(byte[] result) {
            }

            @Override
            public void sendConfig(final int key, final int value) {
                if (view == null) {
                    return;
                }
                switch (key) {
                    case 32:
                        // A non-zero value stops playback, recording, the second timer and pending
                        // cache appends, then tells the view the device is gone.
                        if (value != 0) {
                            stopPlayRecordThread();
                            audioPlaying = false;
                            recording = false;
                            if (recordFuture != null) {
                                recordFuture.cancel(true);
                            }
                            if (setWaveDataFuture != null) {
                                setWaveDataFuture.cancel(true);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.echoMeterDisconnect();
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void sendImmuneData(int d5, String criticalScore, String immuneScore, String d8, String sendValue, String s) {
            }

            @Override
            public void sendPersonalDetail(String immune, String energy, int codeStatus, int age, String gender, String autograph, String auth, String uid) {
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        });
    }

    /**
     * Decodes little-endian signed 16-bit samples; an odd trailing byte is dropped.
     */
    private short[] bytesToShort(byte[] data) {
        short[] shorts = new short[data.length / 2];
        for (int i = 0; i < shorts.length; i++) {
            // Low byte first: bytes 0x34, 0x12 give 0x1234; the high byte keeps its sign, so 0x00,
            // 0xFF gives -256.
            int res = ((int) data[i * 2] & 0xff) | ((int) data[i * 2 + 1] << 8 & 0xff00);
            shorts[i] = (short) res;
        }
        return shorts;
    }

    /**
     * Without a bean nothing is cached, so a recording made before initEchoMeter cannot be saved
     * or replayed.
     */
    private void setWaveData(final byte[] data) {
        if (measureDataBean == null) {
            return;
        }
        setWaveDataFuture = setWaveDataSingleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Builds a new array of old cache plus chunk, e.g. 3200 cached bytes plus 1600
                // gives 4800, and swaps it in.
                final int cacheLength = waveCache != null ? waveCache.length : 0;
                byte[] temp = new byte[data.length + cacheLength];
                if (cacheLength > 0) {
                    System.arraycopy(waveCache, 0, temp, 0, cacheLength);
                }
                System.arraycopy(data, 0, temp, cacheLength, data.length);
                waveCache = temp;
            }
        });

    }

    private void stopPlayRecordThread() {
        if (playRecordRunnable != null) {
            playRecordRunnable.stopRun();
        }
        if (playRecordFuture != null) {
            playRecordFuture.cancel(true);
        }
    }

    /**
     * Writes one recording to the file RECORD_WAVE_DATA_FILE_PATH plus the bean's uuid and stores
     * its length on the bean; empty data, a missing bean or zero duration write nothing.
     */
    private static class SaveToDbRunnable implements Runnable {

        private byte[] bytes;
        private MeasureDataBean dataBean;
        private long recordDuration;

        SaveToDbRunnable(MeasureDataBean dataBean, byte[] bytes, long recordDuration) {
            this.recordDuration = recordDuration;
            this.dataBean = dataBean;
            // Takes its own copy, so a later swap of waveCache cannot change what gets written.
            this.bytes = new byte[bytes.length];
            System.arraycopy(bytes, 0, this.bytes, 0, bytes.length);
        }

        @Override
        public void run() {
            if (bytes == null || bytes.length == 0) {
                return;
            }
            if (dataBean == null) {
                return;
            }
            final long duration = recordDuration;
            if (duration == 0) {
                return;
            }
            String uuid = dataBean.getUuid();
            String filePath = StethoscopeConfig.RECORD_WAVE_DATA_FILE_PATH + uuid;
            try {
                // Stored in milliseconds; PlayRecordRunnable reads it back as milliseconds to pace
                // playback.
                dataBean.setEchometerRecordTime((int) duration);
                dataBean.setHaveData(true);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            File file = new File(filePath);
            // An old file for the same uuid is removed before rewriting; otherwise the parent
            // directory is created, and if that fails nothing is saved.
            if (file.exists()) {
                file.delete();
            } else {
                // Drops the last character of the path constant to get the directory, which relies
                // on the constant ending in a separator.
                String path = StethoscopeConfig.RECORD_WAVE_DATA_FILE_PATH.substring(0, StethoscopeConfig.RECORD_WAVE_DATA_FILE_PATH.length() - 1);
                File dir = new File(path);
                if (!dir.exists()) {
                    boolean mkSuccess = dir.mkdirs();
                    if (!mkSuccess) {
                        return;
                    }
                }
            }
            FileChannel channel = null;
            try {
                channel = new FileOutputStream(filePath).getChannel();
                channel.write(ByteBuffer.wrap(bytes));
                // Forces the bytes to storage before the channel closes.
                channel.force(true);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Replays the saved recording on its own scheduler, holding the presenter only weakly so a
     * destroyed screen can be collected.
     */
    private static class PlayRecordRunnable implements Runnable {

        private ScheduledFuture scheduledFuture;
        /**
         * Shut down by destroy; stopRun only cancels the current schedule.
         */
        private ScheduledExecutorService scheduled = Executors.newScheduledThreadPool(1);

        private int playedLength = 0;
        private int sendDataLengthOnce = DATA_LENGTH_ONCE;
        private boolean isLastTime = false;
        private int threadRunTimes = 0;
        private WeakReference<EchoMeterPresenterImpl> reference;

        PlayRecordRunnable(EchoMeterPresenterImpl echoMeterPresenter) {
            reference = new WeakReference<>(echoMeterPresenter);
        }

        void stopRun() {
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
            }
        }

        @Override
        public void run() {
            if (reference == null) {
                return;
            }
            final EchoMeterPresenterImpl impl = reference.get();
            if (impl == null) {
                return;
            }
            if (impl.audioTrackPlayer == null) {
                return;
            }
            final MeasureDataBean dataBean = impl.measureDataBean;
            if (dataBean == null) {
                impl.showShortToastSafe("can_not_get_measure_data");
                return;
            }
            if (!impl.hasRecordData()) {
                impl.showShortToastSafe("没有录制过听诊器数据");
                return;
            }
            try {
                final byte[] data = impl.getRecordData();
                if (data == null || data.length == 0) {
                    impl.showShortToastSafe("没有录制过听诊器数据");
                    return;
                }
                int duration = dataBean.getEchometerRecordTime();
                if (duration == 0) {
                    impl.showShortToastSafe("没有录制过听诊器数据");
                    return;
                }

                // Set before scheduling so the device callbacks ignore live data during playback.
                impl.audioPlaying = true;
                sendDataLengthOnce = DATA_LENGTH_ONCE;
                // Spreads the recording over its real length: 960000 bytes and 30000 ms give 600
                // ticks of 30000000 / 600 = 50000 microseconds.
                final int times = data.length / sendDataLengthOnce;
                // Fewer than 1600 bytes gives zero ticks, and the division by zero is caught
                // below, which shows the failure toast.
                final int timeOnce = (int) (TimeUnit.MILLISECONDS.toMicros(duration) / times);
                playedLength = 0;
                threadRunTimes = 0;
                isLastTime = false;
                impl.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        impl.view.playAudio();
                    }
                });
                // Clears queued player data, then cancels the last queued live write so old audio
                // does not mix into the replay.
                impl.audioTrackPlayer.resetData();
                if (impl.writeAudioFuture != null) {
                    impl.writeAudioFuture.cancel(true);
                }
                // The first tick runs immediately; later ticks follow every timeOnce microseconds.
                scheduledFuture = scheduled.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the schedule once the presenter or its view is gone.
                        final EchoMeterPresenterImpl presenter = reference.get();
                        if (presenter == null || presenter.view == null) {
                            if (scheduledFuture != null) {
                                scheduledFuture.cancel(true);
                            }
                            return;
                        }
                        threadRunTimes++;
                        // Elapsed seconds shown to the user: at 50000 microseconds per tick, tick
                        // 600 shows 30.
                        final int playTime = timeOnce * threadRunTimes / 1000 / 1000;
                        presenter.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                presenter.view.setPlayDuration(playTime);
                            }
                        });
                        // The last tick sends every remaining byte: 961000 bytes over 600 ticks
                        // leave 2600 bytes for tick 600 instead of 1600.
                        if (threadRunTimes >= times) {
                            sendDataLengthOnce = data.length - playedLength;
                            isLastTime = true;
                        }
                        byte[] sendData = new byte[sendDataLengthOnce];
                        System.arraycopy(data, playedLength, sendData, 0, sendDataLengthOnce);
                        playedLength += sendDataLengthOnce;
                        presenter.writeAudioData(sendData);
                        if (isLastTime) {
                            presenter.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.view.setPlayDuration(playTime);
                                }
                            });
                            presenter.recordAudioStopPlay();
                            if (scheduledFuture != null) {
                                scheduledFuture.cancel(true);
                            }
                        }
                    }
                }, 0, timeOnce, TimeUnit.MICROSECONDS);
            } catch (Exception e) {
                // Any failure, including a zero period rejected by the scheduler, shows a toast
                // and resets playback state.
                e.printStackTrace();
                impl.showShortToastSafe("播放失败");
                impl.recordAudioStopPlay();
            }
        }
    }

    /**
     * Converts a chunk to samples, then on one ordered thread passes them to the view's waveform
     * and to the player; nothing happens before playWaveAudio has created the player.
     */
    private void writeAudioData(final byte[] data) {
        if (audioTrackPlayer == null) {
            return;
        }
        writeAudioFuture = writeAudioSingleThread.submit(new Runnable() {
            @Override
            public void run() {
                short[] shorts = bytesToShort(data);
                view.showWave(shorts);
                audioTrackPlayer.writeData(shorts);
            }
        });
    }

    /**
     * Posts to the activity's UI thread and does nothing without a view.
     */
    private void runOnUiThread(Runnable runnable) {
        if (view != null && runnable != null) {
            view.runOnUiThread(runnable);
        }
    }

    /**
     * Stops device data and playback, then ends every executor; the cache and save executors use
     * shutdown so queued appends and file writes still finish.
     */
    public void destroy() {
        EchoDeviceManagerServerEncoder.sendMinttiConfig(StethoscopeConfig.ReceiveData.STOP);
        stopPlayRecordThread();
        if (playRecordRunnable != null) {
            playRecordRunnable.scheduled.shutdownNow();
        }
        playRecordSingleThread.shutdownNow();
        timeThread.shutdownNow();
        setWaveDataSingleThread.shutdown();
        saveToDbSingleThread.shutdown();
        writeAudioSingleThread.shutdownNow();
        if (audioTrackPlayer != null) {
            audioTrackPlayer.release();
        }
    }

    public MeasureDataBean getMeasureDataBean() {
        return measureDataBean;
    }

    /**
     * 获取录制过的数据
     *
     * @return null/byte[]
     */
    public byte[] getRecordData() {
        if (measureDataBean == null) {
            return null;
        }
        if (!hasRecordData()) {
            return null;
        }
        // The in-memory cache wins over the file, so a just-finished recording can be replayed
        // before its save completes.
        if (waveCache != null && waveCache.length > 0) {
            return waveCache;
        }
        String uuid = measureDataBean.getUuid();
        String path = StethoscopeConfig.RECORD_WAVE_DATA_FILE_PATH + uuid;
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            long size = inputStream.getChannel().size();
            if (size == 0) {
                return null;
            }
            // Sizes the buffer from available() and reads once; the result is kept as the cache
            // for later calls.
            byte[] bytes = new byte[inputStream.available()];
            int read = inputStream.read(bytes);
            if (read <= 0) {
                return null;
            }
            waveCache = bytes;
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 检测是否有录制过数据
     *
     * @return true/false
     */
    public boolean hasRecordData() {
        if (measureDataBean == null) {
            return false;
        }
        // True with a non-empty cache or an existing file for the bean's uuid; the file's contents
        // are not checked.
        if (waveCache != null && waveCache.length > 0) {
            return true;
        }
        String uuid = measureDataBean.getUuid();
        String path = StethoscopeConfig.RECORD_WAVE_DATA_FILE_PATH + uuid;
        File file = new File(path);
        return file.exists();
    }

    /**
     * Keeps the bean whose uuid names the saved file and sends the current mode to the device.
     */
    public void initEchoMeter(MeasureDataBean data) {
        if (view == null) {
            return;
        }
        this.measureDataBean = data;
        EchoDeviceManagerServerEncoder.sendMinttiConfig(currentMode);
    }

    /**
     * Creates the player on first use; every later call reuses it.
     */
    public void playWaveAudio() {
        if (audioTrackPlayer == null) {
            audioTrackPlayer = new AudioTrackPlayer();
        }
        audioTrackPlayer.play();
    }

    /**
     * Requires a view, a bean and a player created earlier by playWaveAudio.
     */
    public void playRecordAudio() {
        if (view == null) {
            return;
        }
        if (measureDataBean == null) {
            return;
        }
        if (audioTrackPlayer == null) {
            return;
        }
        playWaveAudio();
        // One runnable is reused; a replay already running is cancelled before the new one is
        // queued.
        if (playRecordRunnable == null) {
            playRecordRunnable = new PlayRecordRunnable(this);
        } else {
            playRecordRunnable.stopRun();
        }
        playRecordFuture = playRecordSingleThread.submit(playRecordRunnable);
    }

    public void saveToDb() {
        if (measureDataBean == null) {
            return;
        }
        // Milliseconds from the first chunk to recordStop; startRecordTime is reset so the next
        // recording starts a new clock.
        final long duration = endRecordTime - startRecordTime;
        startRecordTime = 0;
        if (duration == 0) {
            return;
        }
        final MeasureDataBean dataBean = measureDataBean;
        // Only the last append future is kept; on a single-thread executor all earlier appends
        // have finished when it completes.
        final Future pendingWave = setWaveDataFuture;
        saveToDbSingleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Waits for the queued appends, so the cache holds every chunk of this recording.
                if (pendingWave != null) {
                    try {
                        // A cancelled or failed append throws here; the error is logged and saving
                        // goes on with what the cache holds.
                        pendingWave.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (waveCache == null || waveCache.length == 0) {
                    return;
                }
                // Runs inline on the save thread, so saves run one after another.
                new SaveToDbRunnable(dataBean, waveCache, duration).run();
            }
        });
    }

    /**
     * Starts a new recording unless a replay is running: clears the cache and counter, asks the
     * device to send data, starts the player and a one-second timer.
     */
    public void recordStart() {
        if (view == null) {
            return;
        }
        if (audioPlaying) {
            return;
        }
        duration = 0;
        waveCache = null;
        EchoDeviceManagerServerEncoder.sendMinttiConfig(StethoscopeConfig.ReceiveData.START);
        // Cancels an append still queued from the previous recording so it cannot land in the
        // cleared cache.
        if (setWaveDataFuture != null) {
            setWaveDataFuture.cancel(true);
        }
        recording = true;
        playWaveAudio();
        startRecordTime = 0L;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.recordStart();
            }
        });
        if (recordFuture != null) {
            recordFuture.cancel(true);
        }
        // First tick after one second; each tick updates the view's counter.
        recordFuture = timeThread.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                duration++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setRecordDuration(duration);
                    }
                });
                // At 30 ticks the recording stops itself, so recordStop runs on the timer thread.
                if (duration >= RECORD_DURATION) {
                    recordStop();
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * Can be called by the user or by the timer; it stops the device stream before saving.
     */
    public void recordStop() {
        recording = false;
        endRecordTime = System.currentTimeMillis();
        if (recordFuture != null) {
            recordFuture.cancel(true);
        }
        EchoDeviceManagerServerEncoder.sendMinttiConfig(StethoscopeConfig.ReceiveData.STOP);
        // Runs even if the view is gone, so a finished recording is still written.
        saveToDb();
        if (view == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.recordComplete();
            }
        });
    }

    public void stopWaveAudio() {
        if (audioTrackPlayer != null) {
            audioTrackPlayer.stop();
        }
    }

    /**
     * Cancels the replay schedule and clears audioPlaying, which lets live data through again.
     */
    public void recordAudioStopPlay() {
        if (view == null) {
            return;
        }
        stopPlayRecordThread();
        audioPlaying = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.stopPlayAudio();
            }
        });
    }

    public void switchMode() {
        if (view == null) {
            return;
        }
        // Alternates between the two modes; the new mode is sent to the device before currentMode
        // changes.
        StethoscopeConfig.EchoMode mode = (currentMode == StethoscopeConfig.EchoMode.MODE_BELL_ECHO) ? StethoscopeConfig.EchoMode.MODE_DIAPHRAGM_ECHO : StethoscopeConfig.EchoMode.MODE_BELL_ECHO;
        EchoDeviceManagerServerEncoder.sendMinttiConfig(mode);
        currentMode = mode;
        if (view == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.refreshMode(currentMode);
            }
        });
    }

    /**
     * Shows a short toast on the UI thread; it can be called from worker threads and does nothing
     * without a view.
     */
    public void showShortToastSafe(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(view, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
