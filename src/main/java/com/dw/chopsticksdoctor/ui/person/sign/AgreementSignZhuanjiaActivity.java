/*
 * Displays the specialists attached to a sign record, whose id arrives as the "signid" intent
 * extra. initData sets up the list and asks the presenter for GetSignSpecialist; the presenter
 * answers through setzhuanjialist, noNetWork, showLoading and hideLoading, and pull-to-refresh
 * sends the same request again. The isFirst flag makes the full-screen progress view appear only
 * before the first result; later loads show just the refresh spinner.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed.AgreementZhuanjiaAdapter;
import com.dw.chopsticksdoctor.bean.SignSpecialistBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.List;

public class AgreementSignZhuanjiaActivity extends BaseMvpActivity<PersonContract.AgreementSignZhuanjiaView, PersonPresenterContract.AgreementSignZhuanjiaPresenter>
        implements PersonContract.AgreementSignZhuanjiaView{


    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView recycler;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    private AgreementZhuanjiaAdapter adapter;

    private String signid;

    @Override
    protected void initView() {
    }

    @Override
    protected int getContentViewId() {

        return R.layout.activity_agreememt_zhuanjia;
    }

    @Override
    public void setzhuanjialist(List<SignSpecialistBean> list) {
        // Any reply, even a null list, ends the first-load phase, so later showLoading calls skip
        // the progress view.
        isFirst=false;
        if (list!=null){
            // Clearing first makes each reply replace the rows instead of appending, so a refresh
            // does not duplicate them.
            adapter.clear();
            adapter.addAll(list);
        }else {
            if (recycler!=null){
                recycler.showEmpty();
            }
        }

    }

    @Override
    public PersonPresenterContract.AgreementSignZhuanjiaPresenter initPresenter() {
        return new PersonPresenterContract.AgreementSignZhuanjiaPresenter();
    }

    @Override
    public void noNetWork() {
        if (recycler!=null){
            recycler.showError();
        }

    }

    @Override
    protected void initData() {
        // Kept in a field because the refresh listener repeats the request with the same id.
        signid=getIntent().getStringExtra("signid");

        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setRefreshingColor(ContextCompat.getColor(context, R.color.colorAccent));

        adapter = new AgreementZhuanjiaAdapter(context);
        recycler.setAdapter(adapter);
        // The first request is sent only for a non-empty id.
        if (!signid.isEmpty()){
            presenter.GetSignSpecialist(signid);
        }
    }

    @Override
    protected void initListener() {
        recycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.GetSignSpecialist(signid);
            }
        });
    }

    @Override
    public void showLoading() {
        // Both conditions must hold: with isFirst already false, a reload shows only the swipe
        // spinner that hideLoading later stops.
        if (recycler!=null&&isFirst){
            recycler.showProgress();
        }

    }

    @Override
    public void hideLoading() {
        // Only the swipe spinner is stopped here; the null checks in these callbacks guard against
        // a reply arriving while recycler is not bound.
        if (recycler!=null){
            recycler.setRefreshing(false);
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills recycler and rootLayout from the layout; until this runs those fields are null.
        ButterKnife.bind(this);

    }

}
