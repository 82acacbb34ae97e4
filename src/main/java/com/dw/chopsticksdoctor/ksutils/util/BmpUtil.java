/*
 * Stores an ID-card photo received from a card reader. The raw data is written to a file named
 * after the given id in a fixed external-storage directory, and then decoded next to it into a
 * bitmap file. Each failure is logged and ends the call without throwing.
 */
package com.dw.chopsticksdoctor.ksutils.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BmpUtil {
    private static final String TAG = "BmpUtil";
    /**
     * 身份证头像目录
     */
    public static final String HEAD_PIC_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "veldevio" + File.separator + "idcard";

    /**
     * 保存身份证头像：读卡器给出的 wlt 数据写成 id.wlt，再用 DecodeWlt 解码成 id.bmp
     */
    public static void saveHeadPic(byte[] data, String id) {
        File dir = new File(HEAD_PIC_DIR);
        // Creation is attempted only when the directory is missing; if mkdirs fails, nothing is
        // written.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + HEAD_PIC_DIR);
            return;
        }
        File wlt = new File(dir, id + ".wlt");
        File bmp = new File(dir, id + ".bmp");
        try (FileOutputStream out = new FileOutputStream(wlt)) {
            out.write(data);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + wlt, e);
            // Decoding is skipped when the raw file could not be written.
            return;
        }
        try {
            int result = new DecodeWlt().Wlt2Bmp(wlt.getAbsolutePath(), bmp.getAbsolutePath());
            Log.d(TAG, "Wlt2Bmp " + bmp + " -> " + result);
        } catch (LinkageError e) {
            Log.w(TAG, "the ID-card photo decoder (libDecodeWlt) is not available on this host; photo kept as " + wlt);
        }
    }
}
