/*
 * Lists the detail records of one completed service item and opens a detail screen for a tapped
 * record. initView creates the adapter, and initData reads the "serviceInfo" extra and asks the
 * presenter for data using four ids from it. The presenter answers through setDetail, which
 * replaces the adapter's rows. The progress and error views appear only while the base class's
 * isFirst flag is set. Because setDetail and initListener use the adapter, initView must run
 * before them.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.person.ItemUmpublicDoneAdapter;
import com.dw.chopsticksdoctor.bean.UnPublicDoneDetailbean;
import com.dw.chopsticksdoctor.bean.UnpublicServiceDoneBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.List;

public class UnPublicServiceDoneActivity extends BaseMvpActivity<PersonContract.UnPublicServiceDoneDtail, PersonPresenterContract.UnPublicServiceDoneDetailPresent> implements PersonContract.UnPublicServiceDoneDtail {
    TitleBar titleBar;
    EasyRecyclerView easyRecyclerView;
    private ItemUmpublicDoneAdapter unDoneAdapter;
    private UnpublicServiceDoneBean unpublicServiceDoneBean;
    @Override
    public void setDetail(List<UnPublicDoneDetailbean> list) {
        // The adapter is cleared first, so a null or empty result leaves an empty list instead of
        // stale rows.
        unDoneAdapter.clear();
        if(list != null && list.size() > 0){
            unDoneAdapter.addAll(list);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.unpublic_done_detai_listl;
    }


    @Override
    public PersonPresenterContract.UnPublicServiceDoneDetailPresent initPresenter() {
        return new PersonPresenterContract.UnPublicServiceDoneDetailPresent();
    }

    @Override
    protected void initData() {
        unpublicServiceDoneBean= (UnpublicServiceDoneBean) getIntent().getSerializableExtra("serviceInfo");
        if(unpublicServiceDoneBean != null){
            // The ids are passed in the order package_bid, service_pack_id, item_detail_id,
            // item_bid. With no extra, no request is made and the list stays empty.
            presenter.getDetailData(unpublicServiceDoneBean.getPackage_bid(),unpublicServiceDoneBean.getService_pack_id(),unpublicServiceDoneBean.getItem_detail_id(),
                    unpublicServiceDoneBean.getItem_bid());
        }
    }

    @Override
    protected void initView() {
        unDoneAdapter = new ItemUmpublicDoneAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        easyRecyclerView.setLayoutManager(layoutManager);
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        // The divider is 0.6dp, converted to pixels for the current screen density.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
        easyRecyclerView.setAdapter(unDoneAdapter);
    }

    @Override
    protected void initListener() {
        unDoneAdapter.setOnHandlerListener(new ItemUmpublicDoneAdapter.OnHandlerListener() {
            @Override
            public void onContentClick(int position) {
                Intent intent=new Intent(activity,UnPblicServiceDoneDetailActivity.class);
                // The cast throws ClassCastException unless the adapter item implements
                // Serializable.
                intent.putExtra("detail",(Serializable) unDoneAdapter.getItem(position));
                backHelper.forward(intent);

            }
        });

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The guard covers calls that arrive after the views have been unbound.
        if (easyRecyclerView == null) return;
        easyRecyclerView.setRefreshing(false);

    }

    @Override
    public void showLoading() {
        // On later loads nothing is shown here, and only hideLoading stops the refresh spinner.
        if (isFirst) {
            if (easyRecyclerView != null) easyRecyclerView.showProgress();
        }

    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            if (easyRecyclerView != null) easyRecyclerView.showError();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
