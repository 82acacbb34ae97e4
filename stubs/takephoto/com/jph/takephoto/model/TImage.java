/* Stand-in for TakePhoto (com.jph.takephoto), not served here: one taken picture. */
package com.jph.takephoto.model;

/**
 * A taken picture: its compressed copy (the file as taken when no compression was needed).
 */
public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
