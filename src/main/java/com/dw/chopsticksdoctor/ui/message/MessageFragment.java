package com.dw.chopsticksdoctor.ui.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.MessageHomeBean;
import com.dw.chopsticksdoctor.bean.ReportHomeBean;
import com.dw.chopsticksdoctor.bean.SummaryBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.dw.chopsticksdoctor.ui.message.report.ReportListActivity;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.netease.nim.uikit.business.teamlist.TeamListFragment;
import com.netease.nim.uikit.common.ui.drop.DropFake;

import java.util.List;

/**
 * 消息: the doctor's statistics of the day, and the entries to platform pushes, community pushes
 * (each with its number of unread pushes) and report-analysis tasks (with the number of analysis
 * reminders). Reloads each time the screen comes back and on pull-down. Below them, the doctor's IM
 * teams (TeamListFragment).
 */
public class MessageFragment extends BaseMvpFragment<MessageContract.MessageHomeView, MessagePresenterContract.MessageHomePresenter>
        implements MessageContract.MessageHomeView {

    SwipeRefreshLayout refreshLayout;
    TextView tvCumulativeFiling;
    TextView tvFileToday;
    TextView tvSignedToday;
    TextView tvFollowToday;
    DropFake dfPlatform;
    DropFake dfCommunity;
    DropFake dfReport;

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public MessagePresenterContract.MessageHomePresenter initPresenter() {
        return new MessagePresenterContract.MessageHomePresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.message_refreshLayout);
        tvCumulativeFiling = (TextView) findViewById(R.id.message_tv_cumulativeFiling);
        tvFileToday = (TextView) findViewById(R.id.message_tv_fileToday);
        tvSignedToday = (TextView) findViewById(R.id.message_tv_signedToday);
        tvFollowToday = (TextView) findViewById(R.id.message_tv_followToday);
        dfPlatform = (DropFake) findViewById(R.id.message_df_platform);
        dfCommunity = (DropFake) findViewById(R.id.message_df_community);
        dfReport = (DropFake) findViewById(R.id.message_df_report);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        getChildFragmentManager().beginTransaction().replace(R.id.message_fl_teamList, TeamListFragment.newInstance()).commit();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        findViewById(R.id.message_ll_platform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMessages(1);
            }
        });
        findViewById(R.id.message_ll_community).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMessages(4);
            }
        });
        findViewById(R.id.message_ll_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHelper.forward(ReportListActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        presenter.getData();
        presenter.getSummary();
        presenter.getReportList();
    }

    /** sendType 1 lists the platform pushes, 4 the community pushes (the push_type its mark-all-read sends). */
    private void openMessages(int sendType) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        intent.putExtra("sendType", sendType);
        backHelper.forward(intent);
    }

    @Override
    public void setData(MessageHomeBean bean) {
        if (bean != null) {
            showCount(dfPlatform, bean.getPlatform_unread());
            showCount(dfCommunity, bean.getCommunity_unread());
        }
    }

    @Override
    public void setReportData(List<ReportHomeBean.ItemBean> items) {
        showCount(dfReport, items == null ? 0 : items.size());
    }

    /** A badge shows a count above 0 (99+ past 99) and hides at 0. */
    private static void showCount(DropFake badge, int count) {
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSummary(SummaryBean bean) {
        if (bean == null) {
            return;
        }
        tvCumulativeFiling.setText(count(bean.getCumulative_filing()));
        tvFileToday.setText(count(bean.getFile_today()));
        tvSignedToday.setText(count(bean.getSigned_today()));
        tvFollowToday.setText(count(bean.getFollow_today()));
    }

    /** A count the reply leaves out shows as "--", as before the first load. */
    private static String count(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    /** The three requests run at once; the pull-down spinner alone shows that they are under way. */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        // A failed request ends here instead of in hideLoading.
        refreshLayout.setRefreshing(false);
        super.showMessage(msg);
    }
}
