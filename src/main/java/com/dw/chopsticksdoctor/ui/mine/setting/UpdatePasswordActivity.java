/*
 * Lets the user change their password. A notice picked from an int extra states the required
 * strength. The submit click checks the new password against a level read from AppConfig, and
 * input that passes goes to the presenter as new, repeat and old values. The generated
 * UpdatePasswordActivity_ViewBinding fills the view fields when ButterKnife.bind runs.
 * handleSuccess is the presenter's callback and sends the user to log in again.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.iview.SettingContract;
import com.dw.chopsticksdoctor.presenter.SettingPresenterContract;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.loper7.base.utils.AppConfig;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.HUtil;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class UpdatePasswordActivity extends BaseMvpActivity<SettingContract.UpdatePasswordView, SettingPresenterContract.UpdatePasswordPresenter> implements SettingContract.UpdatePasswordView {

    XEditText xetOldPassword;
    XEditText xetNewPassword;
    XEditText xetRePassword;
    TextView btnSubmit;
    TextView tvNotice;
    LinearLayout rootLayout;


    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and wires the submit click through the generated binding; until
        // this runs those fields hold null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_password;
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
        // A missing extra defaults to 0, which becomes "0" and falls to the generic notice; only 1
        // and 2 pick the stricter texts.
        String pwd_level = getIntent().getIntExtra("pwd_level",0) + "";
        if (pwd_level.equalsIgnoreCase("1")) {
            tvNotice.setText("您的密码强度：弱；需要重新设置你的密码，密码必须包含【数字和字母组合,8位及以上】、并且线下公卫登陆密码同步修改。");
        } else if (pwd_level.equalsIgnoreCase("2")) {
            tvNotice.setText("您的密码强度：弱；要重新设置你的密码，密码必须包含【数字、字母和特殊字符组，8位及以上】、并且线下公卫登陆密码同步修改。");
        } else {
            tvNotice.setText("请保证密码的强度, 线下公卫登陆密码同步修改。");
        }
    }

    /**
     * matches() must cover the whole input, so both patterns need 8 to 20 characters drawn from
     * digits, ASCII letters and non-word symbols. For example, "abc12345" passes regex but fails
     * regex1, which also needs at least one symbol.
     */
    public void onViewClicked() {
        // digits and letters, 8-20 characters
        String regex = "(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z\\W]{8,20}";
        // digits, letters and special characters, 8-20 characters
        String regex1 = "^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[\\W])[0-9a-zA-Z\\W]{8,20}";

        boolean matches = HUtil.ValueOf(xetNewPassword).matches(regex);
        boolean matches1 = HUtil.ValueOf(xetNewPassword).matches(regex1);
        // The level here comes from AppConfig, not from the intent extra. A level other than 1 or
        // 2 skips both checks, and the input goes straight to the presenter.
        if (AppConfig.pwd_level == 1 && !matches) {
            showMessage("密码必须包含【数字和字母组合,8位及以上】");
            return;
        }
        if (AppConfig.pwd_level == 2 && !matches1) {
            showMessage("密码必须包含【数字、字母和特殊字符组，8位及以上】");
            return;
        }
        presenter.updatePassword(HUtil.ValueOf(xetNewPassword), HUtil.ValueOf(xetRePassword), HUtil.ValueOf(xetOldPassword));
    }

    @Override
    public SettingPresenterContract.UpdatePasswordPresenter initPresenter() {
        return new SettingPresenterContract.UpdatePasswordPresenter();
    }

    @Override
    public void handleSuccess() {
        showMessage("修改密码成功,请重新登录");
        // Shows the success message, starts the login screen, then finishes the activities tracked
        // by AppManager.
        backHelper.forward(LoginActivity.class);
        AppManager.getAppManager().finishAllActivity();
    }
}
