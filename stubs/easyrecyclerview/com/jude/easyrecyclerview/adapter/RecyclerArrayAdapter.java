/* Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), not served here: a RecyclerView
 * adapter over a list of items, with item click/long-click listeners and a "load more" footer
 * below the items. */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer row (the app's headers implement it). */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_MORE = -3000;

    // Load-more footer states: none shown, waiting to be shown, request sent, list ended.
    private static final int MORE_NONE = 0;
    private static final int MORE_IDLE = 1;
    private static final int MORE_LOADING = 2;
    private static final int MORE_END = 3;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private View moreView;
    private View noMoreView;
    private OnLoadMoreListener loadMoreListener;
    private int moreState = MORE_NONE;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the item at a data position; 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    // ---- data ----

    public void add(T object) {
        objects.add(object);
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        int size = collection == null ? 0 : collection.size();
        if (size > 0) objects.addAll(collection);
        dataAdded(size);
    }

    /** Adds the items; an empty or null array ends a pending load-more. */
    public void addAll(T[] items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void insert(T object, int index) {
        objects.add(index, object);
        notifyDataSetChanged();
    }

    public void remove(T object) {
        if (objects.remove(object)) notifyDataSetChanged();
    }

    public void remove(int position) {
        objects.remove(position);
        notifyDataSetChanged();
    }

    /** Removes all items and hides the load-more footer. */
    public void clear() {
        objects.clear();
        moreState = MORE_NONE;
        notifyDataSetChanged();
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getPosition(T item) {
        return objects.indexOf(item);
    }

    /** Number of items (the load-more footer not counted). */
    public int getCount() {
        return objects.size();
    }

    private void dataAdded(int size) {
        // A page of items readies the footer for the next request; an empty page ends the list.
        if (moreState == MORE_LOADING || moreState == MORE_IDLE) {
            if (size > 0) moreState = MORE_IDLE;
            else moreState = noMoreView != null ? MORE_END : MORE_NONE;
        }
        notifyDataSetChanged();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    // ---- load more ----

    /** Shows the view below the items; when it comes into view the listener is called once. */
    public void setMore(View view, OnLoadMoreListener listener) {
        moreView = view;
        loadMoreListener = listener;
        moreState = MORE_IDLE;
        notifyDataSetChanged();
    }

    /** Shows the view below the items to say the list has ended. */
    public void setNoMore(View view) {
        noMoreView = view;
        moreState = MORE_END;
        notifyDataSetChanged();
    }

    private boolean hasMoreRow() {
        return !objects.isEmpty() && (moreState == MORE_IDLE || moreState == MORE_LOADING
                || (moreState == MORE_END && noMoreView != null));
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return objects.size() + (hasMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < objects.size() ? getViewType(position) : TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(box);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MORE) {
            bindMore((FrameLayout) holder.itemView);
        } else {
            holder.setData(getItem(position));
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = holder.getDataPosition();
                        if (mItemClickListener != null && p >= 0 && p < objects.size()) mItemClickListener.onItemClick(p);
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int p = holder.getDataPosition();
                        return itemLongClickListener != null && p >= 0 && p < objects.size()
                                && itemLongClickListener.onItemLongClick(p);
                    }
                });
            }
        }
    }

    private void bindMore(FrameLayout box) {
        View view = moreState == MORE_END ? noMoreView : moreView;
        if (view != null && view.getParent() != box) {
            box.removeAllViews();
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            box.addView(view);
        }
        if (moreState == MORE_IDLE && loadMoreListener != null) {
            // The footer is showing: ask for the next page once, outside the layout pass.
            moreState = MORE_LOADING;
            final OnLoadMoreListener listener = loadMoreListener;
            box.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore();
                }
            });
        }
    }
}
