/* Stand-in for PhotoView (com.bm.library), not served here: where an image view and its picture
 * were on screen (window coordinates), recorded by PhotoView.getImageViewInfo so a PhotoView can
 * grow from that place (animaFrom) and shrink back to it (animaTo). */
package com.bm.library;

import android.graphics.RectF;

public class Info {
    /** The view's bounds. */
    final RectF rect;
    /** The drawn picture's bounds. */
    final RectF imageRect;

    Info(RectF rect, RectF imageRect) {
        this.rect = rect;
        this.imageRect = imageRect;
    }
}
