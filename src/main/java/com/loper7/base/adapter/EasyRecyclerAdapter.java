package com.loper7.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Base of the project's list adapters: a RecyclerArrayAdapter with paging footers. A page that has
 * more after it calls {@link #setOnMoreShowListener}, which shows "加载中..." below the items and
 * calls the listener once when that footer comes into view; the last page calls {@link #showNoMore},
 * which shows "没有更多了" instead.
 */
public abstract class EasyRecyclerAdapter<T> extends RecyclerArrayAdapter<T> {

    public interface OnMoreShowListener {
        void onMoreShow();
    }

    private TextView moreView;
    private TextView noMoreView;

    public EasyRecyclerAdapter(Context context) {
        super(context);
    }

    /** Plain default row: the item's text. Subclasses give their own rows. */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = footerText(parent.getContext(), "");
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(Color.DKGRAY);
        return new BaseViewHolder<T>(view) {
            @Override
            public void setData(T data) {
                ((TextView) itemView).setText(String.valueOf(data));
            }
        };
    }

    /** Shows the "加载中..." footer; the listener runs once when it comes into view. */
    public void setOnMoreShowListener(final OnMoreShowListener listener) {
        if (moreView == null) moreView = footerText(getContext(), "加载中...");
        setMore(moreView, new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.onMoreShow();
            }
        });
    }

    /** Shows the "没有更多了" footer: the list has ended. */
    public void showNoMore() {
        if (noMoreView == null) noMoreView = footerText(getContext(), "没有更多了");
        setNoMore(noMoreView);
    }

    private static TextView footerText(Context context, String text) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(14);
        view.setText(text);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
