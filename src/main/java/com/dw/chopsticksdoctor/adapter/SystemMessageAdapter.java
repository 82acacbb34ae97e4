/*
 * Lists system messages. Each row shows send time, title, intro, an optional image, an action
 * label chosen by message type and state, and a marker shown for one state. The adapter creates
 * one holder type, and all display logic lives in setData, which runs again each time a recycled
 * row is given a new message.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.MessageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;

public class SystemMessageAdapter extends EasyRecyclerAdapter<MessageBean.ItemsBean> {

    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<MessageBean.ItemsBean> {

        @BindView(R.id.item_message_time)
        TextView time;
        @BindView(R.id.item_message_title)
        TextView title;
        @BindView(R.id.item_message_message)
        TextView message;
        @BindView(R.id.item_message_tv_look)
        TextView tvLook;
        @BindView(R.id.item_message_content)
        LinearLayout messageContent;
        @BindView(R.id.item_message_unLook)
        ImageView unLook;
        @BindView(R.id.item_message_iv_logo)
        ImageView ivLogo;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MessageBean.ItemsBean data) {
            super.setData(data);
            time.setText(data.getSendtime());
            title.setText(data.getTitle());
            message.setText(data.getIntro());

            // The logo is hidden when the image URL is null or empty. The load call still runs,
            // with a default drawable as placeholder.
            ivLogo.setVisibility(TextUtils.isEmpty(data.getImgurl())?View.GONE:View.VISIBLE);
            ImageLoadTool.load(getContext(),ivLogo,data.getImgurl(), R.drawable.ic_default_icon);

		/*
		* 2 评价
		* */
            switch (data.getType()){
                case 1:
                    tvLook.setText("去看看");
                    break;
                case 2:
                    tvLook.setText("去评价");
                    if (data.getState() == 4){
                        tvLook.setText("已评价");
                    }
                    break;
                case 3:
                    tvLook.setText("去看看");
                    break;
            }

            // Only state 2 shows the unLook marker; every other state hides it.
            unLook.setVisibility(data.getState() == 2? View.VISIBLE:View.GONE);

        }
    }
}
