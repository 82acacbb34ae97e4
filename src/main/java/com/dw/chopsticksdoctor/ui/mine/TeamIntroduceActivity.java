/*
 * Shows one doctor team's name, jurisdiction, description, signed count and member list. initData
 * reads the organisation id from the logged-in user and the team id from the launching Intent.
 * initView needs both, because it sets up the list and immediately asks the presenter for the
 * team. The presenter answers through setTeamIntroduction, and the loading layout's reload repeats
 * the same request. The inherited isFirst flag decides whether showLoading covers the page, and it
 * is cleared once data arrives.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.DoctorDesc1Adapter;
import com.dw.chopsticksdoctor.bean.TeamIntroductionBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * @explain 团队介绍
 */

public class TeamIntroduceActivity extends BaseMvpActivity<MineContract.TeamIntroductionView, MinePresenterContract.TeamIntroductionPresenter> implements MineContract.TeamIntroductionView {

    TextView tvName;
    TextView tvArea;
    TextView tvSignNum;
    TextView tvDesc;
    RecyclerView recyclerDoctor;
    LoadingLayout loadingLayout;


    private DoctorDesc1Adapter adapter;
    private String orgId;
    private String teamId;

    @Override
    protected void initData() {
        orgId = UserManager.getInstance().getUser().getOrg_id();
        // team_id is the extra that TeamListActivity puts when a team row is tapped outside the
        // signing flow.
        teamId = getIntent().getStringExtra("team_id");
    }

    @Override
    protected void initView() {
        recyclerDoctor.setLayoutManager(new LinearLayoutManager(context));
        // The divider is a 0.5dp line in the border colour, inset 16dp on the left and 0 on the
        // right.
        recyclerDoctor.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16f), 0));
        recyclerDoctor.setAdapter(adapter = new DoctorDesc1Adapter(context));
        presenter.getTeamIntroduction(orgId, teamId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_team_introduce;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getTeamIntroduction(orgId, teamId);
            }
        });
    }

    @Override
    public MinePresenterContract.TeamIntroductionPresenter initPresenter() {
        return new MinePresenterContract.TeamIntroductionPresenter();
    }

    @Override
    public void setTeamIntroduction(TeamIntroductionBean bean) {
        isFirst = false;
        tvName.setText(bean.getTeamIntrInfo().getTeam_name());
        tvArea.setText(bean.getTeamIntrInfo().getJurisdiction());
        tvDesc.setText(bean.getTeamIntrInfo().getTeam_intr());
        // The signed count is read from the first member only; with no members the text keeps its
        // previous value.
        if (null != bean.getTeammember() && bean.getTeammember().size() > 0) {
            tvSignNum.setText(bean.getTeammember().get(0).getNumber_contractors());
        }
        // Clearing first makes a reload replace the list instead of appending duplicate members.
        adapter.clear();
        adapter.addAll(bean.getTeammember());
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Being offline is shown with the Empty state rather than No_Network.
        loadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showLoading() {
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }
}
