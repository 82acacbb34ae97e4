/* Stand-in for blankj utilcode (com.blankj.utilcode.util.FileUtils), not served here in a support build: file checks. */
package com.blankj.utilcode.util;

import android.text.TextUtils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    public static boolean isFile(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.isFile();
    }
}
