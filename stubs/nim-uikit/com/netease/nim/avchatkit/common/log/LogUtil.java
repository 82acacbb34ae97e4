/* Stand-in for NetEase NIM AVChatKit (com.netease.nim.avchatkit.common.log.LogUtil), not served here:
 * error logging through android.util.Log. */
package com.netease.nim.avchatkit.common.log;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
