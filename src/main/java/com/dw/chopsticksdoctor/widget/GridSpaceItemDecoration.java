/*
 * Sets item offsets in a grid so that the outer edges and the gaps between columns all come out
 * near the same space, given in dp. Rows after the first also get that space above them.
 */
package com.dw.chopsticksdoctor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 上下左右间距相同的分隔线
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int column;
    private Context mContext;

    public GridSpaceItemDecoration(Context context, int space, int column) {
        mContext = context;
        this.space = space;
        this.column = column;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // 每个条目分摊的左右间距之和，使边缘与列间距保持一致
        int itemSpace = dp2px(space)*(column+1)/column;
        int columnIndex = position % column;
        outRect.left = dp2px(space)*(columnIndex+1) - columnIndex*itemSpace;
        outRect.right = itemSpace*(columnIndex+1) - dp2px(space)*(columnIndex+1);
        // 第一行之外的条目在上方留出间距
        if (position >= column) {
            outRect.top =  dp2px(space);
        }
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel, for example 10dp at density 2.75
     * gives 28.
     */
    public int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
