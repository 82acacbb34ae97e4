/*
 * A BetterRecyclerView subclass whose only change is to swallow requests from descendants asking
 * it not to intercept touches.
 */
package com.loper7.base.widget.betterrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 忽略子视图的禁止拦截请求，父布局始终可以拦截触摸事件
 */
public class FeedRootRecyclerView extends BetterRecyclerView {

    public FeedRootRecyclerView(Context context) {
        super(context);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The empty body skips super, so the flag is neither stored here nor passed on to ancestors.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
