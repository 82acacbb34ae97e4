/*
 * Shows the doctor's business card: avatar, name with a gender icon, address and a QR image.
 * initView starts the presenter request, and setBusiness fills the views when it returns. While
 * isFirst is set, loading and no-network states show in the full-page LoadingLayout; setBusiness
 * clears isFirst, so later loads fall back to the base class handling.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.BusinessCardBean;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class MyBusinessActivity extends BaseMvpActivity<MineContract.MyBusinessView, MinePresenterContract.MyBusinessPresenter>
        implements MineContract.MyBusinessView {

    CircleImageView ivHead;
    TextView tvName;
    TextView tvArea;
    ImageView ivErweima;
    LoadingLayout loadingLayout;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The fetch starts from initView, since initData is empty.
        presenter.getBusiness();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_business;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }


    @Override
    protected void initListener() {

    }


    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }


    @Override
    public MinePresenterContract.MyBusinessPresenter initPresenter() {
        return new MinePresenterContract.MyBusinessPresenter();
    }

    @Override
    public void setBusiness(BusinessCardBean b) {
        // After the first card arrives, later loading states no longer take over the whole page.
        isFirst = false;
        if (!TextUtils.isEmpty(b.getMember_relation()))
            ImageLoadTool.picassoLoad(context, ivHead, b.getMember_relation(), R.mipmap.ic_default_head);
        tvName.setText(b.getMember_name());
        // Sex "1" gets the boy icon. "2", and any other or missing value, gets the girl icon.
        if (TextUtils.equals("1", b.getMember_sex()))
            HUtil.setTextViewDrawable(context, tvName, R.mipmap.ic_boy_big, 2, 10);
        else if (TextUtils.equals("2", b.getMember_sex()))
            HUtil.setTextViewDrawable(context, tvName, R.mipmap.ic_girl_big, 2, 10);
        else
            HUtil.setTextViewDrawable(context, tvName, R.mipmap.ic_girl_big, 2, 10);//未知性别
        tvArea.setText(b.getAddress());
        if (!TextUtils.isEmpty(b.getQr_code()))
            ImageLoadTool.load(context, ivErweima, b.getQr_code(), R.drawable.ic_default_icon);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The no-network page appears only if no card has loaded yet.
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.Loading);
        else
            super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Always switches the page to content, then lets the base class close its own indicator.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }
}
