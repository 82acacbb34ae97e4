/*
 * Screen that decodes a QR code, either from the live camera or from an image the user picks, and
 * hands the decoded text back to the activity that started it. initView places a zxing
 * CaptureFragment in the container with analyzeCallback. The menu button launches the system image
 * picker, and onActivityResult feeds the chosen file to the same callback. Either way the callback
 * sets the result and closes the screen.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.FileUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * @explain 扫描 我的二维码
 */
public class ScanCodeActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvMenu;
    FrameLayout container;

    private static final int REQUEST_IMAGE = 5542;
    /**
     * The camera fragment and the picked-image path share this callback. Both outcomes report
     * RESULT_OK, so the caller must read CodeUtils.RESULT_TYPE to tell success from failure; on
     * failure RESULT_STRING holds an empty string.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            backHelper.backward();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            backHelper.backward();
        }
    };

    @Override
    protected void setStatusBar(int color) {
        // Makes the status bar translucent over the camera preview: Android 6.0 (M) and up pass
        // alpha 0, older versions pass alpha 55.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        } else {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 55, null);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initView() {
        CaptureFragment fragment = new CaptureFragment();
        fragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, fragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker responses that carry an Intent are handled; a pick that returns no data is
        // ignored. The content Uri is turned into a file path before it is analysed.
        if (requestCode == REQUEST_IMAGE && data != null) {
            String path = FileUtil.getRealPathFromUri(context, data.getData());
            CodeUtils.analyzeBitmap(path, analyzeCallback);
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // The click listeners set in ScanCodeActivity_ViewBinding call this for both the back
        // button and the menu text.
        switch (view.getId()) {
            case R.id.scanCode_iv_back:
                backHelper.backward();
                break;
            case R.id.scanCode_tv_menu:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                backHelper.forward(intent,REQUEST_IMAGE);
                break;
        }
    }
}
