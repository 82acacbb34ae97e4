/*
 * Lets the user view and change a device number kept in shared preferences under the key
 * "devicenum". initData fills the edit box with the saved value. The submit button's listener
 * trims the entry and shows a toast if it is empty; otherwise it saves the entry and shows an
 * alert whose confirmation closes the screen.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.base.utils.ToastUtil;
import com.xw.repo.XEditText;

/**
 * 设置编号
 */
public class DeviceNumSettingActivity extends BaseActivity {

    XEditText signSureXetDevice;
    TextView updatePasswordBtnSubmit;
    private String mDeviceNum = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting_device_num;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Falls back to an empty string, so a first visit shows an empty box.
        mDeviceNum = (String) SharedPreferencesUtils.getParam("devicenum", "");
        if (mDeviceNum != null) {
            signSureXetDevice.setText(mDeviceNum);
        }
    }

    @Override
    protected void initListener() {
        updatePasswordBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming makes input of only spaces count as empty, so it is rejected.
                mDeviceNum = signSureXetDevice.getText().toString().trim();
                if (mDeviceNum.isEmpty()){
                    ToastUtil.showShort(DeviceNumSettingActivity.this,"请先输入设备号");
                    return;
                }
                // Replaces any earlier number, and the stored value is the trimmed text.
                SharedPreferencesUtils.setParam("devicenum", mDeviceNum);

                HSelector.alert(DeviceNumSettingActivity.this, "保存成功", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        // The screen closes only after the user confirms the success alert.
                        finish();
                    }
                });

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the edit box and submit button fields through
        // DeviceNumSettingActivity_ViewBinding.
        ButterKnife.bind(this);
    }

}
