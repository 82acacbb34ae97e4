/* Stand-in for the swipe-back library (com.from.view.swipeback), not served here: lets a screen turn the gesture off. */
package com.from.view.swipeback;

/**
 * Implemented by an activity that decides whether the swipe-back gesture is on.
 */
public interface ISwipeBack {
    boolean isEnableGesture();
}
