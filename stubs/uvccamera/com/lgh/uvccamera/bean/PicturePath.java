/* Stand-in for UVCCamera (com.lgh.uvccamera.bean.PicturePath), not served here: where pictures would be saved. */
package com.lgh.uvccamera.bean;

public enum PicturePath {
    SDCARD
}
