/*
 * Settings menu that shows the installed app's version name and routes each row's tap to another
 * screen or action. Taps reach onViewClicked through the listeners set by
 * SettingActivity_ViewBinding, and each case matches a view id. Most cases forward to another
 * activity through backHelper. The help row opens a web page, log-out and cache clearing first ask
 * for confirmation in a dialog, and the version row calls UpdateManager.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.login.LoginActivity;
import com.dw.chopsticksdoctor.update.UpdateManager;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.AppManager;

/**
 * <p>描述：设置页面</p>
 */
public class SettingActivity extends BaseActivity {
    TextView tvVersion;
    SuperTextView stvSetting;
    SuperTextView stvHelp;
    SuperTextView stvLoginOut;
    SuperTextView stvUpdatePassword;
    SuperTextView stvUpdateVersion;
    SuperTextView settingStvSettingFinger;
    SuperTextView settingStvDeviceNum;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // While this row is hidden it cannot be tapped, so its case in onViewClicked is not
        // reached from the screen.
        stvSetting.setVisibility(View.GONE);
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            // Flag 0 asks for no extra package details. A versionName of 1.2.0 is shown as
            // 当前版本:v1.2.0.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            int versionCode = pi.versionCode;
            tvVersion.setText("当前版本:v" + pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The view ids below come from the binding class. A row added to the layout needs both a
     * listener there and a case here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改手机号码
            case R.id.setting_stv_setting:
                backHelper.forward(UpdatePhoneActivity.class);
                break;
            //修改与重置密码
            case R.id.setting_stv_updatePassword:
                backHelper.forward(UpdatePasswordActivity.class);
                break;
            //帮助
            case R.id.setting_stv_help:
                // Opens the help page at FactoryInters.helpIndex in WebActivity.
                WebActivity.openWeb(activity, FactoryInters.helpIndex);
                break;
            //退出登录
            case R.id.setting_stv_loginOut:
                HSelector.choose(context, "您确认要退出当前账号吗？", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        // Opens the login screen, which logs the user out of the app, IM and push,
                        // then finishes the activities tracked by AppManager.
                        backHelper.forward(LoginActivity.class);
                        AppManager.getAppManager().finishAllActivity();
                    }
                });
                break;
            //软件版本
            case R.id.setting_stv_updateVersion:
                // Passes the application context rather than this activity to UpdateManager.
                UpdateManager.init(getApplicationContext());
                break;
                case R.id.tv_clear_cache:
                    HSelector.choose(context, "您确认要清除所有缓存并关闭应用吗？", new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {
                            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                            // clearApplicationUserData deletes all of the app's own data,
                            // including preferences such as the saved device number and touch ids,
                            // and the system then stops the app.
                            am.clearApplicationUserData();
                        }
                    });
                break;
                case R.id.setting_stv_setting_finger:
                    //指纹登录的设定
                    backHelper.forward(FingerSettingActivity.class);
                    break;
            // Opens the screen for editing the stored device number.
            case R.id.setting_stv_device_num:
                backHelper.forward(DeviceNumSettingActivity.class);
                    break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the row fields and attaches click listeners that call onViewClicked.
        ButterKnife.bind(this);
    }

}
