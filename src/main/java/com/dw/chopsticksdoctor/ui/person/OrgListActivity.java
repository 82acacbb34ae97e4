/*
 * Shows the referral organizations from presenter.getOrg() in a pull-to-refresh list and returns
 * the tapped one to the caller. The first fetch starts in initView and each swipe fetches again.
 * Every response arrives in setOrg, which replaces the adapter contents. A tap puts the item into
 * the launch intent, sets result code 1024 and goes back. The loading, hiding and network-error
 * callbacks pick between the full progress view and the swipe spinner using the isFirst flag.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.OrgListAdapter;
import com.dw.chopsticksdoctor.bean.OrgBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.List;

public class OrgListActivity extends BaseMvpActivity<PersonContract.ReferralView,PersonPresenterContract.ReferralPresenter>
        implements PersonContract.ReferralView{

    TitleBar titleBar;
    EasyRecyclerView easyRecyclerView;

    private OrgListAdapter adapter;

    @Override
    public PersonPresenterContract.ReferralPresenter initPresenter() {
        return new PersonPresenterContract.ReferralPresenter();
    }

    @Override
    protected void initView() {
        titleBar.setNameText("转诊机构");

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context,0.6f)));
        // The adapter is assigned here, so initListener can attach its click listener only after
        // initView has run.
        easyRecyclerView.setAdapter(adapter=new OrgListAdapter(context));

        presenter.getOrg();
    }

    @Override
    protected void initListener() {

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getOrg();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=getIntent();
                // The item is cast to Serializable, so the list's item type has to implement it,
                // or the tap throws ClassCastException.
                intent.putExtra("org",(Serializable) adapter.getItem(position));
                // Callers have to check for result code 1024 to read the "org" extra.
                setResult(1024,intent);
                backHelper.backward();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setOrg(List<OrgBean.ItemBean> org) {
        // Clearing before addAll makes a refresh replace the list instead of appending duplicates.
        adapter.clear();
        adapter.addAll(org);
    }

    @Override
    public void referralSuccess() {

    }

    @Override
    public void showLoading() {
        // The first load shows the full-screen progress view; later loads use the swipe spinner
        // instead.
        if(isFirst){
            easyRecyclerView.showProgress();
        }else{
            // The spinner is switched on only when it is not already showing and page is 1.
            if(!easyRecyclerView.getSwipeToRefresh().isRefreshing()&&page==1)easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner after every request, whichever indicator was shown.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view appears only on the first load; a failed refresh keeps the rows already
        // shown.
        if(isFirst)easyRecyclerView.showError();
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
    protected int getContentViewId() {
        return R.layout.activity_list;
    }
}
