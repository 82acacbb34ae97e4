/*
 * Shows a single image loaded by Glide from the URL passed in the "url" intent extra, under a
 * title bar.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.widget.TitleBar;

public class Arguement_urlActivity extends BaseActivity {

    TitleBar titleBar;
    LinearLayout llLayout;
    ImageView imgArguement;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_arguement;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills titleBar, llLayout and imgArguement through
        // Arguement_urlActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        String strUrl=getIntent().getStringExtra("url");
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(strUrl).into(imgArguement);
    }
}
