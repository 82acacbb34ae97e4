/*
 * Fills item_team_role cells with the doctor names of the given members.
 */
package com.dw.chopsticksdoctor.adapter.team;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;

import java.util.List;

/**
 * Member chips of the role popup (TeamCustomAttachView): one doctor name per grid cell.
 */
public class TeamRoleListAdapter extends BaseQuickAdapter<DoctorTeamBean.TeamItemsBean.MemberItemsBean, BaseViewHolder> {

    public TeamRoleListAdapter(List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> data) {
        // The list passed in becomes the adapter's data.
        super(R.layout.item_team_role, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorTeamBean.TeamItemsBean.MemberItemsBean item) {
        // Only the doctor name is set; the role itself is not shown in the cell.
        helper.setText(R.id.item_teamRole_tv_name, item.getDoctor_name());
    }
}
