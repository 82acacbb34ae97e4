/*
 * Converts images between files, Bitmaps, byte arrays and Base64 text, and shrinks Bitmaps to a
 * target size. The Base64 methods compress to JPEG at quality 100 and encode the bytes;
 * fileToBase64 first loads the file through getBitmapFromSDCard. The size-based getZoomImage
 * measures the PNG size with bitmapToByteArray and rescales with the width/height overload,
 * repeating until the size is at or below the target. Null or recycled input gives null from the
 * shrinking methods.
 */
package com.dw.chopsticksdoctor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitMapUtils {
    // 将bitmap转为base64
    public static String bitmapToBase64(Bitmap bitmap) {

        // A null bitmap skips the block, so the caller gets null.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // bytes after close and the second close in finally does no harm.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // NO_WRAP gives a single line; fileToBase64 uses DEFAULT instead, which inserts a
                // line break every 76 characters.
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // 将图片文件转为base64
    public static String fileToBase64(String path) {
        String result = null;
        ByteArrayOutputStream baos = null;
        // A missing, empty or undecodable file gives a null bitmap, so the result is null; an
        // IOException below returns an empty string instead.
        Bitmap bitmap = getBitmapFromSDCard(path);

        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            return "";
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                return "";
            }
        }
        return result;
    }

    /**
     * 加载图片
     *
     * @name 根据路径获得图片并返回bitmap
     * @param ：filePath
     * @return：Bitmap
     */

    public static Bitmap getBitmapFromSDCard(String filePath) {

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(filePath));
            // An empty file is skipped and falls through to return null. decodeStream returns null
            // for data it cannot decode, and any exception, such as a missing file, is caught and
            // also gives null.
            if (fis.available() > 0) {
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                return bitmap;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取压缩后的图片
     *
     * @param bitmap  需要处理的bitmap
     * @param destKb 图片大小
     * @return 返回处理后的bitmap
     * @see #getZoomImage(Bitmap, double, double)
     * @see #bitmapToByteArray
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double destKb) {
        if (null == bitmap)
            return null;
        if (bitmap.isRecycled())
            return null;
        // needRecycle is false so that the bitmap can still be scaled after it is measured.
        byte[] values = bitmapToByteArray(bitmap, false);
        // Integer division rounds down, so 2047 bytes count as 1 kb.
        int kb = values.length / 1024;
        while (kb > destKb) {
            // The pixel count is cut by the size ratio, so each side shrinks by its square root.
            // For example, 400 kb against a 100 kb target gives a ratio of 4, and each side is
            // halved. The loop runs again because PNG size does not follow pixel count exactly.
            double i = kb / destKb;
            bitmap = getZoomImage(bitmap, bitmap.getWidth() / Math.sqrt(i),
                    bitmap.getHeight() / Math.sqrt(i));
            values = bitmapToByteArray(bitmap, false);
            kb = values.length / 1024;
        }
        return bitmap;

    }
    /**
     * 获取处理后的图片
     *
     * @param bitmap 原始的bitmap
     * @param toWidth 指定宽度
     * @param toHeight 指定高度
     * @return 处理后的bitmap
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double toWidth,
                                      double toHeight) {
        if (null == bitmap)
            return null;
        if (bitmap.isRecycled())
            return null;
        // A non-positive target size returns null rather than building an empty bitmap.
        if (toWidth <= 0 || toHeight <= 0)
            return null;
        final float w = bitmap.getWidth();
        final float h = bitmap.getHeight();
        final Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio can change: 800x600 scaled to
        // 400x400 gives 0.5 and about 0.667. The true flag in createBitmap filters while scaling.
        matrix.postScale((float) toWidth / w, (float) toHeight / h);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) w, (int) h, matrix,
                true);

        return bitmap;
    }
    /**
     * Encodes to PNG, which is lossless, so the 100 quality has no effect. When needRecycle is
     * true, the input is recycled after encoding and must not be used again.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        if (null == bitmap)
            return null;
        if (bitmap.isRecycled())
            return null;

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            // 忽略关闭异常
        }
        return result;
    }
}
