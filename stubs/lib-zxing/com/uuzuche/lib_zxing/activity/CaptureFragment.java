/* Stand-in for lib_zxing (com.uuzuche.lib_zxing.activity.CaptureFragment), not served here. The live scan needs a
   camera, which this host does not have: the fragment only says so; a code can still be decoded from an image file
   with CodeUtils.analyzeBitmap. */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;

    /** Kept for a live scan, which never happens here. */
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView message = new TextView(inflater.getContext());
        message.setText("没有可用的摄像头，无法扫码；可从相册选择二维码图片");
        message.setTextColor(Color.WHITE);
        message.setBackgroundColor(Color.BLACK);
        message.setGravity(Gravity.CENTER);
        int padding = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return message;
    }
}
