/*
 * Renders the recipients of one push message as round head images only, one per item, for the
 * horizontal strip that PushListAdapter nests inside each message row. The strip's contents are
 * set by the outer holder, which clears and refills this adapter on every bind. This adapter only
 * turns each detail into an image.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;

public class PushPeopleHeadAdapter extends EasyRecyclerAdapter<PushMessageBean.ItemBean.DetailsBean>{

    public PushPeopleHeadAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<PushMessageBean.ItemBean.DetailsBean> {

        CircleImageView head;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_push_people_head);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final PushMessageBean.ItemBean.DetailsBean data) {
            super.setData(data);

            // Null or empty URLs skip the load and show the default head. Otherwise the default
            // head resource is passed along with the URL.
            if (!TextUtils.isEmpty(data.getImg())){
                ImageLoadTool.picassoLoad(getContext(),head,data.getImg(),R.mipmap.ic_default_head);
            } else {
                // The reset matters because the view may still hold an image from an earlier item
                // bound to the same holder.
                head.setImageResource(R.mipmap.ic_default_head);
            }
        }
    }

}
