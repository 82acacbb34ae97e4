/*
 * Lists follow-up groups. Each row shows a name, a count badge capped at 99+, and a nested list of
 * memo items. The holder builds a fresh MemosAdapter each time it is bound and loads only that
 * row's items into it. A tap on the content area is reported with the row's data position through
 * OnHandlerListener, which must be set before rows are tapped.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.FollowUpBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.netease.nim.uikit.common.ui.drop.DropFake;

public class FollowUpAdapter extends EasyRecyclerAdapter<FollowUpBean> {
    private Context context;
    /**
     * Shared by all holders. It points at the inner adapter of whichever row was bound last, and
     * each setData replaces it before filling it.
     */
    private MemosAdapter adapter;
    private OnHandlerListener onHandlerListener;

    public FollowUpAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<FollowUpBean> {
        TextView itemName;
        LinearLayout llContent;
        EasyRecyclerView easyRecyclerView;
        LinearLayout llParent;
        ImageView imgRight;
        DropFake dfUndone;


        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.followup_fragment);
            ButterKnife.bind(this, itemView);
            // Added once per holder, as holders are bound again while the list scrolls.
            RecyclerView.ItemDecoration divider = new DividerDecoration(context.getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 10));
            easyRecyclerView.addItemDecoration(divider);
        }

        @Override
        public void setData(FollowUpBean data) {
            super.setData(data);
            easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);

            easyRecyclerView.setAdapter(adapter = new MemosAdapter(context, 2));
            easyRecyclerView.setAdapter(adapter = new MemosAdapter(context, 2));
            itemName.setText(data.getName());
            // A null or empty number hides the badge and frees its space. Otherwise "150" shows
            // 99+ and "7" shows 7. The value goes through Integer.valueOf, so it has to be a
            // decimal integer.
            if (data.getNumber() != null && !data.getNumber().equals("")) {
                if (Integer.valueOf(data.getNumber()) > 99) {
                    dfUndone.setText("99+");
                } else {
                    dfUndone.setText(data.getNumber());
                }

                dfUndone.setVisibility(View.VISIBLE);
            } else {
                dfUndone.setVisibility(View.GONE);
            }

            // Without a memo list the new inner adapter stays empty. This also clears items from
            // the row this holder showed before.
            if (data.getMemosListBean() != null) {
                adapter.addAll(data.getMemosListBean().getItems());
            }
            // The listener is replaced on every bind. getDataPosition is read at tap time, so it
            // matches the row the holder shows now.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHandlerListener.onContentClick(getDataPosition());

                }
            });
        }

    }

    public interface OnHandlerListener {
        void onContentClick(int position);

    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }
}
