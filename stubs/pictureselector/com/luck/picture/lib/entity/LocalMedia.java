/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia), not served here in a support build: one picked image. */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    /** The picked image as a local file. */
    public String getPath() {
        return path;
    }

    /** The compressed (and, if cropping was asked for, cropped) copy; null unless compress(true) was set. */
    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }
}
