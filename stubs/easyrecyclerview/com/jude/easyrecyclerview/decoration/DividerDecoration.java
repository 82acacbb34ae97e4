/* Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), not served here: draws a divider of a
 * colour and thickness between the items of a list (below each item, or right of it in a
 * horizontal list), leaving paddingLeft/paddingRight (top/bottom when horizontal) undrawn. With a
 * RecyclerArrayAdapter only data rows get one, and not the last. */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) return false;
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter<?> arrayAdapter = (RecyclerArrayAdapter<?>) adapter;
            // This stub never puts a divider under the last data row and gives no way to turn one
            // on. The library's DividerDecoration draws one there by default and lets
            // setDrawLastItem change that.
            return position < arrayAdapter.getCount() - 1;
        }
        return position < adapter.getItemCount() - 1;
    }

    private static boolean horizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, 0);
        } else if (horizontal(parent)) {
            outRect.set(0, 0, height, 0);
        } else {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = horizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (horizontal) {
                float left = child.getRight() + lp.rightMargin + tx;
                c.drawRect(left, child.getTop() + paddingLeft + ty, left + height, child.getBottom() - paddingRight + ty, paint);
            } else {
                float top = child.getBottom() + lp.bottomMargin + ty;
                c.drawRect(child.getLeft() + paddingLeft + tx, top, child.getRight() - paddingRight + tx, top + height, paint);
            }
        }
    }
}
