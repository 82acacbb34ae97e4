/*
 * Lists doctor teams, one row per TeamItemsBean, showing the team name and its introduction. It
 * reuses the item_doctor_team layout of the member list but fills only the two text views, so the
 * avatar view in that layout is left as the layout defines it.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class DoctorTeamAdapter extends EasyRecyclerAdapter<DoctorTeamBean.TeamItemsBean> {
    public DoctorTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorTeamViewHolder(parent);
    }


    /**
     * One holder type serves every position, since OnCreateViewHolder ignores viewType.
     */
    class DoctorTeamViewHolder extends BaseViewHolder<DoctorTeamBean.TeamItemsBean> {
        @BindView(R.id.item_doctorTeam_name)
        TextView tvName;
        @BindView(R.id.item_doctorTeam_info)
        TextView tvInfo;

        DoctorTeamViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_doctor_team);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(DoctorTeamBean.TeamItemsBean bean) {
            super.setData(bean);
            // Both texts are set on every bind, so a reused holder shows only the current team's
            // data.
            tvName.setText(bean.getTeam_name());
            tvInfo.setText(bean.getTeam_intr());
        }
    }
}
