/*
 * Lists push records page by page in a pull-to-refresh list and opens PushDetailsActivity for a
 * tapped record, passing its id. The presenter is asked for the page number held in the base
 * class's page field. setPushList either replaces the items (page 1) or appends them, and uses the
 * total to decide whether to offer loading more. A refresh resets page to 1, and each load-more
 * increments it before asking. isFirst stays set until the first list arrives, and while it is set
 * the full-page progress and error views are used.
 */
package com.dw.chopsticksdoctor.ui.mine.push;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.person.PushListAdapter;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class PushListActivity extends BaseMvpActivity<MineContract.PushView, MinePresenterContract.PushPresenter> implements MineContract.PushView {

    TitleBar titleBar;
    EasyRecyclerView easyRecyclerView;

    private PushListAdapter adapter;

    @Override
    public MinePresenterContract.PushPresenter initPresenter() {
        return new MinePresenterContract.PushPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setNameText("推送记录");

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 10)));
        easyRecyclerView.setAdapter(adapter = new PushListAdapter(context));

        // The first request uses whatever page value the base class starts with.
        presenter.getPushList(page);
    }

    @Override
    protected void initListener() {
        // Assigning page inside the call resets paging before the request goes out, so setPushList
        // clears the old items.
        easyRecyclerView.setRefreshListener(() -> presenter.getPushList(page = 1));

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, PushDetailsActivity.class);
                // PushDetailsActivity.initData reads this "id" extra.
                intent.putExtra("id", adapter.getItem(position).getId());
                backHelper.forward(intent);
            }
        });
    }

    @Override
    public void setPushList(PushMessageBean bean) {
        isFirst = false;
        int total = bean.getTotal();
        if (page <= 1) adapter.clear();

        // A page is assumed to hold 10 items. With a total of 25, page 2 gives 25 <= 20, which is
        // false, so more is offered. Page 3 gives 25 <= 30, which is true, so the footer shows no
        // more.
        if (total <= (page * 10)) {
            adapter.showNoMore();
            adapter.addAll(bean.getItem());
            adapter.addAll((PushMessageBean.ItemBean[]) null);
        } else {
            adapter.addAll(bean.getItem());
            // Each load-more increments page before the request, so the next response is appended
            // rather than clearing the list.
            adapter.setOnMoreShowListener(() -> {
                isRefresh = false;
                presenter.getPushList(++page);
            });
        }

    }

    @Override
    public void setPushDetails(PushDetailsBean bean) {

    }

    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            // After the first load, only a page-1 request turns on the swipe spinner, and only if
            // it is not already spinning. Loading later pages shows nothing from here.
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
                if (page == 1) easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the refresh spinner however the load was started.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full-page error view appears only before any list has arrived. Later failures get
        // only the base handling.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

}
