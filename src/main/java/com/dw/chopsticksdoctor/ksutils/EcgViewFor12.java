/*
 * Shows 12 leads live. addEcgData writes each sample into that lead's ring buffer while holding
 * the samples lock, and schedules at most one redraw per frame through the redrawPosted flag.
 * onDraw takes the same lock, draws a grid from the screen's xdpi, then draws each lead's newest
 * points so they end at the right edge of its cell. Height is scaled by the fixed gain, or in auto
 * mode by the min and max of the samples shown. The public constants are also read by
 * EcgReportDrawable.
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
 * 12导联心电实时波形：两列六行（I、II、III、aVR、aVL、aVF / V1～V6），按走纸速度（mm/s）和增益
 * （×10mm/mV，-1000 为自动）绘制每个导联最近的数据，最新的点在右端。
 */
public class EcgViewFor12 extends View {
    /**
     * 每导联采样率（Hz）、12位采样的基线值和每毫伏对应的采样单位
     */
    public static final int SAMPLE_RATE = 500;
    public static final int BASELINE = 2048;
    public static final float UNITS_PER_MV = 200f;
    public static final String[] LEAD_NAMES = {"I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6"};
    private static final float AUTO_GAIN = -1000;
    /**
     * Ten seconds per lead: 5000 entries each.
     */
    private static final int BUFFER_SIZE = SAMPLE_RATE * 10;
    /**
     * The first sample after a frame schedules the next redraw 40 ms later, so redraws run at most
     * about 25 times a second however fast data arrives.
     */
    private static final int FRAME_MS = 40;

    private final int[][] samples = new int[12][BUFFER_SIZE];
    /**
     * 每个导联累计收到的点数
     */
    private final int[] counts = new int[12];
    private float waveSpeed = 25f;
    private float waveGain = 1f;
    private final float pxPerMm;
    private final Paint gridPaint = new Paint();
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Volatile so a flag set on a data thread is seen by the UI thread's redraw. Clearing it
     * before invalidate lets the next sample schedule the next frame.
     */
    private volatile boolean redrawPosted;
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            redrawPosted = false;
            invalidate();
        }
    };

    public EcgViewFor12(Context context) {
        this(context, null);
    }

    public EcgViewFor12(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixels per millimetre from the horizontal density; heights use the same value.
        pxPerMm = getResources().getDisplayMetrics().xdpi / 25.4f;
        setBackgroundColor(Color.BLACK);
        gridPaint.setColor(0xFF1F3A1F);
        wavePaint.setColor(0xFF33FF66);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(2);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param leadType 导联 1～12
     * @param signal   采样值 0～4095
     */
    public void addEcgData(int leadType, int signal) {
        if (leadType < 1 || leadType > 12) {
            return;
        }
        synchronized (samples) {
            int lead = leadType - 1;
            // The running count picks the ring slot: count 5003 writes slot 3, overwriting the
            // oldest sample.
            samples[lead][counts[lead] % BUFFER_SIZE] = signal;
            counts[lead]++;
        }
        if (!redrawPosted) {
            redrawPosted = true;
            postDelayed(redraw, FRAME_MS);
        }
    }

    /**
     * 走纸速度 mm/s
     */
    public void setWaveSpeed(float waveSpeed) {
        this.waveSpeed = waveSpeed;
        invalidate();
    }

    /**
     * 增益（倍数，1 = 10mm/mV），-1000 为自动增益
     */
    public void setWaveGain(float waveGain) {
        this.waveGain = waveGain;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float grid = 5 * pxPerMm;
        for (float x = 0; x < width; x += grid) {
            canvas.drawLine(x, 0, x, height, gridPaint);
        }
        for (float y = 0; y < height; y += grid) {
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        float colWidth = width / 2f;
        float rowHeight = height / 6f;
        float pxPerSample = waveSpeed * pxPerMm / SAMPLE_RATE;
        synchronized (samples) {
            for (int lead = 0; lead < 12; lead++) {
                float left = (lead / 6) * colWidth;
                float top = (lead % 6) * rowHeight;
                canvas.drawText(LEAD_NAMES[lead], left + 4, top + textPaint.getTextSize(), textPaint);
                // The number of points shown is limited by samples received, buffer size and
                // column width. Example: 10 px/mm at 25 mm/s gives 0.5 px per sample, so a 600 px
                // column shows at most 1200 samples, which is 2.4 s.
                int n = Math.min(Math.min(counts[lead], BUFFER_SIZE), (int) (colWidth / pxPerSample));
                if (n < 2) {
                    continue;
                }
                // first is a running count, not a slot; every read applies % BUFFER_SIZE.
                int first = counts[lead] - n;
                float center = BASELINE;
                // At gain 1 this maps 200 units, which is 1 mV, to 10 mm, so a sample 200 above
                // the baseline is drawn 10 mm above the middle line.
                float scale = 10 * waveGain * pxPerMm / UNITS_PER_MV;
                if (waveGain == AUTO_GAIN) {
                    int min = Integer.MAX_VALUE;
                    int max = Integer.MIN_VALUE;
                    for (int i = first; i < counts[lead]; i++) {
                        int s = samples[lead][i % BUFFER_SIZE];
                        min = Math.min(min, s);
                        max = Math.max(max, s);
                    }
                    center = (max + min) / 2f;
                    // In auto mode the range shown fills 80% of the row height around its own
                    // midpoint; Math.max(…, 1) prevents a division by zero when the line is flat.
                    scale = rowHeight * 0.8f / Math.max(max - min, 1);
                }
                float midY = top + rowHeight / 2;
                path.reset();
                for (int i = 0; i < n; i++) {
                    // The newest point (i = n − 1) lands one sample step left of the cell's right
                    // edge, and the oldest lands n steps left of it.
                    float x = left + colWidth - (n - i) * pxPerSample;
                    float y = midY - (samples[lead][(first + i) % BUFFER_SIZE] - center) * scale;
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                canvas.save();
                canvas.clipRect(left, top, left + colWidth, top + rowHeight);
                canvas.drawPath(path, wavePaint);
                canvas.restore();
            }
        }
        String info = waveSpeed + "mm/s  " + (waveGain == AUTO_GAIN ? "自动增益" : (10 * waveGain) + "mm/mV");
        canvas.drawText(info, 4, height - 4, textPaint);
    }
}
