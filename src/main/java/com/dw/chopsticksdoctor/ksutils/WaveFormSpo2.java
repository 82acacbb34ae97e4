/*
 * Draws a scrolling pulse-oximetry waveform from a stream of byte samples. setData can be called
 * from any thread: it appends samples to a ring buffer under the view's lock and schedules at most
 * one redraw per frame interval. onDraw, under the same lock, takes the newest samples that fit
 * the width at a fixed paper speed, scales them to the lowest and highest visible values, and
 * strokes them as one path. setSampleRate resets the buffer and changes the horizontal spacing.
 */
package com.dw.chopsticksdoctor.ksutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 血氧容积波：每个字节一个采样（0～255），以 25mm/s 绘制最近的数据，按可见数据的高低自动缩放，最新的点在右端。
 */
public class WaveFormSpo2 extends View {
    private static final float SPEED_MM_S = 25f;
    private static final int SECONDS = 10;
    private static final int FRAME_MS = 40;

    private int sampleRate = 125;
    /**
     * Ring buffer holding ten seconds of samples, 1250 at the default 125 Hz; count keeps rising
     * and is reduced modulo the length on each access.
     */
    private int[] samples = new int[sampleRate * SECONDS];
    private int count;
    private final float pxPerMm;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Set when a redraw is queued; redraw clears it on the UI thread, so a burst of setData calls
     * within one frame interval leads to a single invalidate.
     */
    private volatile boolean redrawPosted;
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            redrawPosted = false;
            invalidate();
        }
    };

    public WaveFormSpo2(Context context) {
        this(context, null);
    }

    public WaveFormSpo2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pxPerMm = getResources().getDisplayMetrics().xdpi / 25.4f;
        setBackgroundColor(Color.BLACK);
        wavePaint.setColor(0xFF00E5FF);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(2);
    }

    /**
     * 采样率（Hz），清空已有数据
     */
    public synchronized void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        samples = new int[sampleRate * SECONDS];
        count = 0;
        invalidate();
    }

    public void setData(byte[] wave) {
        synchronized (this) {
            for (byte b : wave) {
                // The mask turns the signed byte into 0..255, so byte -1 is stored as 255.
                samples[count % samples.length] = b & 0xFF;
                count++;
            }
        }
        if (!redrawPosted) {
            redrawPosted = true;
            postDelayed(redraw, FRAME_MS);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // With xdpi 254, pxPerMm is 10 and pxPerSample is 25 * 10 / 125 = 2 px.
        float pxPerSample = SPEED_MM_S * pxPerMm / sampleRate;
        // n is capped by the samples received, the buffer size and how many fit the width: a 1080
        // px wide view at 2 px per sample shows 540.
        int n = Math.min(Math.min(count, samples.length), (int) (width / pxPerSample));
        if (n < 2) {
            return;
        }
        int first = count - n;
        int min = 255;
        int max = 0;
        for (int i = first; i < count; i++) {
            min = Math.min(min, samples[i % samples.length]);
            max = Math.max(max, samples[i % samples.length]);
        }
        // The visible minimum sits at 90% of the height and the maximum at 10%; the floor of 1
        // keeps a flat signal from dividing by zero.
        float scale = height * 0.8f / Math.max(max - min, 1);
        float bottom = height * 0.9f;
        path.reset();
        for (int i = 0; i < n; i++) {
            // The newest sample lands one step left of the right edge and the oldest n steps left
            // of it.
            float x = width - (n - i) * pxPerSample;
            float y = bottom - (samples[(first + i) % samples.length] - min) * scale;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, wavePaint);
    }
}
