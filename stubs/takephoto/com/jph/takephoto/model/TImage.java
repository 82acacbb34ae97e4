/* Stand-in for TakePhoto (com.jph.takephoto), not served here: one taken picture. */
package com.jph.takephoto.model;

/**
 * A taken picture: the file as taken and a compressed copy (the same path when not compressed).
 */
public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
