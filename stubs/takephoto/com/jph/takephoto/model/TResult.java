/* Stand-in for TakePhoto (com.jph.takephoto), not served here: the result handed to takeSuccess. */
package com.jph.takephoto.model;

/**
 * Result of one take: the picture.
 */
public class TResult {
    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
