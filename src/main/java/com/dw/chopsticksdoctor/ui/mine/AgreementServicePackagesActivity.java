/*
 * Lists the service packages of one signing record and offers renewal. initData reads the signing
 * record and personal_id from the intent. initView requests the packages by sign number and EMPI,
 * and setServicePackages loads the result into the adapter; pull-to-refresh repeats the same
 * request. The renew button hands the record, personal_id and the current package list to
 * RenewSignActivity, and this screen finishes when that activity returns. isFirst selects
 * full-screen progress only until the first result arrives.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed.SignedServicePackageAdapter;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.person.sign.RenewSignActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.Serializable;

public class AgreementServicePackagesActivity extends BaseMvpActivity<PersonContract.AgreementServicePackagesView, PersonPresenterContract.AgreementServicePackagesPresenter> implements PersonContract.AgreementServicePackagesView {

    EasyRecyclerView recycler;
    TextView tvRenewSign;

    private SignedServicePackageAdapter adapter;

    private SignInfoListBean.SignInfoBean signInfoBean;
    private String personal_id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_agreement_service_packages;
    }


    @Override
    protected void initData() {
        signInfoBean = (SignInfoListBean.SignInfoBean) getIntent().getSerializableExtra("signinfo");
        // An empty bean stands in for a missing extra, so later getter calls on signInfoBean don't
        // throw a NullPointerException.
        if (signInfoBean == null) {
            signInfoBean = new SignInfoListBean.SignInfoBean();
        }
        personal_id = getIntent().getStringExtra("personal_id");
    }

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setRefreshingColor(ContextCompat.getColor(context, R.color.colorAccent));
        recycler.setAdapter(adapter = new SignedServicePackageAdapter(context, false));
        // The package request is made here only while isFirst is still set.
        if (isFirst) {
            presenter.getPersonSignNoPackage(signInfoBean.getSignno(), signInfoBean.getEmpi());
        }
    }

    @Override
    protected void initListener() {
        recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getPersonSignNoPackage(signInfoBean.getSignno(), signInfoBean.getEmpi());
            }
        });
        tvRenewSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RenewSignActivity.class);
                intent.putExtra("signinfo", signInfoBean);
                intent.putExtra("personal_id", personal_id);
                // The cast succeeds only if the adapter's list object implements Serializable;
                // otherwise it throws ClassCastException.
                intent.putExtra("packages", (Serializable) adapter.getAllData());
                // Request code 2000 is the one onActivityResult matches to close this screen.
                backHelper.forward(intent, 2000);
            }
        });
    }

    @Override
    public void setServicePackages(OrgAllPackageBean bean) {
        isFirst = false;
        // A null result leaves the list and the button unchanged, although isFirst has already
        // been cleared.
        if (bean != null) {
            adapter.clear();
            adapter.addAll(bean.getPackages());
            // The renew button is shown only for sign state 20; nothing here hides it again.
            if (signInfoBean.getSignstate() == 20) {
                tvRenewSign.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onServicePackagesonError() {
        // The null check skips the error view when a callback arrives while the recycler isn't
        // bound.
        if (recycler != null) {
            recycler.showError();
        }
    }


    @Override
    public PersonPresenterContract.AgreementServicePackagesPresenter initPresenter() {
        return new PersonPresenterContract.AgreementServicePackagesPresenter();
    }

    @Override
    public void noNetWork() {
        if (recycler != null) {
            recycler.showError();
        }
    }

    @Override
    public void showLoading() {
        if (recycler != null && isFirst) {
            recycler.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from renewal, even a cancel, closes this
        // screen.
        if (requestCode == 2000) {  //续签
            finish();
        }
    }
}
