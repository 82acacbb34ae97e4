/*
 * Binds team members to item_doctor_team rows and fills the name and role fields from the bean's
 * doctor name and role. The avatar comes from the member's img url, or the default head when none
 * is given.
 */
package com.dw.chopsticksdoctor.adapter.team;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.loper7.base.utils.img.ImageLoadTool;

import java.util.List;

/**
 * Doctor rows of the team-member picker: avatar, name and role.
 */
public class TeamDoctorListAdapter extends BaseQuickAdapter<DoctorTeamBean.TeamItemsBean.MemberItemsBean, BaseViewHolder> {

    public TeamDoctorListAdapter(List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> data) {
        // item_doctor_team is also used by TeamListAdapter, which hides the avatar; this adapter
        // shows it.
        super(R.layout.item_doctor_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTeamBean.TeamItemsBean.MemberItemsBean item) {
        helper.setText(R.id.item_doctorTeam_name, item.getDoctor_name())
                .setText(R.id.item_doctorTeam_info, item.getDoctor_role());
        ImageView avatar = helper.getView(R.id.item_doctorTeam_avatar);
        // A null or empty url sets the default head directly, without starting a load.
        if (TextUtils.isEmpty(item.getImg())) {
            avatar.setImageResource(R.mipmap.ic_default_head);
        } else {
            // ic_default_head also serves as the placeholder while a real avatar loads.
            ImageLoadTool.picassoLoad(mContext, avatar, item.getImg(), R.mipmap.ic_default_head);
        }
    }
}
