/*
 * Shows a resident's signing records and lets the doctor act on them. Extras read in initData
 * supply the ids, and every onResume asks the presenter for the records by empi. The presenter
 * answers through setSignInfoData (or setData), which fills the resident and doctor header and
 * refills the agreement list. Row buttons open the agreement page and the package, specialist and
 * renewal screens, or cancel a signing once a note is entered; a successful cancel fetches the
 * records again. The inherited isFirst flag, cleared by the first delivered data, limits the
 * full-screen loading and no-network states to the first load.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.SignInfoServicePackageAdapter;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed.AgreementAdapter;
import com.dw.chopsticksdoctor.bean.SignInfoBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.mine.AgreementServicePackagesActivity;
import com.dw.chopsticksdoctor.ui.person.sign.AgreementSignZhuanjiaActivity;
import com.dw.chopsticksdoctor.ui.person.sign.RenewSignActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ServicePackagesActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.ToastUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignInfoActivity extends BaseMvpActivity<PersonContract.PersonSignInfoView, PersonPresenterContract.PersonSignInfoPresenter> implements PersonContract.PersonSignInfoView {


    TitleBar titleBar;
    CircleImageView ivUserHead;
    TextView tvUserName;
    CircleImageView ivMineHead;
    TextView tvMineName;
    TextView tvSignTimed;
    TextView tvHasTimed;
    TextView tvSignMemos;
    RecyclerView recyclerView;
    NestedScrollView nstedScrollView;
    LoadingLayout loadingLayout;
    FloatingActionButton floatingActionButton;

    /**
     * Resident identifiers from the launching intent; each is null if the caller omitted that
     * extra, and each is passed on unchanged to the presenter and to the screens opened from here.
     */
    private String empi;
    private String siteid;
    private String personal_id;

    private SignInfoServicePackageAdapter adapter;
    private AgreementAdapter agreementAdapter;

    /**
     * Resident name from the last records delivered; it stays null until setSignInfoData runs and
     * is forwarded to the renewal and package screens.
     */
    private String username;

    @Override
    public PersonPresenterContract.PersonSignInfoPresenter initPresenter() {
        return new PersonPresenterContract.PersonSignInfoPresenter();
    }


    @Override
    protected void initData() {
        //获取传过来的参数
        empi = getIntent().getStringExtra("empi");
        siteid = getIntent().getStringExtra("siteid");
        personal_id = getIntent().getStringExtra("personal_id");

    }

    @Override
    protected void initView() {
        //用于扩展的多个签约信息列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        agreementAdapter = new AgreementAdapter(context);
        recyclerView.setAdapter(agreementAdapter);
        // Starts hidden. The records show it while a package is in force, and a successful
        // reminder hides it.
        tvSignMemos.setVisibility(View.GONE);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in initView reloads the records each time the screen
        // returns to the front, so changes made on screens opened from here show up. initData must
        // already have set empi.
        presenter.getPersonSignInfo(empi);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getPersonSignInfo(empi);
            }
        });

        // Relies on initView having created agreementAdapter; every handler reads the row at the
        // given position from it.
        agreementAdapter.setOnHandleListener(new AgreementAdapter.OnHandleListener() {
            @Override
            public void onSeeAgreement(int position) {
                // An empty or null agreement link shows a message instead of opening a blank web
                // page.
                if (!TextUtils.isEmpty(agreementAdapter.getItem(position).getPro_url())) {
                    Log.d("onSeeAgreement", "onSeeAgreement: " + agreementAdapter.getItem(position).getPro_url());
                    WebActivity.openWeb(context, agreementAdapter.getItem(position).getPro_url());
                } else {
                    showMessage("协议暂未生成");
                }
            }

            @Override
            public void onSignPackages(int position) {
                Intent intent = new Intent(activity, AgreementServicePackagesActivity.class);
                intent.putExtra("personal_id", personal_id);
                intent.putExtra("signinfo", (Serializable) agreementAdapter.getItem(position));
                backHelper.forward(intent);
            }

            @Override
            public void onSignzhuanjia(int position) {
                Intent intent = new Intent(activity, AgreementSignZhuanjiaActivity.class);
                intent.putExtra("signid", agreementAdapter.getItem(position).getSignbid());
                backHelper.forward(intent);
            }

            @Override
            public void onRenewSign(int position) {
                // The adapter's own row object is given the resident name, so the row keeps it
                // after this call.
                SignInfoListBean.SignInfoBean item = agreementAdapter.getItem(position);
                item.setUsername(username);
                Intent intent = new Intent(context, RenewSignActivity.class);
                intent.putExtra("signinfo", item);
                intent.putExtra("personal_id", personal_id);
                intent.putExtra("packages", new ArrayList());
                backHelper.forward(intent, 2000);
            }

            @Override
            public void onCancelSign(int position) {

                final SignInfoListBean.SignInfoBean item = agreementAdapter.getItem(position);

                // The dialog is dismissed only after a non-empty note is sent, so an empty entry
                // leaves it open with a prompt. The note, person id and signing id go to the
                // presenter, and success arrives through cancelSignSuccess.
                HSelector.edit(SignInfoActivity.this, "请填写备注", new HSelector.TransparentDialogListener.OnEdit() {
                    @Override
                    public void onEdit(AlertDialog dialog, String res) {
                        if (res.isEmpty()) {
                            ToastUtil.showShort(SignInfoActivity.this, "请先填写备注信息");
                        } else {
                            presenter.cancelSign(res, item.getPersonid(), item.getSignbid());
                            dialog.dismiss();
                        }
                    }
                });

            }
        });

        //选择签约服务包
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPackages();
            }
        });
    }

    //选择服务包
    private void selectPackages() {
        Intent intent = new Intent(activity, ServicePackagesActivity.class);
        intent.putExtra("empi", empi);
        intent.putExtra("is_srowd", 0);
        intent.putExtra("personal_id", personal_id);
        intent.putExtra("type", 1);
        intent.putExtra("username", username);
        // Only the first agreement record is passed, and only when the list has any; with none
        // loaded, the package screen gets no signinfo extra.
        if (agreementAdapter.getItemCount() > 0)
            intent.putExtra("signinfo", agreementAdapter.getItem(0));
        backHelper.forward(intent);
    }

    /**
     * Called by the binding class when tvSignMemos is tapped; a successful reminder comes back
     * through remindResidentSignSuccess.
     */
    public void onViewClicked() {
        presenter.remindResidentSign(empi);
    }

    @Override
    public void setData(SignInfoBean bean) {
        // Clearing isFirst means later reloads and network failures no longer replace the content
        // with the full-screen loading or no-network state.
        isFirst = false;
        // With no avatar link the load is skipped, and the view keeps whatever image it already
        // shows.
        if (!TextUtils.isEmpty(bean.getResi_avatar()))
            ImageLoadTool.picassoLoad(context, ivUserHead, bean.getResi_avatar(), R.mipmap.ic_default_head);
        tvUserName.setText(bean.getResi_name());
        if (!TextUtils.isEmpty(bean.getDoctor_avatar()))
            ImageLoadTool.picassoLoad(context, ivMineHead, bean.getDoctor_avatar(), R.mipmap.ic_default_head);
        tvMineName.setText(bean.getDoctor_name());
        // Start and end times are joined by 至, so a start A and an end B show as A至B, and 30
        // remaining days show as 剩余：30天.
        tvSignTimed.setText(bean.getSigning_start_time() + "至" + bean.getSigning_end_time());
        tvHasTimed.setText("剩余：" + bean.getRemaining_days() + "天");


        adapter.clear();
        if (bean.getPackages() != null)//有可能没有签约包
            adapter.addAll(bean.getPackages());
    }

    @Override
    public void setSignInfoData(SignInfoListBean bean) {
        isFirst = false;
        if (!TextUtils.isEmpty(bean.getResi_avatar()))
            ImageLoadTool.picassoLoad(context, ivUserHead, bean.getResi_avatar(), R.mipmap.ic_default_head);
        tvUserName.setText(bean.getResi_name());
        if (!TextUtils.isEmpty(bean.getDoctor_avatar()))
            ImageLoadTool.picassoLoad(context, ivMineHead, bean.getDoctor_avatar(), R.mipmap.ic_default_head);
        tvMineName.setText(bean.getDoctor_name());
        tvSignTimed.setText(bean.getSigning_start_time() + "至" + bean.getSigning_end_time());
        tvHasTimed.setText("剩余：" + bean.getRemaining_days() + "天");

        username = bean.getResi_name();
        // Visibility is recomputed on every delivery, so a later fetch can show the reminder again
        // even after a successful reminder hid it.
        tvSignMemos.setVisibility(isShowContuineSign(bean.getPackages()) ? View.VISIBLE : View.GONE);
        // The list is cleared before adding, so each fetch replaces the rows rather than appending
        // duplicates.
        agreementAdapter.clear();
        agreementAdapter.addAll(bean.getSignInfo());

    }

    @Override
    public void remindResidentSignSuccess() {
        showMessage("提醒续签成功");
        tvSignMemos.setVisibility(View.GONE);
    }

    @Override
    public void cancelSignSuccess() {
        showMessage("解约成功");
        // Refetching rebuilds the header and the list, so the cancelled record's new state
        // appears.
        presenter.getPersonSignInfo(empi);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // After data has arrived once, a network failure leaves the current content in place and
        // only the base class handling runs.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void hideLoading() {
        // Sets Success unconditionally, including on later loads where the loading state was never
        // shown.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    //判断是否显示提醒续签按钮
    private boolean isShowContuineSign(List<SignInfoBean.PackagesBean> list) {
        // Returns true at the first package whose is_inval is the string "0"; a null is_inval
        // never matches, and an empty list gives false. For flags 1, 0, 1 the second package ends
        // the loop.
        for (SignInfoBean.PackagesBean bean : list) {
            if (TextUtils.equals("0", bean.getIs_inval()))
                return true;
        }
        return false;

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_info;
    }
}
