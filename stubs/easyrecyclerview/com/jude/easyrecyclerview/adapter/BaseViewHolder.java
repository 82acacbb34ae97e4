/* Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), not served here: the view holder of
 * RecyclerArrayAdapter. It inflates its row, receives the bound item in setData and knows its
 * position in the adapter's data (headers not counted). */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Called with the row's item each time the row is bound. */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Position of the bound item in the adapter's data, or -1 when the row is not bound. */
    protected int getDataPosition() {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) position = getLayoutPosition();
        if (position == RecyclerView.NO_POSITION) return -1;
        return position;
    }
}
