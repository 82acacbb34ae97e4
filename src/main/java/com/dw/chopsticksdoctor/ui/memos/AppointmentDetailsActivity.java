/*
 * Shows one appointment for a doctor to act on. It reads the appointment id from the launching
 * Intent, asks the presenter for the details, and setData fills the page and chooses which action
 * buttons to show from the task state. Button clicks either reject with a reason, accept with a
 * remark or dial the resident. After a successful accept or reject, handleSuccess reloads the page
 * and sets a result for the caller. A LoadingLayout covers the page until the first data arrives.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.AppointmentDetailsBean;
import com.dw.chopsticksdoctor.iview.MemosContract;
import com.dw.chopsticksdoctor.presenter.MemosPresenterContract;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 预约详情
 */
public class AppointmentDetailsActivity extends BaseMvpActivity<MemosContract.AppointmentDetailsView, MemosPresenterContract.AppointmentDetailsPresenter>
        implements MemosContract.AppointmentDetailsView {

    /**
     * These view fields are filled by AppointmentDetailsActivity_ViewBinding when ButterKnife.bind
     * runs, and they are null before that.
     */
    ImageView ivHead;
    TextView tvName;
    TextView tvStatus;
    TextView tvTimeDesc;
    TextView tvPrice;
    TextView tvPersonName;
    TextView tvPersonPhone;
    TextView tvPersonTime;
    TextView tvPersonAddress;
    TextView btnGray;
    TextView btnBlue;
    LoadingLayout loadingLayout;
    TextView tvRemark;
    LinearLayout linearRemark;
    TextView tvItemName;
    TextView tvItemPrice;
    LinearLayout linearServiceInfo;

    private String id;
    /**
     * Both are replaced on every setData. onViewClicked reads the task state and the reservation
     * phone from them, so data must have loaded before a button is pressed.
     */
    private AppointmentDetailsBean.ReservateItemBean details;
    private AppointmentDetailsBean.TaskItemBean taskDetails;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_appointment_details;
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
    protected void initData() {
        // This is null if the Intent has no "id" extra. The same id is sent with every load,
        // accept and reject.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        linearRemark.setVisibility(View.GONE);
        presenter.getData(id);
    }

    @Override
    protected void initListener() {
        // The layout's reload action, for example after noNetWork, repeats the same request.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getData(id);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itemReservation_tv_gary:
                // A rejection needs text. An empty reason keeps the dialog open and shows a
                // message; otherwise the presenter gets the id and reason, and the dialog closes.
                HSelector.edit(context, "请输入拒绝理由", new HSelector.TransparentDialogListener.OnEdit() {
                    @Override
                    public void onEdit(AlertDialog alertDialog, String str) {
                        if (TextUtils.isEmpty(str)) {
                            showMessage("理由不能为空");
                        } else {
                            presenter.cancelTasksAgendaReservate(id, str);
                            alertDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.itemReservation_tv_blue:
                // The blue button's action follows the task state. State 0 accepts with a remark,
                // which may be empty, and state 1 dials the reservation's r_mobile; for other
                // states setData hides the button.
                switch (taskDetails.getState()) {
                    case 0:
                        HSelector.edit(context, "备注", new HSelector.TransparentDialogListener.OnEdit() {
                            @Override
                            public void onEdit(AlertDialog alertDialog, String s) {
                                presenter.acceptTasksAgendaReservate(id, s);
                                alertDialog.dismiss();
                            }
                        });
                        break;
                    case 1:
                        HUtil.call(context, details.getR_mobile());
                        break;
                }
                break;
        }
    }

    @Override
    public void setData(AppointmentDetailsBean bean) {
        // Clearing isFirst makes later showLoading calls use the base indicator instead of
        // covering the page.
        isFirst = false;
        this.taskDetails = bean.getTask_item();
        this.details = bean.getReservate_item();

        if (!TextUtils.isEmpty(details.getR_userimg()))
            ImageLoadTool.picassoLoad(context, ivHead, details.getR_userimg(), R.mipmap.ic_default_head);

        tvName.setText(details.getR_username());
        tvTimeDesc.setText(details.getEndday());
        // The status text comes from the reservation's own state. The buttons and the status color
        // below follow the task state instead.
        tvStatus.setText(state2String(details.getState()));

        if (bean.getReservate_item().getDetailitems() == null) {
            linearServiceInfo.setVisibility(View.GONE);
        } else {
            linearServiceInfo.setVisibility(View.VISIBLE);
            // With isff 1 and price 50 this shows "50元"; any other isff shows priceremark. The
            // item line below does the same with a "￥" prefix, as in "￥50".
            tvPrice.setText(details.getIsff() == 1 ? details.getPrice()+"元" : details.getPriceremark());
            tvItemName.setText(bean.getReservate_item().getDetailitems().getItem_name());
            tvItemPrice.setText(bean.getReservate_item().getDetailitems().getIsff() == 1 ? "￥"+bean.getReservate_item().getDetailitems().getPrice() : bean.getReservate_item().getDetailitems().getPriceremark());
        }
        tvPersonAddress.setText(details.getAddress());
        tvPersonName.setText(details.getR_username());
        tvPersonPhone.setText(details.getT_mobile());
        tvPersonTime.setText(details.getR_time());

        if (TextUtils.isEmpty(bean.getReservate_item().getRemark())) {
            linearRemark.setVisibility(View.GONE);
        } else {
            linearRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(bean.getReservate_item().getRemark());
        }

        // State 0 offers accept and reject, state 1 only contact, and states 2 to 4 neither. Any
        // other value leaves the buttons and color as they were last set.
        switch (bean.getTask_item().getState()) {
            case 0:
                btnBlue.setVisibility(View.VISIBLE);
                btnGray.setVisibility(View.VISIBLE);
                btnBlue.setText("接受预约");
                btnGray.setText("拒绝申请");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorTextOrange));
                break;
            case 1:
                btnBlue.setVisibility(View.VISIBLE);
                btnGray.setVisibility(View.GONE);
                btnBlue.setText("联系居民");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
            case 2:
            case 3:
            case 4:
                btnBlue.setVisibility(View.GONE);
                btnGray.setVisibility(View.GONE);
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                break;
        }
    }

    @Override
    public void handleSuccess(String msg) {
        // Reloads so the page shows the new state, and sets result code 1024 for the activity that
        // started this one.
        presenter.getData(id);
        setResult(1024);
    }

    @Override
    public MemosPresenterContract.AppointmentDetailsPresenter initPresenter() {
        return new MemosPresenterContract.AppointmentDetailsPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Only a failure before the first data swaps the page to the no-network view.
        if (isFirst) loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        if (isFirst) loadingLayout.setStatus(LoadingLayout.Loading);
        else super.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views in the activity's window, so the layout must already be set.
        ButterKnife.bind(this);
    }

    /**
     * Maps reservation states 1 to 6 to labels. State 0 or any other value gives an empty string,
     * so tvStatus shows nothing.
     */
    private String state2String(int state) {
        switch (state) {
            case 1: return "待付款";
            case 2: return "预约中";
            case 3: return "受理中";
            case 4: return "已完成";
            case 5: return "受理失败";
            case 6: return "已撤销";
        }
        return "";
    }
}
