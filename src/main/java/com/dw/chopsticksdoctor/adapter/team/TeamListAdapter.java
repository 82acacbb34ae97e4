package com.dw.chopsticksdoctor.adapter.team;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;

import java.util.List;

/**
 * Team rows of the team picker: team name and introduction (the avatar slot of the shared row is
 * hidden).
 */
public class TeamListAdapter extends BaseQuickAdapter<DoctorTeamBean.TeamItemsBean, BaseViewHolder> {

    public TeamListAdapter(List<DoctorTeamBean.TeamItemsBean> data) {
        super(R.layout.item_doctor_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTeamBean.TeamItemsBean item) {
        helper.setText(R.id.item_doctorTeam_name, item.getTeam_name())
                .setText(R.id.item_doctorTeam_info, item.getTeam_intr());
        helper.getView(R.id.item_doctorTeam_avatar).setVisibility(View.GONE);
    }
}
