/*
 * Lets the user change their phone number in two steps. Tapping get-code sends the typed number to
 * the presenter for an SMS code, and the presenter's verifyCodeSuccess callback starts a countdown
 * on that text view. Submit then sends the number and the entered code together. Both clicks
 * arrive through one onViewClicked, wired by UpdatePhoneActivity_ViewBinding.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.iview.SettingContract;
import com.dw.chopsticksdoctor.presenter.SettingPresenterContract;
import com.dw.chopsticksdoctor.utils.VerifyCodeTimerUtils;
import com.loper7.base.utils.HUtil;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class UpdatePhoneActivity extends BaseMvpActivity<SettingContract.UpdatePhoneView, SettingPresenterContract.UpdatePhonePresenter> implements SettingContract.UpdatePhoneView {

    XEditText xetPhone;
    TextView tvGetCode;
    XEditText xetCode;
    TextView btnSubmit;


    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public SettingPresenterContract.UpdatePhonePresenter initPresenter() {
        return new SettingPresenterContract.UpdatePhonePresenter();
    }

    @Override
    public void handleSuccess() {

    }

    @Override
    public void verifyCodeSuccess(String verifyCode) {
        // 60000 ms in total with a 1000 ms tick gives a 60-second countdown shown on tvGetCode;
        // each successful send creates a new timer.
        VerifyCodeTimerUtils verifyCodeTimerUtils = new VerifyCodeTimerUtils(tvGetCode, 60000L, 1000L);
        verifyCodeTimerUtils.start();
        showMessage("短信验证码已发送");
    }


    public void onViewClicked(View view) {
        // Branches on the clicked view's ID; a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.updatePhone_tv_getCode:
                presenter.sendVerifyCode(HUtil.ValueOf(xetPhone));
                break;
            case R.id.updatePhone_btn_submit:
                presenter.updatePhone(HUtil.ValueOf(xetPhone), HUtil.ValueOf(xetCode));
                break;
        }
    }
}
