/*
 * An adapter that shows each quick-reply string as one row. The base adapter creates a
 * ReplyViewHolder for every row, which inflates nim_reply_item, and setData writes the bound
 * string into that row's text view.
 */
package com.netease.nim.uikit.business.session.module.reply;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.netease.nim.uikit.R;

public class ReplyRecycleriewAdapter extends EasyRecyclerAdapter<String> {
    public ReplyRecycleriewAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is ignored.
        return new ReplyViewHolder(parent);
    }

    class ReplyViewHolder extends BaseViewHolder<String> {

        TextView tvReplyContent;

        ReplyViewHolder(ViewGroup parent) {
            // The row layout is inflated against the parent, and the text view is kept in a field
            // so each rebind only sets text.
            super(parent, R.layout.nim_reply_item);
            tvReplyContent = $(R.id.item_tv_replyContent);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            tvReplyContent.setText(data);
        }
    }
}
