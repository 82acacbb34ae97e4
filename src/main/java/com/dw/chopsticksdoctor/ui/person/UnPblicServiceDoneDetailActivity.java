/*
 * Shows one service record passed in as the "detail" extra as read-only rows, filled once in
 * initData. The record's comma-separated ftp_url becomes a list of attachment URLs, and tapping
 * the attachment row opens them in a dialog, or shows an alert when there are none. initView does
 * nothing, and onCreate binds the view fields through ButterKnife.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.UnPublicDoneDetailbean;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.DialogUtil;
import com.loper7.base.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class UnPblicServiceDoneDetailActivity extends BaseActivity {
    TitleBar titleBar;
    SuperTextView tvName;
    SuperTextView tvStatus;
    SuperTextView tvTimes;
    SuperTextView tvDjr;
    SuperTextView tvDjsj;
    SuperTextView tvFj;
    SuperTextView tvHealthMessage;
    EditText etXq;
    private UnPublicDoneDetailbean unPublicDoneDetailbean;
    /**
     * Attachment URLs split from ftp_url; stays empty when the extra or ftp_url is missing.
     */
    private List<String> imgList = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.unpublic_done_detail;
    }

    @Override
    protected void initData() {
        // Without the extra, no row is filled and imgList stays empty, so tapping the attachment
        // row shows the alert.
        unPublicDoneDetailbean = (UnPublicDoneDetailbean) getIntent().getSerializableExtra("detail");
        if (unPublicDoneDetailbean == null) {
            return;
        }
        tvName.setRightString(unPublicDoneDetailbean.getService_package_name());
        tvStatus.setRightString(unPublicDoneDetailbean.getUsage_status());
        tvTimes.setRightString(unPublicDoneDetailbean.getUsage_times());
        tvDjr.setRightString(unPublicDoneDetailbean.getRegistrant());
        tvDjsj.setRightString(unPublicDoneDetailbean.getRegistrant_time());
        etXq.setText(unPublicDoneDetailbean.getDetailed_description());
        // When ftp_url is null or empty, the attachment row's right text is never set.
        if (unPublicDoneDetailbean.getFtp_url() != null && !unPublicDoneDetailbean.getFtp_url().isEmpty()) {
            // For example, "a,b" splits into two entries, while ",," splits into none because
            // split drops trailing empty strings.
            String[] split = unPublicDoneDetailbean.getFtp_url().split(",");
            for (String s : split) {
                imgList.add(s);
            }
            // Reached with an empty list only when every piece of the split is empty, as with
            // ",,", which shows the not-uploaded text.
            if (imgList.size() > 0) {
                tvFj.setRightString("查看");
            } else {
                tvFj.setRightString("未上传");
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        tvFj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides from imgList at tap time, so the outcome matches what initData
                // collected.
                if (imgList.size() > 0) {
                    DialogUtil.showDialog(UnPblicServiceDoneDetailActivity.this, imgList);
                } else {
                    HSelector.alert(activity, "没有获取到上传附件");
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the view fields declared above from the inflated layout.
        ButterKnife.bind(this);
    }
}
