/* Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter),
 * not served here: a RecyclerView adapter of IMMessage items. A message whose attachment has a view holder
 * registered through NimUIKit.registerMsgItemViewHolder is drawn by that holder, any other by a plain text row. */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub is a plain adapter, while the library's adapter of this name also pages older or newer
 * messages in at either end with its fetch and load-more views, which this stub does not do.
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.ItemHolder> {

    private final Context context;
    private final List<IMMessage> messages = new ArrayList<>();
    // view type n (n >= 1) is holderTypes.get(n - 1); type 0 is the plain text row
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setMessages(List<IMMessage> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public IMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = NimUIKit.getMsgItemViewHolder(messages.get(position).getAttachment());
        if (type == null) {
            // Messages with no registered holder get a plain text row here, while the library has
            // its own holders for text and other built-in message kinds and a fallback holder for
            // unknown attachments.
            return 0;
        }
        if (!holderTypes.contains(type)) {
            holderTypes.add(type);
        }
        return holderTypes.indexOf(type) + 1;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase holder;
        if (viewType == 0) {
            holder = new TextHolder(this);
        } else {
            try {
                holder = holderTypes.get(viewType - 1).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create " + holderTypes.get(viewType - 1).getName(), e);
            }
        }
        return new ItemHolder(holder.createView(parent), holder);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.holder.bind(messages.get(position));
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        ItemHolder(View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    /** Row for messages without a registered holder: the text, or the message type for other kinds. */
    static class TextHolder extends MsgViewHolderBase {
        private TextView text;

        TextHolder(BaseMultiItemFetchLoadAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int getContentResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void inflateContentView() {
            text = findViewById(android.R.id.text1);
        }

        @Override
        protected void bindContentView() {
            text.setText(message.getMsgType() == MsgTypeEnum.text ? message.getContent() : "[" + message.getMsgType() + "]");
        }
    }
}
