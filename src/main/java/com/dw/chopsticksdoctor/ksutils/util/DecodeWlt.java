/*
 * Loads the native DecodeWlt library on first use of the class and exposes its wlt-to-bmp file
 * conversion.
 */
package com.dw.chopsticksdoctor.ksutils.util;

public class DecodeWlt {
    static {
        System.loadLibrary("DecodeWlt");
    }


    /**
     * 说明：将wlt格式的文件转换为bmp格式的文件
     * 参数：wltPath   —— 待转换的wlt文件的路径，其中包含wlt文件名
     * bmpPath  —— 转换后bmp文件存储的路径，其中包含bmp文件名
     * 返回值：转换结果
     */
    public native int Wlt2Bmp(String wltPath, String bmpPath);
}
