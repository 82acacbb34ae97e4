/*
 * getItemOffsets takes the column and row from the adapter position and the span count. It then
 * splits the horizontal space so that every cell gets the same total inset. With space 30, 3
 * columns and includeEdge, the left/right insets are 30/10, 20/20 and 10/30; every cell gets 40,
 * and neighbours are 30 apart. Without includeEdge they are 0/20, 10/10 and 20/0. setTopBottom
 * must come before layout, since the flags are read on every call.
 */
package com.dw.chopsticksdoctor.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列与列、行与行之间留出相同的间距（像素）。includeEdge 为 true 时左右边缘也留出间距；
 * setTopBottom 决定第一行上方、最后一行下方是否留出间距。列数取自 GridLayoutManager，其他布局按一列算。
 */
public class ItemDetectorGridHV extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;
    private boolean top;
    private boolean bottom;

    public ItemDetectorGridHV(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    public void setTopBottom(boolean top, boolean bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position; its offsets stay at zero.
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int count = state.getItemCount();
        int column = position % spanCount;
        // Each cell takes a share of the gaps so that all columns keep the same width.
        if (includeEdge) {
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        int row = position / spanCount;
        // With 7 items in 3 columns, (7 - 1) / 3 = 2, so items 6 and later are in the last row.
        int lastRow = (count - 1) / spanCount;
        if (row == 0) {
            if (top) outRect.top = space;
        } else {
            outRect.top = space;
        }
        if (row == lastRow && bottom) outRect.bottom = space;
    }
}
