/*
 * Shows the user's posts as a paged list. initView loads page 1, and pull-to-refresh and a return
 * from AddDynamicsActivity with result 1024 also reset the list to page 1. setDynamicsL receives
 * each page. It clears the adapter on page 1, appends the items, and then either marks the end of
 * the list or registers a listener that requests the next page when the footer appears. The
 * inherited fields page, isFirst and isRefresh are shared by these callbacks. Before the first
 * result, showLoading and noNetWork use full-screen progress or error views. Tapping an item opens
 * a web page chosen by its id.
 */
package com.dw.chopsticksdoctor.ui.mine.dynamics;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.DynamicsAdapter;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

/**
 * ---> 动态列表
 */

public class DynamicsListActivity extends BaseMvpActivity<MineContract.DynamicsView
        , MinePresenterContract.DynamicsPresenter>
        implements MineContract.DynamicsView {

    TitleBar titleBar;
    EasyRecyclerView easyRecyclerView;

    DynamicsAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setMenuVisible(View.VISIBLE);
        titleBar.setMenuText("写动态");
        titleBar.setMenuColor(R.color.colorAccent);
        titleBar.setNameText("我的动态");

        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setAdapter(adapter = new DynamicsAdapter(context));
        // Setting page here keeps the inherited counter in step with the request, which
        // setDynamicsL relies on.
        presenter.getDynamicsList(page = 1);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The request code is 0, and the outcome comes back to onActivityResult.
                backHelper.forward(AddDynamicsActivity.class, 0);
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getDynamicsList(page = 1);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The address is the base constant plus the tapped item's id; for example, id 42
                // gives base + "?id=42".
                WebActivity.openWeb(activity, FactoryInters.doctorDynamics
                        + "?id=" + adapter.getItem(i).getId());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, against the 1024 that AddDynamicsActivity sets after a
        // successful post.
        if (resultCode == 1024) {
            presenter.getDynamicsList(page = 1);
        }
    }

    @Override
    public void setDynamicsL(DynamicsBean dynamicsBean) {
        // Once any page has arrived, later loads and errors no longer use the full-screen progress
        // and error views.
        isFirst = false;
        int count = dynamicsBean.getTotal();
        if (this.page <= 1) {
            adapter.clear();
        }
        // Compares the total with page*10. For example, a total of 25 on page 2 gives 25 > 20, so
        // more is offered; on page 3, 25 <= 30 ends the list.
        if (count <= this.page * 10) {
            adapter.showNoMore();
            adapter.addAll(dynamicsBean.getDoctorDynamic());
            adapter.addAll((DynamicsBean.DoctorDynamicBean[]) null);
        } else {
            adapter.addAll(dynamicsBean.getDoctorDynamic());
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh = false;
                    // The pre-increment makes the request and the page field agree when the next
                    // setDynamicsL runs.
                    presenter.getDynamicsList(++page);
                }
            });
        }
    }

    @Override
    public MinePresenterContract.DynamicsPresenter initPresenter() {
        return new MinePresenterContract.DynamicsPresenter();
    }

    @Override
    public void showLoading() {
        // Before the first data arrives, the list shows its progress view. After that the swipe
        // spinner is turned on only for page 1, and only if it is not already spinning, so loading
        // later pages shows no spinner.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
            if (page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Turns off the swipe spinner whichever way the load was started.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view replaces the list only when nothing has loaded yet.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void uploadImageSuccess(String s) {

    }
}
