package com.dw.chopsticksdoctor.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Image watermarks for the photos uploaded while signing (ID card sides, live and agreement
 * photos).
 */
public class WaterMarkUtils {

    /**
     * Returns a copy of src with watermark drawn over its centre. A watermark wider or taller than
     * src is scaled down to fit, keeping its proportions. A null watermark returns src unchanged.
     */
    public static Bitmap createWaterMaskCenter(Bitmap src, Bitmap watermark) {
        if (src == null || watermark == null) return src;
        Bitmap.Config config = src.getConfig() == null ? Bitmap.Config.ARGB_8888 : src.getConfig();
        Bitmap output = src.copy(config, true);
        float scale = Math.min(1f, Math.min((float) src.getWidth() / watermark.getWidth(),
                (float) src.getHeight() / watermark.getHeight()));
        Bitmap mark = scale < 1f ? Bitmap.createScaledBitmap(watermark,
                Math.max(1, Math.round(watermark.getWidth() * scale)),
                Math.max(1, Math.round(watermark.getHeight() * scale)), true) : watermark;
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(mark, (output.getWidth() - mark.getWidth()) / 2f,
                (output.getHeight() - mark.getHeight()) / 2f, null);
        return output;
    }
}
