/*
 * Fixes the calls every waveform view must answer: starting and stopping its thread, clearing
 * data, taking samples tagged with a group number, and setting wave speed and gain.
 */
package com.dw.chopsticksdoctor.ksutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 波形 SurfaceView 的基类：子类在自己的线程里绘制加入的数据
 */
public abstract class BaseEcgView extends SurfaceView {

    public BaseEcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void startThread();

    public abstract void stopThread();

    public abstract void resetData();

    public abstract void addEcgData(int data, int dataGroup);

    public abstract void setWaveSpeed(float waveSpeed);

    public abstract void setWaveGain(float gain);
}
