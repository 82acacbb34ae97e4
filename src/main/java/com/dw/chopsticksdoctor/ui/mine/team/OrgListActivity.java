/*
 * Shows a searchable list of either teams or doctors passed in by the caller and returns the
 * tapped entry as the activity result. The "isteam" extra picks the mode once in initData, which
 * also fills the list and creates the adapter that initListener then wires up, so initListener
 * must run after initData or it sees the wrong mode and a null adapter. The search box always
 * filters the full list passed in, never the last result. The click handler reads from the
 * adapter, so a position in a filtered list maps to the right item.
 */
package com.dw.chopsticksdoctor.ui.mine.team;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.team.TeamDoctorListAdapter;
import com.dw.chopsticksdoctor.adapter.team.TeamListAdapter;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrgListActivity extends BaseActivity {

    /**
     * Left package-private so OrgListActivity_ViewBinding can assign them; they are null until
     * that binding has run.
     */
    TitleBar titleBar;
    XEditText editText;
    RecyclerView recyclerView;
    /**
     * True selects team mode. It also decides which list and adapter pair below is used; the other
     * adapter stays null.
     */
    private boolean isChoseTeam;
    /**
     * Replaced by the caller's extra in initData, so it is null if the extra is missing; the
     * search handlers check for that before filtering.
     */
    private List<DoctorTeamBean.TeamItemsBean> teamItemsBeanList = new ArrayList<>();
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> memberItemsBeanList = new ArrayList<>();
    private TeamListAdapter teamListAdapter;
    private TeamDoctorListAdapter teamDoctorListAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_org_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        isChoseTeam = getIntent().getBooleanExtra("isteam", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        if (isChoseTeam) {
            // Unchecked cast: the "teamlist" extra must hold a List of team items, or a
            // ClassCastException follows here or when items are read.
            teamItemsBeanList = (List<DoctorTeamBean.TeamItemsBean>) getIntent().getSerializableExtra("teamlist");
            teamListAdapter = new TeamListAdapter(teamItemsBeanList);
            recyclerView.setAdapter(teamListAdapter);
        } else {
            memberItemsBeanList = (List<DoctorTeamBean.TeamItemsBean.MemberItemsBean>) getIntent().getSerializableExtra("doctorlist");
            teamDoctorListAdapter = new TeamDoctorListAdapter(memberItemsBeanList);
            recyclerView.setAdapter(teamDoctorListAdapter);
        }
    }

    @Override
    protected void initListener() {
        if (isChoseTeam) {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard search action filters. Returning true consumes it; other
                    // actions return false and keep their default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (teamItemsBeanList != null) {
                            List<DoctorTeamBean.TeamItemsBean> list = new ArrayList<>();
                            // Matching is a case-sensitive substring test over the full list, so
                            // searching "North" over North, Northeast and South shows the first
                            // two, and a later search for "South" still finds South.
                            for (DoctorTeamBean.TeamItemsBean itemsBean : teamItemsBeanList) {
                                if (itemsBean.getTeam_name().contains(HUtil.ValueOf(editText))) list.add(itemsBean);
                            }
                            // With no match the adapter keeps whatever it showed before rather
                            // than going empty.
                            if (list.size() != 0) teamListAdapter.setNewData(list);
                        }
                        return true;
                    }
                    return false;
                }
            });

            teamListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The intent only carries the result back to the caller; it is never started
                    // here.
                    Intent intent = new Intent(activity, SampleChoseRoleActivity.class);
                    // The position indexes the adapter's current, possibly filtered data, not
                    // teamItemsBeanList; the item must be Serializable for this cast.
                    intent.putExtra("choseteam", (Serializable) teamListAdapter.getData().get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (memberItemsBeanList != null) {
                            List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> list = new ArrayList<>();
                            for (DoctorTeamBean.TeamItemsBean.MemberItemsBean itemsBean : memberItemsBeanList) {
                                if (itemsBean.getDoctor_name().contains(HUtil.ValueOf(editText))) list.add(itemsBean);
                            }
                            // Same rules as the team search, matched on the doctor name instead.
                            if (list.size() != 0) teamDoctorListAdapter.setNewData(list);
                        }
                        return true;
                    }
                    return false;
                }
            });

            teamDoctorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(activity, SampleChoseRoleActivity.class);
                    intent.putExtra("choseitem", (Serializable) teamDoctorListAdapter.getData().get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
}
