/*
 * Turns one 12-lead recording into a printable Drawable. The constructor decodes each lead's text
 * into samples once, and draw() only renders them: grid, title, lead labels, then one waveform per
 * cell. The canvas is scaled from the width and height given to the constructor onto the actual
 * bounds. The sample rate, baseline, units per mV and lead names come from EcgViewFor12, so the
 * report uses the same scale as the live view.
 */
package com.dw.chopsticksdoctor.ksutils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Map;

/**
 * 12导联心电报告：白底网格纸（1mm 小格、5mm 大格，宽度按 250mm 计），25mm/s、10mm/mV，
 * 两列六行，每个导联画录到的最后 5 秒。
 * 导联波形为十六进制文本，每两个字节一个采样：低字节 + 次字节低 4 位 << 8（与实时波形相同）。
 */
public class EcgReportDrawable extends Drawable {
    private static final float PAPER_WIDTH_MM = 250f;
    private static final float SPEED_MM_S = 25f;
    private static final float GAIN_MM_MV = 10f;

    private final int[][] leads = new int[12][];
    private final int height;
    private final int width;
    private final Paint minorPaint = new Paint();
    private final Paint majorPaint = new Paint();
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param leadWaves 键 1～12 依次为 I、II、III、aVR、aVL、aVF、V1～V6
     */
    public EcgReportDrawable(Map<Integer, String> leadWaves, int height, int width) {
        this.height = height;
        this.width = width;
        for (int i = 0; i < 12; i++) {
            // A missing key yields null, which toSamples turns into an empty array; that lead then
            // shows only its label.
            leads[i] = toSamples(leadWaves.get(i + 1));
        }
        minorPaint.setColor(0xFFFBDADA);
        majorPaint.setColor(0xFFF08080);
        wavePaint.setColor(Color.BLACK);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(1.5f);
        textPaint.setColor(Color.BLACK);
    }

    private static int[] toSamples(String hex) {
        if (hex == null) {
            return new int[0];
        }
        // The array is sized for the whole string, but a pair holding a non-hex character is
        // skipped, so only the first len bytes are valid. For example, "0A1Bzz" keeps 0x0A and
        // 0x1B, giving len 2; with an odd length the last character is ignored.
        byte[] bytes = new byte[hex.length() / 2];
        int len = 0;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            int hi = Character.digit(hex.charAt(i), 16);
            int lo = Character.digit(hex.charAt(i + 1), 16);
            if (hi >= 0 && lo >= 0) {
                bytes[len++] = (byte) (hi << 4 | lo);
            }
        }
        // A trailing odd byte is dropped. Example: the bytes 0x34, 0x12 give 0x34 + (0x2 << 8) =
        // 52 + 512 = 564; the upper four bits of the second byte are discarded, so samples fall in
        // 0 to 4095.
        int[] samples = new int[len / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (bytes[i * 2] & 0xFF) + ((bytes[i * 2 + 1] & 0xF) << 8);
        }
        return samples;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // All later coordinates are in the nominal width and height units; for example, width 1000
        // drawn into 500-pixel bounds comes out at half size.
        canvas.scale(bounds.width() / (float) width, bounds.height() / (float) height);
        canvas.drawColor(Color.WHITE);
        // With width 1000 this is 4 units per mm, so a small square is 4 units and a large one is
        // 20.
        float pxPerMm = width / PAPER_WIDTH_MM;
        for (int i = 0; i * pxPerMm < width; i++) {
            canvas.drawLine(i * pxPerMm, 0, i * pxPerMm, height, i % 5 == 0 ? majorPaint : minorPaint);
        }
        for (int i = 0; i * pxPerMm < height; i++) {
            canvas.drawLine(0, i * pxPerMm, width, i * pxPerMm, i % 5 == 0 ? majorPaint : minorPaint);
        }
        float titleHeight = 10 * pxPerMm;
        textPaint.setTextSize(5 * pxPerMm);
        canvas.drawText("十二导联心电图    " + (int) SPEED_MM_S + "mm/s  " + (int) GAIN_MM_MV + "mm/mV", 2 * pxPerMm, 7 * pxPerMm, textPaint);
        textPaint.setTextSize(4 * pxPerMm);

        float colWidth = width / 2f;
        float rowHeight = (height - titleHeight) / 6f;
        // With width 1000: pxPerSample = 25 × 4 / 500 = 0.2 and pxPerUnit = 10 × 4 / 200 = 0.2. A
        // column holds colWidth / pxPerSample = 500 / 0.2 = 2500 samples; this does not depend on
        // width, because both terms scale with it.
        float pxPerSample = SPEED_MM_S * pxPerMm / EcgViewFor12.SAMPLE_RATE;
        float pxPerUnit = GAIN_MM_MV * pxPerMm / EcgViewFor12.UNITS_PER_MV;
        Path path = new Path();
        for (int lead = 0; lead < 12; lead++) {
            // lead / 6 picks the column (leads 0 to 5 left, 6 to 11 right), and lead % 6 picks the
            // row.
            float left = (lead / 6) * colWidth;
            float top = titleHeight + (lead % 6) * rowHeight;
            canvas.drawText(EcgViewFor12.LEAD_NAMES[lead], left + 2 * pxPerMm, top + 5 * pxPerMm, textPaint);
            int[] samples = leads[lead];
            int n = Math.min(samples.length, (int) (colWidth / pxPerSample));
            if (n < 2) {
                continue;
            }
            // Taking the last n samples shows the end of the recording; fewer than two samples
            // make no line, so that lead is skipped.
            int first = samples.length - n;
            float midY = top + rowHeight / 2;
            path.reset();
            for (int i = 0; i < n; i++) {
                float x = left + i * pxPerSample;
                // A sample equal to BASELINE sits on the row's middle line; larger values go up
                // because y decreases.
                float y = midY - (samples[first + i] - EcgViewFor12.BASELINE) * pxPerUnit;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.save();
            // The clip keeps large swings inside their own cell instead of drawing over
            // neighbouring leads.
            canvas.clipRect(left, top, left + colWidth, top + rowHeight);
            canvas.drawPath(path, wavePaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter go to all four paints, but the white background from
        // drawColor is not affected by them.
        wavePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        minorPaint.setAlpha(alpha);
        majorPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wavePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        minorPaint.setColorFilter(colorFilter);
        majorPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported opaque because draw fills the whole area with white before anything else.
        return PixelFormat.OPAQUE;
    }
}
