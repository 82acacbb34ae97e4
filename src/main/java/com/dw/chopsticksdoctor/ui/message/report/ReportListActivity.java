/*
 * Shows a paged list of reports through an MVP presenter. initView installs the adapter and
 * requests page 1. A pull-to-refresh, a detail screen returning result 1024, and a successful task
 * claim each reset page to 1 and reload. setReportList receives every page, and the load-more
 * listener fetches the next one. Tapping an item opens ReportDetailsActivity with the item's row
 * id; claiming a task first asks for confirmation and then calls presenter.addMission. The page
 * and isFirst fields, shared with the loading callbacks, decide which progress or error view
 * appears.
 */
package com.dw.chopsticksdoctor.ui.message.report;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.ReportAdapter;
import com.dw.chopsticksdoctor.bean.ReportDetailsBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class ReportListActivity extends BaseMvpActivity<MessageContract.ReportView, MessagePresenterContract.ReportPresenter> implements MessageContract.ReportView {

    TitleBar titleBar;
    EasyRecyclerView easyRecyclerView;

    private ReportAdapter adapter;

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
        titleBar.setNameText("报告解析");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround),
                DisplayUtil.dip2px(context, 10)));
        easyRecyclerView.setAdapter(adapter = new ReportAdapter(context));

        // Assigning inside the argument both resets the shared page counter and requests the first
        // page.
        presenter.getReportList(page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getReportList(page = 1);
            }
        });

        // adapter is created in initView, so this listener setup depends on initView having run
        // first.
        adapter.setOnHandlerListener(new ReportAdapter.OnHandlerListener() {
            @Override
            public void onClick(final int position) {
                Intent intent = new Intent(context, ReportDetailsActivity.class);
                intent.putExtra("id", adapter.getItem(position).getRow_id());
                // Uses request code 0; onActivityResult checks only the result code, not this
                // request code.
                backHelper.forward(intent, 0);
            }

            @Override
            public void onReportTask(final int position) {
                HSelector.choose(context, "您确认要领取该任务吗？", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        presenter.addMission(adapter.getItem(position).getRow_id(), adapter.getItem(position).getEmpi(), adapter.getItem(position).getOwn_site());
                        // The explicit super call skips this class's showLoading override, which
                        // only drives the list's own spinners.
                        ReportListActivity.super.showLoading();
                    }
                });
            }
        });
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1024 == resultCode) {
            presenter.getReportList(page = 1);
        }
    }

    @Override
    public void setReportDetails(ReportDetailsBean bean) {

    }

    @Override
    public void setReportList(ReportListBean bean) {
        isFirst = false;
        // getTotal is compared with page * 10, so it is treated as an item count with ten items
        // per page. For a total of 25, page 1 and page 2 register load-more (25 > 10, 25 > 20),
        // and page 3 shows no-more (25 <= 30).
        int allPage = bean.getTotal();
        // Only a page-1 response clears the adapter, so a refresh replaces the list while later
        // pages append.
        if (page <= 1) adapter.clear();

        if (allPage <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(bean.getParsingList());
            adapter.addAll((ReportListBean.ParsingListBean[]) null);
        } else {
            adapter.addAll(bean.getParsingList());
            // Fires when the load-more footer appears; the pre-increment moves page forward before
            // the request, so the response is appended rather than clearing the list.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getReportList(++page);
                }
            });
        }
    }

    @Override
    public void addMissionSuccess() {
        presenter.getReportList(page = 1);
        showMessage("任务领取至待办");
    }

    @Override
    public MessagePresenterContract.ReportPresenter initPresenter() {
        return new MessagePresenterContract.ReportPresenter();
    }


    @Override
    public void showLoading() {
        // Until the first list arrives, the full progress view shows. After that, the swipe
        // spinner is turned on only for page-1 loads that are not already refreshing, so load-more
        // requests for later pages stay silent.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Shows the error view only while nothing has loaded; later network failures leave the
        // current list in place.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
