/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType), not served here in a support build. */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
