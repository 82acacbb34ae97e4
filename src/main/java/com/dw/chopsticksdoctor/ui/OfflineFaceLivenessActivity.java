package com.dw.chopsticksdoctor.ui;

import android.app.Activity;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.ui.BaseActivity;

/**
 * Offline face liveness check, started by the JS bridge (AndroidInterface.openOfflineFace, request 100).
 * The face liveness SDK (camera + on-device model) is not available on this host: the screen says so
 * and returns RESULT_CANCELED without the "bestimage_path" extra.
 */
public class OfflineFaceLivenessActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_offline_face_liveness;
    }

    @Override
    protected void initData() {
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.offlineFace_btn_back).setOnClickListener(v -> backHelper.backward());
    }
}
