/* Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library.adapter.base), not served here
 * for android.support: a RecyclerView adapter over a list with one row layout, item and child
 * click listeners, an empty view shown while the list is empty, and a load-more footer that asks
 * for the next page when it comes into view ("正在加载..." / "加载失败，点击重试" / "没有更多数据"). */
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike the library adapter, this one has no header or footer views and no load animations, so an
 * adapter position below the data size is the data index itself.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int LOADING_VIEW = 0x222;
    private static final int EMPTY_VIEW = 0x555;

    // Load-more footer states: waiting to be shown, request sent, request failed, list ended.
    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loadMoreEndGone;
    private int loadState = LOAD_DEFAULT;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    /** Fills one row with its item. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadState = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Shown as the only row while the list is empty. */
    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    void childClicked(View view, int position) {
        if (onItemChildClickListener != null) onItemChildClickListener.onItemChildClick(this, view, position);
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The RecyclerView argument is ignored here, while the library keeps it as the adapter's
        // list when it has none yet.
        loadMoreListener = listener;
        loadMoreEnable = true;
        loadState = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        if (enable) loadState = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    /** The page has arrived; the footer asks for the next one when it shows again. */
    public void loadMoreComplete() {
        loadState = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    /** The list has ended; gone hides the footer instead of saying so. */
    public void loadMoreEnd(boolean gone) {
        loadState = LOAD_END;
        loadMoreEndGone = gone;
        notifyDataSetChanged();
    }

    /** The page failed; a tap on the footer asks again. */
    public void loadMoreFail() {
        loadState = LOAD_FAIL;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return emptyView != null && mData.isEmpty();
    }

    private boolean showsFooter() {
        return loadMoreEnable && loadMoreListener != null && !mData.isEmpty()
                && !(loadState == LOAD_END && loadMoreEndGone);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (showsEmpty()) return 1;
        return mData.size() + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return EMPTY_VIEW;
        return position < mData.size() ? 0 : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        final K holder;
        if (viewType == EMPTY_VIEW) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder = (K) new BaseViewHolder(box);
        } else if (viewType == LOADING_VIEW) {
            TextView footer = new TextView(mContext);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.GRAY);
            footer.setTextSize(14);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadState == LOAD_FAIL) loadMoreComplete();
                }
            });
            holder = (K) new BaseViewHolder(footer);
        } else {
            View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
            holder = (K) new BaseViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW) {
            FrameLayout box = (FrameLayout) holder.itemView;
            if (emptyView.getParent() != box) {
                box.removeAllViews();
                if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                box.addView(emptyView);
            }
        } else if (type == LOADING_VIEW) {
            TextView footer = (TextView) holder.itemView;
            footer.setText(loadState == LOAD_FAIL ? "加载失败，点击重试" : loadState == LOAD_END ? "没有更多数据" : "正在加载...");
            if (loadState == LOAD_DEFAULT) {
                // The footer is showing: ask for the next page once, outside the layout pass.
                loadState = LOAD_LOADING;
                final RequestLoadMoreListener listener = loadMoreListener;
                footer.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMoreRequested();
                    }
                });
            }
        } else {
            convert(holder, mData.get(position));
        }
    }
}
