/*
 * Shows one memo category (memosType 2, with the fixed dostate 1) as a paged, pull-to-refresh list
 * for a date range and for the serviceid taken from the launching intent. The range is held in the
 * shared fields startTime and endTime. It can be set by the week, month and year presets, by the
 * floating button's range picker, or by picking the start or end date alone. Each change ends in
 * changeStatus, which redraws the preset buttons and asks the presenter for page 1. The presenter
 * answers through setData, which fills the adapter and, while more rows remain, hooks a load-more
 * listener that requests the next page.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.MemosAdapter;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.iview.MemosContract;
import com.dw.chopsticksdoctor.presenter.MemosPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.TimeUtil;
import com.ixvirel.basemvp.BaseMvpActivity;

public class FollowUpActivity extends BaseMvpActivity<MemosContract.FollowUpView, MemosPresenterContract.FollowUpPresenter> implements MemosContract.FollowUpView {

    EasyRecyclerView easyRecyclerView;
    FloatingActionButton floatingActionButton;
    TextView tvTodo;
    TextView tvBack;
    TextView tvStart;
    TextView tvEnd;
    TextView tvWeek;
    TextView tvMonth;
    TextView tvYear;
    private MemosAdapter adapter;

    /**
     * Category code sent both to MemosAdapter and to every presenter.getData call, so the list and
     * the request stay on the same memo type.
     */
    private int memosType = 2;
    /**
     * Sent unchanged with every request; nothing in this activity changes it.
     */
    private int dostate = 1;//操作状态
    /**
     * These defaults are replaced in initData and by the range controls before they are shown or
     * sent.
     */
    private String startTime = "2019-01-01";
    private String endTime = "2020-01-01";
    private DoctorSignInfoBean signInfoBean;
    /**
     * Overwritten in initData by the "serviceid" intent extra, which becomes null if the extra is
     * absent.
     */
    private String serviceid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The screen opens with the same range as the week preset.
        startTime = TimeUtil.getCurrentTime();
        endTime = TimeUtil.getOneTimesAgo(-7);
        tvStart.setText(startTime);
        tvEnd.setText(endTime);
        serviceid = getIntent().getStringExtra("serviceid");
    }

    @Override
    protected void initView() {
        adapter = new MemosAdapter(context, memosType);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 10)));
        // The adapter built here is the one the list uses and the one that initListener and
        // setData later reach through the field.
        easyRecyclerView.setAdapter(adapter = new MemosAdapter(context, memosType));
        easyRecyclerView.setAdapter(adapter);
        // Page 1 is requested explicitly, and page is reset so that setData clears the adapter
        // before adding rows.
        page = 1;
        presenter.getData(memosType, dostate, 1, startTime, endTime, serviceid);
    }

    @Override
    protected void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the first page with the current range and replaces the
                // whole list.
                page = 1;
                presenter.getData(memosType, dostate, 1, startTime, endTime, serviceid);
            }
        });
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HSelector.chooseDate(activity, new HSelector.TransparentDialogListener.OnChooseTime() {
                    @Override
                    public void onChooseTime(String startDate, String endDate) {
                        startTime = startDate;
                        endTime = endDate;
                        tvStart.setText(startTime);
                        tvEnd.setText(endTime);
                        // Status 4 matches none of the presets, so all three preset buttons are
                        // left unhighlighted for a custom range.
                        changeStatus(4);
                    }
                });

            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HSelector.chooseFollowUpDate(context, "", startTime, new HSelector.TransparentDialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String date) {
                        startTime = date;
                        tvStart.setText(startTime);
                        changeStatus(4);

                    }
                });
            }
        });
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current startTime is passed along with endTime, so the end picker is given
                // the start date.
                HSelector.chooseFollowUpDate(context, startTime, endTime, new HSelector.TransparentDialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String date) {
                        endTime = date;
                        tvEnd.setText(endTime);
                        changeStatus(4);
                    }
                });
            }
        });
        tvWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset starts today and passes a negative day count to getOneTimesAgo: -7,
                // -30 or -365. The number given to changeStatus picks the button to highlight.
                startTime = TimeUtil.getCurrentTime();
                endTime = TimeUtil.getOneTimesAgo(-7);
                tvStart.setText(startTime);
                tvEnd.setText(endTime);
                changeStatus(1);
            }
        });
        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTime = TimeUtil.getCurrentTime();
                endTime = TimeUtil.getOneTimesAgo(-30);
                tvStart.setText(startTime);
                tvEnd.setText(endTime);
                changeStatus(2);
            }
        });
        tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTime = TimeUtil.getCurrentTime();
                endTime = TimeUtil.getOneTimesAgo(-365);
                tvStart.setText(startTime);
                tvEnd.setText(endTime);
                changeStatus(3);
            }
        });
        adapter.setOnHandlerListener(new MemosAdapter.OnHandlerListener() {
            @Override
            public void onWriteAccess(int postion) {

            }

            @Override
            public void onClick(int memosType, int postion) {

            }

            @Override
            public void onAcceptReservate(int memosType, int postion) {
                // Positions come from the adapter, so the item is read back from it and its
                // linkurl is opened in WebActivity.
                WebActivity.openWeb((BaseActivity) context, ((MemosListBean.ItemsBean) adapter.getItem(postion)).getLinkurl());
            }

            @Override
            public void onDisagreeReservate(int postion) {

            }

            @Override
            public void onCellPerson(int postion) {

                // Passes the item's userphone to HUtil.call.
                HUtil.call(context, ((MemosListBean.ItemsBean) adapter.getItem(postion)).getUserphone());

            }

            @Override
            public void onSeePersonHomePage(int postion) {
                Intent intent = new Intent(context, PersonActivity.class);
                // PersonActivity receives the item's empi under the "empi" key.
                intent.putExtra("empi", ((MemosListBean.ItemsBean) adapter.getItem(postion)).getEmpi());
                backHelper.forward(intent);
            }

            @Override
            public void onReturn(int postion) {

            }
        });
    }

    /**
     * First resets all three preset buttons to the gray hollow style, then highlights the one for
     * status 1, 2 or 3. Any other value, such as the 4 used for custom dates, leaves all three
     * gray. It always reloads from page 1, so every caller that changes the range gets a fresh
     * list.
     */
    private void changeStatus(int status) {
        tvWeek.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
        tvWeek.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
        tvMonth.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
        tvMonth.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
        tvYear.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
        tvYear.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
        if (status == 1) {
            tvWeek.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            tvWeek.setBackgroundResource(R.drawable.shape_btn_round_accent);
        } else if (status == 2) {
            tvMonth.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            tvMonth.setBackgroundResource(R.drawable.shape_btn_round_accent);
        } else if (status == 3) {
            tvYear.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            tvYear.setBackgroundResource(R.drawable.shape_btn_round_accent);
        }
        page = 1;
        presenter.getData(memosType, dostate, 1, startTime, endTime, serviceid);
    }

    @Override
    public void setData(MemosListBean data) {
        // After the first result, noNetWork stops replacing the list with the error view.
        isFirst = false;
        int total = data.getTotal();
        // Rows are replaced only on the first page; later pages are appended.
        if (page <= 1) adapter.clear();
        if (data.getItems() == null) {
            easyRecyclerView.showEmpty();
        }
        // Pages hold 10 rows. For example, with total 25, pages 1 and 2 (10 and 20 rows) take the
        // else branch and keep load-more, and page 3 (25 <= 30) shows the end marker.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(data.getItems());
            adapter.addAll((MemosListBean.ItemsBean[]) null);
        } else {
            adapter.addAll(data.getItems());
            adapter.setOnMoreShowListener(
                    new EasyRecyclerAdapter.OnMoreShowListener() {
                        @Override
                        public void onMoreShow() {
                            isRefresh = false;
                            // page is incremented before the request, so the following setData
                            // sees the new page number and appends.
                            presenter.getData(memosType, dostate, ++page, startTime, endTime, serviceid);
                        }
                    });
        }
    }

    @Override
    public void showLoading() {
        easyRecyclerView.showProgress();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Only before any data has arrived does the list switch to its error view. Once rows are
        // shown, they stay in place.
        if (isFirst) {
            if (easyRecyclerView != null) {
                easyRecyclerView.showError();
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_followup;
    }

    @Override
    public MemosPresenterContract.FollowUpPresenter initPresenter() {
        return new MemosPresenterContract.FollowUpPresenter();
    }

}
