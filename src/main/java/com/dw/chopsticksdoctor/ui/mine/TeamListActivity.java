/*
 * Lists the doctor teams returned by the presenter and serves two flows, chosen by the boolean
 * "from" extra. In the signing flow the title asks the user to choose a team, getDoctorTeamItems
 * gets 1, and a tapped team opens DoctorListActivity; the doctor chosen there is relayed back to
 * this screen's caller. Otherwise the title reads "my team", the request gets 0, and a tapped team
 * opens TeamIntroduceActivity. The inherited isFirst flag marks when the full-screen progress or
 * error view may show: pull-to-refresh sets it, and setTeamList clears it.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.DoctorTeamAdapter;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.dw.chopsticksdoctor.ui.person.sign.DoctorListActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamListActivity extends BaseMvpActivity<MineContract.TeamListView, MinePresenterContract.TeamListPresenter> implements MineContract.TeamListView {


    EasyRecyclerView easyRecyclerView;
    TitleBar titleBar;


    DoctorTeamAdapter adapter;
    /**
     * Set once from the "from" extra in initData; initView, the refresh listener and item clicks
     * all read it.
     */
    private boolean isFromSign;
    private final int REQUESTCODE_CHOOSE_DOCTOR = 1001;
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> doctorList;

    public TeamListActivity() {
        doctorList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        isFromSign = getIntent().getBooleanExtra("from", false);
    }

    @Override
    protected void initView() {
        if (isFromSign) {
            titleBar.setNameText("选择团队");
        } else {
            titleBar.setNameText("我的团队");
        }
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.5f)));
        easyRecyclerView.setAdapter(adapter = new DoctorTeamAdapter(context));
        // The request is made only while isFirst is set. This call and the refresh both map the
        // flag to 1 for the signing flow and 0 otherwise.
        if (isFirst) {
            presenter.getDoctorTeamItems(isFromSign ? 1 : 0);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_team_list;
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
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting isFirst again lets showLoading and noNetWork drive the list's progress
                // and error views for this refresh as well.
                isFirst = true;
                presenter.getDoctorTeamItems(isFromSign ? 1 : 0);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isFromSign) {
                    Intent intent = new Intent(activity, DoctorListActivity.class);
                    // The tapped team's member list is passed as a Serializable extra, so the cast
                    // needs the list's runtime type to be Serializable.
                    intent.putExtra("team_members", (Serializable) adapter.getItem(position).getMember_items());
                    backHelper.forward(intent, REQUESTCODE_CHOOSE_DOCTOR);
                } else {
                    Intent intent = new Intent(activity, TeamIntroduceActivity.class);
                    intent.putExtra("team_id", adapter.getItem(position).getTeam_id());
                    backHelper.forward(intent);
                }
            }
        });
    }

    @Override
    public MinePresenterContract.TeamListPresenter initPresenter() {
        return new MinePresenterContract.TeamListPresenter();
    }

    @Override
    public void setTeamList(DoctorTeamBean bean) {
        isFirst = false;
        // A null bean, a null team list or zero teams all take the empty branch, which shows the
        // empty view and an alert and leaves the old adapter contents in place.
        if (null != bean && null != bean.getTeam_items() && bean.getTeam_items().size() != 0) {
            adapter.clear();
            adapter.addAll(bean.getTeam_items());
        } else {
            easyRecyclerView.showEmpty();
            HSelector.alert(context, "未找到您的家庭医生团队");
        }
    }

    @Override
    public void setTheDefaultDoctor(TheDefaultDoctor theDefaultDoctor) {

    }

    @Override
    public void showLoading() {
        if (isFirst)
            easyRecyclerView.showProgress();
    }

    @Override
    public void noNetWork() {
        // Once data has loaded, a failed refresh leaves the list visible instead of replacing it
        // with the error view.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1024 from the doctor picker is handled; any other result, including a
        // cancel, leaves this screen open. The team and doctor extras are copied into an Intent
        // aimed at SignSureActivity. That Intent becomes this screen's result with the same code
        // 1024, and the screen then closes.
        if (resultCode == 1024 && requestCode == REQUESTCODE_CHOOSE_DOCTOR) {
            Intent intent = new Intent(activity, SignSureActivity.class);
            intent.putExtra("team_id", data.getStringExtra("team_id"));
            intent.putExtra("team_name", data.getStringExtra("team_name"));
            intent.putExtra("doctor_id", data.getStringExtra("doctor_id"));
            intent.putExtra("doctor_name", data.getStringExtra("doctor_name"));
            setResult(1024, intent);
            backHelper.backward();
        }
    }
}
