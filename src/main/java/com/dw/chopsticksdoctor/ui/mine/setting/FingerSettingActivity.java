/*
 * Turns fingerprint login on or off for the current user after a fingerprint check. The on/off
 * state lives in the static AppConfig.isFingerLogin and in shared preferences under
 * AppConfig.IS_FINGER. A list of per-user touch id entries is cached as an object under "touchid".
 * Tapping the switch sets type from the switch's new state and opens the fingerprint dialog. On
 * success, enabling either reuses a cached touch id or asks the presenter, whose answer arrives in
 * fingerSettingSuccess or fingerSettingFail; disabling only clears the state. openFinger and
 * closeFinger each keep the switch, the static flag and the preference in step.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.FingerBindBean;
import com.dw.chopsticksdoctor.bean.TouchIdListBean;
import com.dw.chopsticksdoctor.iview.SettingContract;
import com.dw.chopsticksdoctor.presenter.SettingPresenterContract;
import com.dw.chopsticksdoctor.utils.FingerUtil;
import com.loper7.base.utils.AppConfig;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.base.utils.ToastUtil;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：指纹设置</p>
 */
public class FingerSettingActivity extends BaseMvpActivity<SettingContract.FingerSetting, SettingPresenterContract.FingerSetting>
        implements SettingContract.FingerSetting {

    TextView settingTvVersion;
    Switch switchFinger;

    /**
     * Stays empty until a cached entry for this user is found or the presenter returns one;
     * whether it is empty decides if the presenter is called.
     */
    private String touch_id = "";//指纹唯一标识符
    private String empi;//指纹对应的用户标识
    /**
     * Replaced in initData by whatever readObject returns, so later code checks it for null.
     */
    private List<TouchIdListBean> touchIdListBean = new ArrayList<>();
    private int type = 1;//1代表需要绑定指纹，2代表需要解绑指纹


    @Override
    protected int getContentViewId() {
        return R.layout.activity_fingerbind;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Cached entries are matched to the user by comparing their touch key with this id.
        empi = UserManager.getInstance().getUser().getId();
        touchIdListBean = (List<TouchIdListBean>) SharedPreferencesUtils.readObject(this, "touchid");

        // Read before the switch is set, so the switch shows the saved state when the screen
        // opens.
        AppConfig.isFingerLogin = (Boolean) SharedPreferencesUtils.getParam(AppConfig.IS_FINGER, false);

        // When a cached entry belongs to the current user, its saved touch id is reused.
        // Binding then uses that saved touch id instead of requesting a new one from the server.
        if(touchIdListBean!=null){
            for (TouchIdListBean bean : touchIdListBean) {
                if (empi != null && empi.equals(bean.getTouchkey())) {
                    touch_id = bean.getTouchid();
                    break;
                }
            }
        }
        // setChecked does not fire the click listener, so restoring the state here does not open
        // the fingerprint dialog.
        switchFinger.setChecked(AppConfig.isFingerLogin);

    }

    @Override
    protected void initListener() {

        switchFinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch has already toggled when the click listener runs, so checked means
                // the user asked to turn fingerprint login on.
                if(switchFinger.isChecked()){
                    //需要开启指纹
                    type = 1;
                }else {
                    //需要解绑指纹
                    type = 2;
                }
                showFinger();
            }
        });



    }

    /**
     * 弹出指纹的弹框
     */
    private void showFinger(){

        FingerUtil fingerUtil = new FingerUtil(FingerSettingActivity.this, "");
        fingerUtil.figerBinding(new FingerUtil.FingerDialogListener.OnClick() {
            @Override
            public void onSuccess() {
                //指纹验证成功
                if(type == 1){
                    //绑定指纹的流程
                    if (touch_id.isEmpty()) {
                        // The outcome is reported back through fingerSettingSuccess or
                        // fingerSettingFail.
                        presenter.setFinger();
                    } else {
                        // Saving first moves this user's entry to the front of the cached list
                        // before the state is switched on.
                        saveTouchid();
                        openFinger();
                    }
                }else if(type == 2){
                    //解绑指纹
                    closeFinger();
                    ToastUtil.showShort(FingerSettingActivity.this,"指纹登陆已关闭");
                }
            }

            // Flips the switch back to undo the toggle from the tap; the stored flag was never
            // changed, so nothing else needs resetting.
            @Override
            public void onCancel() {
                //取消
                switchFinger.setChecked(!switchFinger.isChecked());
            }
        });
    }



    @Override
    public void fingerSettingSuccess(FingerBindBean data) {
        Log.d("FingerBindSuccesss","data: "+data);
        // The touch id from the presenter is kept, so it is written into the cache by saveTouchid.
        touch_id = data.getTouchid();
        saveTouchid();
        openFinger();
    }

    @Override
    public void fingerSettingFail(String msg) {
        ToastUtil.showShort(this, "指纹开启失败");
        // A failed enable resets the switch, the static flag and the preference to off.
        closeFinger();
    }


    /**
     * Sets the switch, the static flag and the preference to on, then shows a toast.
     */
    private void openFinger() {
        //设置为已经开启

        switchFinger.setChecked(true);
        AppConfig.isFingerLogin = true;
        SharedPreferencesUtils.setParam(AppConfig.IS_FINGER,true);
        ToastUtil.showShort(this, "指纹登陆开启成功");

    }

    private void closeFinger(){
        switchFinger.setChecked(false);
        AppConfig.isFingerLogin = false;
        SharedPreferencesUtils.setParam(AppConfig.IS_FINGER,false);
    }

    /**
     * 保存touch_id
     */
    private void saveTouchid() {
        if (touchIdListBean != null && touchIdListBean.size() > 0) {
            for (int i = 0; i < touchIdListBean.size(); i++) {
                // Drops entries keyed to the current user so that the entry added below replaces
                // them.
                if (touchIdListBean.get(i).getTouchkey().equals(empi)) {
                    touchIdListBean.remove(i);
                }
            }
        } else {
            // A null or empty list is replaced by a new list, so the insert below has a list to
            // use.
            touchIdListBean = new ArrayList<>();
        }
        TouchIdListBean touchIdBean = new TouchIdListBean();
        touchIdBean.setTouchid(touch_id);
        touchIdBean.setTouchkey(empi);
        touchIdBean.setOrgid(UserManager.getInstance().getUser().getOrg_id());
        touchIdBean.setOrgname(UserManager.getInstance().getUser().getOrg_name());
        // Index 0 holds the most recently saved entry.
        touchIdListBean.add(0, touchIdBean);
        // The whole list is written back each time, using the application context.
        SharedPreferencesUtils.saveObject(this.getApplicationContext(), "touchid", touchIdListBean);
    }

    @Override
    public SettingPresenterContract.FingerSetting initPresenter() {
        return new SettingPresenterContract.FingerSetting();
    }

    @Override
    public void fingerunBindSuccess(Object data) {
        //解绑成功
    }

    /**
     * Unbinding failed, so the switch goes back to on.
     */
    @Override
    public void fingerunBindFail(Object msg) {
        //解绑失败
        switchFinger.setChecked(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns settingTvVersion and switchFinger through FingerSettingActivity_ViewBinding.
        ButterKnife.bind(this);

    }
}
