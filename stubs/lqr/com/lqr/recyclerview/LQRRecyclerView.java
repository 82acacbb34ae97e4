/* Stand-in for LQRRecyclerView (com.lqr.recyclerview), not served here: a RecyclerView that lays
 * its rows out as a vertical list unless given another layout manager. */
package com.lqr.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LQRRecyclerView extends RecyclerView {

    public LQRRecyclerView(Context context) {
        this(context, null);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(context));
    }
}
