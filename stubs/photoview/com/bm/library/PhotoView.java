/* Stand-in for PhotoView (com.bm.library), not served here: an ImageView that, once enable() is
 * called, fits its picture in the view and zooms it (pinch, double tap) and pans it with a matrix;
 * a single tap is a click. animaFrom/animaTo grow it from, and shrink it back to, the place another
 * image view had on screen (recorded by getImageViewInfo). */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 2.5f;
    private static final int ANIMA_DURING = 300;

    private boolean zoomEnabled;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap jumps straight between fit and MAX_SCALE here, while the library
                // animates the zoom in both directions.
                if (zoomScale() > 1.01f) zoomMatrix.reset();
                else zoomMatrix.postScale(MAX_SCALE, MAX_SCALE, e.getX(), e.getY());
                fitBounds();
                return true;
            }

            // This stub has no onFling, so the picture stops as soon as the finger lifts, while
            // the library keeps a zoomed picture moving with a fling.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoomScale() <= 1.01f) return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                fitBounds();
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        zoomEnabled = true;
        setScaleType(ScaleType.MATRIX);
        resetZoom();
    }

    /** Where the view and its picture are on screen now. */
    public static Info getImageViewInfo(ImageView view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        RectF rect = new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        RectF image = imageBounds(view);
        image.offset(location[0], location[1]);
        return new Info(rect, image);
    }

    /** Grows the picture from the place recorded in info to its own place. */
    public void animaFrom(final Info info) {
        if (info == null) return;
        if (getWidth() == 0 || getHeight() == 0) {
            // Not laid out yet (just made visible): start once it is.
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    removeOnLayoutChangeListener(this);
                    animaFrom(info);
                }
            });
            return;
        }
        float[] from = transformTo(info);
        setScaleX(from[0]);
        setScaleY(from[0]);
        setTranslationX(from[1]);
        setTranslationY(from[2]);
        animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(ANIMA_DURING).start();
    }

    /** Shrinks the picture back to the place recorded in info, then runs end. */
    public void animaTo(Info info, final Runnable end) {
        if (info == null || getWidth() == 0 || getHeight() == 0) {
            if (end != null) end.run();
            return;
        }
        float[] to = transformTo(info);
        animate().scaleX(to[0]).scaleY(to[0]).translationX(to[1]).translationY(to[2]).setDuration(ANIMA_DURING)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        clearTransform();
                        if (end != null) end.run();
                    }
                }).start();
    }

    /** Scale and translation (pivot at the view's corner) that put this picture over info's. */
    private float[] transformTo(Info info) {
        animate().cancel();
        clearTransform();
        if (zoomEnabled) resetZoom();
        int[] location = new int[2];
        getLocationInWindow(location);
        RectF mine = imageBounds(this);
        float scale = mine.width() > 0 ? info.imageRect.width() / mine.width() : 1f;
        setPivotX(0);
        setPivotY(0);
        return new float[]{scale,
                info.imageRect.centerX() - location[0] - scale * mine.centerX(),
                info.imageRect.centerY() - location[1] - scale * mine.centerY()};
    }

    private void clearTransform() {
        setScaleX(1);
        setScaleY(1);
        setTranslationX(0);
        setTranslationY(0);
    }

    /** The drawn picture's bounds in the view's own coordinates. */
    private static RectF imageBounds(ImageView view) {
        RectF content = new RectF(view.getPaddingLeft(), view.getPaddingTop(),
                view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom());
        Drawable d = view.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || view.getScaleType() == ScaleType.FIT_XY) {
            return content;
        }
        RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        view.getImageMatrix().mapRect(image);
        image.offset(view.getPaddingLeft(), view.getPaddingTop());
        return image;
    }

    // ---- zoom ----

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomEnabled) resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (zoomEnabled) resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (zoomEnabled) resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Fits the picture in the view, centred, unzoomed. */
    private void resetZoom() {
        zoomMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && width > 0 && height > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float zoomScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float current = zoomScale();
        float next = Math.max(1f, Math.min(MAX_SCALE, current * factor));
        zoomMatrix.postScale(next / current, next / current, focusX - getPaddingLeft(), focusY - getPaddingTop());
        fitBounds();
    }

    /** Keeps the zoomed picture over the view: centred when smaller, no gap at an edge when larger. */
    private void fitBounds() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            applyMatrix();
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(r);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        zoomMatrix.postTranslate(shift(r.left, r.right, width), shift(r.top, r.bottom, height));
        applyMatrix();
    }

    private static float shift(float start, float end, float size) {
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
