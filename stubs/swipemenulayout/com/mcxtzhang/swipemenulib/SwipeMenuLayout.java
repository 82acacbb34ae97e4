/* Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib), not served here: a horizontal
 * layout whose first child is the content and whose other children form a menu, revealed by
 * swiping the content left (or right when leftSwipe is off). In iOS mode only one menu stays open:
 * touching another row, or tapping the content of the open one, closes it. */
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Measures the first child as the content and adds up the widths of the other children into
 * menuWidth, giving them the content's height and placing them beside it. A menu is opened or
 * closed by scrolling the whole layout by up to menuWidth, animated over 200 ms, and the static
 * openMenu field points at the row last opened that way, so in iOS mode a touch or an opening on
 * another row closes it first. A drag starts only once the horizontal move passes both the touch
 * slop and the vertical move; on release the row opens past 30% of menuWidth, so with a 200 px
 * menu a 70 px scroll opens and a 50 px one closes.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static SwipeMenuLayout openMenu;

    private boolean swipeEnable = true;
    private boolean ios = true;
    private boolean leftSwipe = true;
    private final int touchSlop;
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        return this;
    }

    // ---- layout ----

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0, contentHeight = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Menu children take the content's height.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, menuHeightSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            menuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int contentRight = getPaddingLeft();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            content.layout(left, top + lp.topMargin, left + content.getMeasuredWidth(), top + lp.topMargin + content.getMeasuredHeight());
            contentRight = left + content.getMeasuredWidth() + lp.rightMargin;
        }
        // The menu sits right of the content for a left swipe, left of it otherwise.
        int x = leftSwipe ? contentRight : getPaddingLeft() - menuWidth;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = x + lp.leftMargin;
            child.layout(left, top + lp.topMargin, left + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            x = left + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    // ---- touch ----

    private boolean isOpen() {
        return getScrollX() != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (ios && openMenu != null && openMenu != this) openMenu.smoothClose();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) return true;
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes the menu instead of clicking.
                if (!dragging && isOpen() && onContent(ev.getX())) return true;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startsDrag(ev)) return true;
                scrollToClamped(getScrollX() + (int) (lastX - ev.getX()));
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && Math.abs(getScrollX()) > menuWidth * 0.3f) smoothOpen();
                else smoothClose();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!swipeEnable || menuWidth == 0 || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) {
            return false;
        }
        dragging = true;
        lastX = ev.getX();
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private boolean onContent(float x) {
        float scrolled = x + getScrollX();
        return leftSwipe ? scrolled < getWidth() : scrolled >= 0;
    }

    private void scrollToClamped(int x) {
        int min = leftSwipe ? 0 : -menuWidth;
        int max = leftSwipe ? menuWidth : 0;
        scrollTo(Math.max(min, Math.min(max, x)), 0);
    }

    private void smoothOpen() {
        if (ios && openMenu != null && openMenu != this) openMenu.smoothClose();
        openMenu = this;
        animateTo(leftSwipe ? menuWidth : -menuWidth);
    }

    private void smoothClose() {
        if (openMenu == this) openMenu = null;
        animateTo(0);
    }

    private void animateTo(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        if (animator != null) animator.cancel();
        if (openMenu == this) openMenu = null;
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
