/*
 * Lets the user pick one doctor from a team and hands the choice back to the calling screen.
 * Members arrive in the "team_members" serializable extra; at first only those whose
 * getDoctor_code() is 1 are listed, while the keyboard's search action filters the whole member
 * list by name. Tapping a row returns that member's team and doctor ids and names with result code
 * 1024 and leaves the screen. initView needs list from initData and initListener needs adapter
 * from initView, so the three must run in that order.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.DoctorAdapter;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.List;

public class DoctorListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.doctorList_xet_search)
    XEditText xetSearch;

    /**
     * Full member list as received; searches filter this rather than list, so members of any
     * doctor code can appear in results.
     */
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> doctorList;
    private DoctorAdapter adapter;
    /**
     * Members with doctor code 1, shown when the screen opens; stays empty if the extra is
     * missing.
     */
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_doctor_list;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        doctorList = (List<DoctorTeamBean.TeamItemsBean.MemberItemsBean>) getIntent().getSerializableExtra("team_members");
        if (doctorList != null) {
            for (DoctorTeamBean.TeamItemsBean.MemberItemsBean bean : doctorList) {
                // Example: members with codes 1, 2, 1 leave the first and third in list.
                if (bean.getDoctor_code() == 1) {
                    list.add(bean);
                }
            }
        }
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));        //设置布局管理者

        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround),
                DisplayUtil.dip2px(context, 0.5f)));

        adapter = new DoctorAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, SignSureActivity.class);
                // getItem reads the adapter's current contents, so after a search the position
                // refers to the filtered rows.
                intent.putExtra("team_id", adapter.getItem(position).getTeam_id());
                intent.putExtra("team_name", adapter.getItem(position).getTeam_name());
                intent.putExtra("doctor_id", adapter.getItem(position).getDoctor_id());
                intent.putExtra("doctor_name", adapter.getItem(position).getDoctor_name());
                setResult(1024, intent);
                backHelper.backward();
            }
        });
        xetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true consumes the search action; any other editor action returns false
                // and keeps its default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (doctorList != null) {
                        List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> l = new ArrayList<>();
                        for (DoctorTeamBean.TeamItemsBean.MemberItemsBean bean : doctorList) {
                            // A case-sensitive substring test against the text HUtil.ValueOf gives
                            // for the search box; the matches then replace the adapter contents.
                            if (bean.getDoctor_name().contains(HUtil.ValueOf(xetSearch))) {
                                l.add(bean);
                            }
                        }
                        adapter.clear();
                        adapter.addAll(l);
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
