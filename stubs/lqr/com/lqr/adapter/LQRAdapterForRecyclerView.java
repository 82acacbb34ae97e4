/* Stand-in for LQRAdapter (com.lqr.adapter), not served here: a RecyclerView adapter over a list
 * (kept by reference, so changes to it show after notifyDataSetChanged) with one row layout. */
package com.lqr.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class LQRAdapterForRecyclerView<T> extends RecyclerView.Adapter<LQRViewHolderForRecyclerView> {

    protected final Context mContext;
    protected final int mLayoutId;
    protected final List<T> mData;

    public LQRAdapterForRecyclerView(Context context, @LayoutRes int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        mData = data;
    }

    /** Fills one row with its item. */
    public abstract void convert(LQRViewHolderForRecyclerView helper, T item, int position);

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public LQRViewHolderForRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LQRViewHolderForRecyclerView(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(LQRViewHolderForRecyclerView holder, int position) {
        convert(holder, mData.get(position), position);
    }
}
