/*
 * A LinearLayoutManager whose canScrollVertically always returns false, so a RecyclerView using it
 * ignores vertical drags and flings.
 */
package com.dw.chopsticksdoctor.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * Uses LinearLayoutManager's default vertical orientation.
     */
    public MyLinearLayoutManager(Context context) {
        super(context);
    }
    @Override
    public boolean canScrollVertically() {//禁止纵向滑动
        return false;
    }
}
