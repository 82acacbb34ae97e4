/* Stand-in for UVCCamera's camera settings (com.lgh.uvccamera), not served here: carried, unused without a camera. */
package com.lgh.uvccamera.config;

import com.lgh.uvccamera.bean.PicturePath;

public class CameraConfig {
    private boolean debug;
    private PicturePath picturePath = PicturePath.SDCARD;
    private String dirName;
    private int productId;
    private int vendorId;

    public CameraConfig isDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public CameraConfig setPicturePath(PicturePath picturePath) {
        this.picturePath = picturePath;
        return this;
    }

    public CameraConfig setDirName(String dirName) {
        this.dirName = dirName;
        return this;
    }

    public CameraConfig setProductId(int productId) {
        this.productId = productId;
        return this;
    }

    public CameraConfig setVendorId(int vendorId) {
        this.vendorId = vendorId;
        return this;
    }
}
