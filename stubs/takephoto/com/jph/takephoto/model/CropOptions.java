/* Stand-in for TakePhoto (com.jph.takephoto), not served here: the wanted picture size. */
package com.jph.takephoto.model;

/**
 * Size the taken picture should have (no crop screen here: the picture is scaled to fit it).
 */
public class CropOptions {
    private final int outputX;
    private final int outputY;

    public CropOptions(int outputX, int outputY) {
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }
}
