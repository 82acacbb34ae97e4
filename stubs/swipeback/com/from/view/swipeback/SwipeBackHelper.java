/* Stand-in for the swipe-back library (com.from.view.swipeback), not served here: a drag from the left edge slides the page and finishes the activity. */
package com.from.view.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe-back on one view of an activity. The activity passes every touch event of its
 * dispatchTouchEvent to onTouchEvent and skips its own handling when it returns true. A drag that
 * starts within 24dp of the left edge moves the view to the right; let go past a third of its
 * width, the activity finishes, otherwise the view slides back. An activity that implements
 * ISwipeBack and answers false from isEnableGesture() keeps still.
 */
public class SwipeBackHelper {
    private final Activity activity;
    private final View target;
    private final int edge;
    private final int touchSlop;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeBackHelper(Activity activity, View target) {
        this.activity = activity;
        this.target = target;
        this.edge = (int) (24 * activity.getResources().getDisplayMetrics().density);
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    private boolean enabled() {
        return !(activity instanceof ISwipeBack) || ((ISwipeBack) activity).isEnableGesture();
    }

    /** True when the event belongs to a swipe-back drag and must not reach the views. */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = enabled() && event.getX() <= edge;
                dragging = false;
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                float dx = event.getX() - downX;
                if (!dragging) {
                    if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                        dragging = true;
                        cancelChildren();
                    } else {
                        return false;
                    }
                }
                target.setTranslationX(Math.max(0, dx));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                tracking = false;
                dragging = false;
                if (!wasDragging) {
                    return false;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && target.getTranslationX() > target.getWidth() / 3f) {
                    target.animate().translationX(target.getWidth()).setDuration(150).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            activity.finish();
                            activity.overridePendingTransition(0, 0);
                        }
                    }).start();
                } else {
                    target.animate().translationX(0).setDuration(150).setListener(null).start();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void cancelChildren() {
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        target.dispatchTouchEvent(cancel);
        cancel.recycle();
    }
}
