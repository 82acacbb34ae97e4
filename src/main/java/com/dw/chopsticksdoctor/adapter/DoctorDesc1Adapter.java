/*
 * Lists the members of a team introduction, one row per TeammemberBean, with a head image, name,
 * role, description and sign number. Every position uses one holder, which inflates
 * item_doctor_desc_1 and binds its five views with ButterKnife. setData either starts an image
 * load or sets the default head, then fills the four texts.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.TeamIntroductionBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;

public class DoctorDesc1Adapter extends EasyRecyclerAdapter<TeamIntroductionBean.TeammemberBean> {
    public DoctorDesc1Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<TeamIntroductionBean.TeammemberBean> {
        @BindView(R.id.itemDoctorDesc_iv_head)
        ImageView ivHead;
        @BindView(R.id.itemDoctorDesc_tv_name)
        TextView tvName;
        @BindView(R.id.itemDoctorDesc_tv_signNumber)
        TextView tvSignNumber;
        @BindView(R.id.itemDoctorDesc_tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_role)
        TextView tvRole;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_doctor_desc_1);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The item must not be null, because getImg is called on it right after super.setData.
         */
        @Override
        public void setData(TeamIntroductionBean.TeammemberBean data) {
            super.setData(data);

            // Only a non-empty image address starts a load. Otherwise ivHead shows the default
            // head.
            if (!TextUtils.isEmpty(data.getImg()))
                ImageLoadTool.picassoLoad(getContext(), ivHead, data.getImg(), R.mipmap.ic_default_head);
            else
                ivHead.setImageResource(R.mipmap.ic_default_head);

            // All four texts are set on each bind, so a recycled row never keeps the previous
            // member's name, description, sign number or role.
            tvName.setText(data.getDoctor_name());
            tvDesc.setText(data.getMember_introduction());
            tvSignNumber.setText(data.getNumber_contractors());
            tvRole.setText(data.getDoctor_role());
        }
    }
}
