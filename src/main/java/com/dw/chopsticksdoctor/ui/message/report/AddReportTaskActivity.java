/*
 * Shows a task's report text and, when editing is allowed, submits the edited text through the
 * presenter. The caller passes the task id, empi, initial text and an edit flag as intent extras.
 * After a successful submission, the screen returns result code 1024, which the report details
 * screen treats as a signal to reload.
 */
package com.dw.chopsticksdoctor.ui.message.report;

import android.view.View;
import android.widget.EditText;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class AddReportTaskActivity extends BaseMvpActivity<MessageContract.TaskReportView, MessagePresenterContract.TaskReportPresenter> implements MessageContract.TaskReportView {
    TitleBar titleBar;
    EditText etContent;
    private String task_id;
    private String empi;
    private String taskContent;
    private boolean canEdit;


    @Override
    protected void initData() {
        task_id = getIntent().getStringExtra("task_id");
        empi = getIntent().getStringExtra("empi");
        taskContent = getIntent().getStringExtra("taskContent");
        // Editing is on unless the caller explicitly passes false under "edit".
        canEdit = getIntent().getBooleanExtra("edit", true);
    }

    @Override
    protected void initView() {
        // In read-only mode the menu is made invisible, so the submit action cannot be reached and
        // the text cannot be changed.
        if (canEdit) {
            titleBar.setMenuVisible(View.VISIBLE);
            etContent.setEnabled(true);
        } else {
            titleBar.setMenuVisible(View.INVISIBLE);
            etContent.setEnabled(false);
        }

        etContent.setText(taskContent);
    }


    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Sends the current text of etContent together with the ids received at launch.
                presenter.taskReport(task_id, empi, HUtil.ValueOf(etContent));
            }
        });
    }


    @Override
    public MessagePresenterContract.TaskReportPresenter initPresenter() {
        return new MessagePresenterContract.TaskReportPresenter();
    }


    @Override
    public void taskSuccess() {
        // Result 1024 must match the value checked in the details screen's onActivityResult,
        // otherwise the details are not refreshed.
        setResult(1024);
        backHelper.backward();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_report_task;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }
}
