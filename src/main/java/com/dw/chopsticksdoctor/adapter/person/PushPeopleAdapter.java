/*
 * Shows one row per doctor from push details, with a round head image and the doctor's name. When
 * the item has an image URL, setData loads the head through ImageLoadTool and passes the default
 * head resource along with it. Otherwise it sets that default directly.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;

public class PushPeopleAdapter extends EasyRecyclerAdapter<PushDetailsBean.PushListDoctorsBean.ItemBean>{

    public PushPeopleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<PushDetailsBean.PushListDoctorsBean.ItemBean> {

        CircleImageView head;
        TextView name;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_push_people_list);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final PushDetailsBean.PushListDoctorsBean.ItemBean data) {
            super.setData(data);

            // Holders are reused, so the empty-URL branch must reset the image. Skipping it would
            // leave the previous doctor's picture in place.
            if (!TextUtils.isEmpty(data.getImg())){
                ImageLoadTool.picassoLoad(getContext(),head,data.getImg(),R.mipmap.ic_default_head);
            } else {
                head.setImageResource(R.mipmap.ic_default_head);
            }
            name.setText(data.getName());
        }
    }

}
