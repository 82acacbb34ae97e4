/*
 * Lists the members of a doctor team, one row per MemberItemsBean with an avatar, a name and a
 * role. Each row uses DoctorViewHolder on the item_doctor_team layout. An empty image address
 * loads the bundled default head through Picasso directly. Otherwise ImageLoadTool loads the
 * address, with the default head as its fallback image.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.squareup.picasso.Picasso;

public class DoctorAdapter extends EasyRecyclerAdapter<DoctorTeamBean.TeamItemsBean.MemberItemsBean> {
    public DoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorViewHolder(parent);
    }


    class DoctorViewHolder extends BaseViewHolder<DoctorTeamBean.TeamItemsBean.MemberItemsBean> {
        @BindView(R.id.item_doctorTeam_name)
        TextView tvName;
        @BindView(R.id.item_doctorTeam_info)
        TextView tvInfo;
        @BindView(R.id.item_doctorTeam_avatar)
        CircleImageView civAvatar;
        DoctorViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_doctor_team);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(DoctorTeamBean.TeamItemsBean.MemberItemsBean bean) {
            super.setData(bean);
            // Loading the default head on an empty address, rather than skipping the load, matters
            // because holders are reused. Without it, a recycled avatar would keep the previous
            // doctor's picture.
            if (TextUtils.isEmpty(bean.getImg())){
                Picasso.with(getContext()).load(R.mipmap.ic_default_head).into(civAvatar);
            }else {
                ImageLoadTool.picassoLoad(getContext(), civAvatar, bean.getImg(), R.mipmap.ic_default_head);
            }
            tvName.setText(bean.getDoctor_name());
            // The info line shows the member's role, not a description.
            tvInfo.setText(bean.getDoctor_role());
        }
    }
}
