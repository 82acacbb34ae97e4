/*
 * Shows a list of organizations. The list passed in the "orglist" extra is used when present;
 * otherwise the presenter is asked for it and delivers it through setSuperiorOrgList. The title
 * bar menu puts the adapter's current data back under "orglist" with result code 1024.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign.OrglistAdapter;
import com.dw.chopsticksdoctor.bean.response.OrgListBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.List;

public class SelectOrglistActivity extends BaseMvpActivity<PersonContract.SelectOrgLIstView, PersonPresenterContract.SelectOrgListPresenter> implements PersonContract.SelectOrgLIstView {


    @Override
    public void setSuperiorOrgList(List<OrgListBean> orgBeanList) {
        // Clearing first means a null or empty response leaves the list empty rather than showing
        // earlier rows.
        mSuperOrgListAdapter.clear();
        if (orgBeanList != null&&orgBeanList.size()>0) {
            mSuperOrgListAdapter.addAll(orgBeanList);
        }
    }

    @Override
    public PersonPresenterContract.SelectOrgListPresenter initPresenter() {
        return new PersonPresenterContract.SelectOrgListPresenter();
    }

    private List<OrgListBean> mSuperOrgList;
    private OrglistAdapter mSuperOrgListAdapter;
    EasyRecyclerView easyRecyclerView;
    LinearLayout rootLayout;
    TitleBar titleBar;

    @Override
    protected int getContentViewId() {
        return R.layout.select_orglist_activity;
    }

    @Override
    protected void initData() {
        // The adapter is created before the presenter call below, so setSuperiorOrgList always has
        // an adapter to fill.
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 5)));
        mSuperOrgListAdapter = new OrglistAdapter(context);
        easyRecyclerView.setAdapter(mSuperOrgListAdapter);
        // Unchecked cast of the extra; a missing extra gives null and triggers a fetch instead.
        mSuperOrgList = (List<OrgListBean>) getIntent().getSerializableExtra("orglist");
        if (mSuperOrgList == null) {
            presenter.GetSuperiorOrgList();
        }else {
            mSuperOrgListAdapter.clear();
            mSuperOrgListAdapter.addAll(mSuperOrgList);
        }


    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                Intent intent=new Intent();
                // setResult only records the list and code 1024; the caller receives them when
                // this activity finishes.
                intent.putExtra("orglist", (Serializable) mSuperOrgListAdapter.getAllData());
                setResult(1024,intent);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's view fields through SelectOrglistActivity_ViewBinding.
        ButterKnife.bind(this);
    }

}
