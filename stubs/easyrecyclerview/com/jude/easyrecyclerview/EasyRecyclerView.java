/* Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), not served here: a FrameLayout
 * holding a RecyclerView inside a SwipeRefreshLayout, plus an empty, a progress and an error view
 * (built in code). It shows the empty view or the list as the adapter's data changes. */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final SwipeRefreshLayout refreshLayout;
    private final View emptyView;
    private final View progressView;
    private final View errorView;
    private RecyclerView.Adapter<?> adapter;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go only to FrameLayout, while the library also reads its empty, progress and
     * error layouts and list padding from them; here those views are always the fixed ones built
     * below.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout = new WrappingRefreshLayout(context, recyclerView);
        refreshLayout.addView(recyclerView);
        refreshLayout.setEnabled(false);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = message(context, "暂无数据");
        progressView = new ProgressBar(context);
        errorView = message(context, "加载失败");
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show(null);
    }

    private static TextView message(Context context, String text) {
        TextView view = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(14);
        view.setText(text);
        return view;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return refreshLayout;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        showRecycler();
    }

    // ---- pull to refresh ----

    /** Turns pull-to-refresh on; the listener runs when the user pulls the list down. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(@ColorRes int... colorRes) {
        refreshLayout.setColorSchemeResources(colorRes);
    }

    public void setRefreshingColor(@ColorInt int... colors) {
        refreshLayout.setColorSchemeColors(colors);
    }

    // ---- states ----

    public void showRecycler() {
        show(recyclerView);
    }

    /**
     * Here an empty and an error view always exist, so showEmpty and showError always hide the
     * list, while the library shows the list instead when no empty or error layout was given.
     */
    public void showEmpty() {
        refreshLayout.setRefreshing(false);
        show(emptyView);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showError() {
        refreshLayout.setRefreshing(false);
        show(errorView);
    }

    private void show(View shown) {
        recyclerView.setVisibility(shown == recyclerView ? VISIBLE : INVISIBLE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        progressView.setVisibility(shown == progressView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
    }

    /** New data has arrived: stop the refresh spinner and show the list, or the empty view. */
    private void update() {
        refreshLayout.setRefreshing(false);
        int count;
        if (adapter instanceof RecyclerArrayAdapter) {
            count = ((RecyclerArrayAdapter<?>) adapter).getCount();
        } else {
            count = adapter == null ? 0 : adapter.getItemCount();
        }
        if (count == 0) showEmpty();
        else showRecycler();
    }

    /** A SwipeRefreshLayout that, when not given an exact height, takes the height of its list. */
    private static class WrappingRefreshLayout extends SwipeRefreshLayout {
        private final View target;

        WrappingRefreshLayout(Context context, View target) {
            super(context);
            this.target = target;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
                target.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), ViewGroup.LayoutParams.WRAP_CONTENT));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        target.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
