/*
 * Runs the heart-sound measurement screen: it builds a presenter around a fresh data bean, fills
 * the views and click listeners, and starts wave audio. Public methods such as recordStart,
 * playAudio, recordComplete and showWave update the views for each recording or playback state.
 * onClick reads the record and play button labels to choose what to ask the presenter for, so
 * those labels double as state. Samples bound for the wave view pass through a single-thread
 * executor, and onDestroy stops the wave thread, the audio and the executor before destroying the
 * presenter.
 */
package com.dw.chopsticksdoctor.ksutils.echometer;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.ksutils.MeasureDataBean;
import com.veldevio.util.UiUtils;
import com.veldevio.util.constant.StethoscopeConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 心音图测量页面
 */
public class MeasureEchoMeterActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "EchoMeterActivity";
    TextView tvBack;
    TextView tvRate;
    TextView tvMode;
    TextView tvSwitchMode;
    EchometerWaveView waveView;
    TextView tvDuration;
    TextView tvStartRecord;
    TextView tvPlay;

    private MeasureDataBean measureDataBean;
    /**
     * One worker, so sample batches reach the wave view in the order they were submitted and off
     * the caller's thread.
     */
    private ExecutorService singleThread = Executors.newSingleThreadExecutor();
    EchoMeterPresenterImpl presenter;
    /**
     * 接收到的数据，每间隔一定的点数绘制一个点
     */
    private static final int POINT_DURATION = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_measure_echo_meter);
        // Must come before initView, which uses the bound views; the presenter is built before
        // initView because the button setup asks it whether recorded data exists.
        ButterKnife.bind(this);
        measureDataBean = new MeasureDataBean();
        presenter = new EchoMeterPresenterImpl ( this);
        presenter.initEchoMeter(measureDataBean);
        initView();
        initEvent();
        presenter.playWaveAudio();
        UiUtils.startAppDevice(getApplication());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the wave view also empties its sample queue before audio and the presenter are
        // shut down.
        waveView.stopThread();
        presenter.stopWaveAudio();
        singleThread.shutdownNow();

        presenter.destroy();
    }

    /**
     * 初始化各种View
     */
    private void initView() {
        initText();
        initPlayButtonStatus();
        initRecordButtonStatus();
    }

    /**
     * 初始化各种监听
     */
    private void initEvent() {
        tvSwitchMode.setOnClickListener(this);
        tvStartRecord.setOnClickListener(this);
        tvPlay.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    /**
     * 初始化 文字
     */
    private void initText() {
        tvRate.setText("0");
        tvDuration.setText("the_recording_time");
    }

    /**
     * 初始化 播放和停止播放 按钮
     */
    private void initPlayButtonStatus() {
        // The play button is shown only when the presenter reports recorded data.
        boolean hasRData = presenter.hasRecordData();
        tvPlay.setVisibility(hasRData ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化 开始录音和重新录音 按钮
     */
    private void initRecordButtonStatus() {
        tvStartRecord.setActivated(false);
        if (measureDataBean != null) {
            boolean hasRData = presenter.hasRecordData();
            tvStartRecord.setText(hasRData ? "re_recording" : "start_recording");
        } else {
            tvStartRecord.setText("start_recording");
        }
    }

    /**
     * 重置波形图
     */
    private void resetWave() {
        // Stops drawing and clears samples and buffers, then restarts; if the old drawing thread
        // has not exited yet, startThread lets it keep running instead of starting another.
        waveView.stopThread();
        waveView.resetData();
        waveView.resetCanvas();
        waveView.startThread();
    }

    /**
     * 心音图没有连接
     */
    public void echoMeterDisconnect() {
        presenter.showShortToastSafe("echo_meter_disconnect");
        initView();
    }

    /**
     * 开始播放录音
     */
    public void playAudio() {
        // Recording is locked out during playback, and the "stop" label makes the next tap on the
        // play button stop it.
        tvStartRecord.setEnabled(false);
        resetWave();
        initText();
        tvPlay.setText("stop");
        setPlayDuration(0);
    }

    /**
     * 显示波形
     */
    public void showWave(final short[] waveData) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // Starts at index 3 and takes every fifth value: a 20-sample array yields indices
                // 3, 8, 13 and 18. Because the view then queues one in ten of these, about one
                // input sample in 50 is drawn.
                for (int i = 3; i < waveData.length; i += POINT_DURATION) {
                    final short waveValue = waveData[i];
                    waveView.addData(waveValue);
                }
            }
        });
    }

    /**
     * 刷新心率
     */
    public void setHeartRate(int heartRate) {
        tvRate.setText(String.valueOf(heartRate));
    }

    /**
     * 刷新录音时间
     */
    public void setRecordDuration(int recordDuration) {
        tvDuration.setText("the_recording_time");
    }

    /**
     * 刷新播放时间
     */
    public void setPlayDuration(int recordDuration) {
        tvDuration.setText("the_playing_time");
    }

    /**
     * 录音开始
     */
    public void recordStart() {
        // The "stop_recording" label routes the next tap on the record button to recordStop.
        resetWave();
        tvPlay.setVisibility(View.GONE);
        tvStartRecord.setText("stop_recording");
        setRecordDuration(0);
    }

    /**
     * 录音结束
     */
    public void recordComplete() {
        // The "complete" label makes the next tap call initView, which restores the start label.
        tvStartRecord.setActivated(true);
        tvStartRecord.setText("complete");
        tvPlay.setVisibility(View.GONE);
    }

    /**
     * 停止播放录音
     */
    public void stopPlayAudio() {
        tvStartRecord.setEnabled(true);
        tvPlay.setText("play");
    }

    /**
     * 设置听诊模式
     */
    public void refreshMode(StethoscopeConfig.EchoMode mode) {
        // Any other mode leaves the label unchanged.
        switch (mode) {
            case MODE_BELL_ECHO:
                tvMode.setText("heart_sound_mode");
                break;
            case MODE_DIAPHRAGM_ECHO:
                tvMode.setText("lung_sound_pattern");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aty_measure_echo_meter_tv_start_record:
                final String str_startRecord = tvStartRecord.getText().toString();
                // Record button: "stop_recording" stops, "complete" resets the views, and any
                // other label starts a new recording.
                if ("stop_recording".equals(str_startRecord)) {
                    presenter.recordStop();
                } else if ("complete".equals(str_startRecord)) {
                    initView();
                } else {
                    presenter.recordStart();
                }
                break;
            case R.id.aty_measure_echo_meter_tv_switch_mode:
                presenter.switchMode();
                break;
            case R.id.aty_measure_echo_meter_tv_play:
                final String str_play = tvPlay.getText().toString();
                // Any play label other than "play" stops playback.
                if ("play".equals(str_play)) {
                    presenter.playRecordAudio();
                } else {
                    presenter.recordAudioStopPlay();
                }
                break;
            case R.id.aty_measure_echo_meter_tv_back:
                finish();
                break;
        }
    }
}
