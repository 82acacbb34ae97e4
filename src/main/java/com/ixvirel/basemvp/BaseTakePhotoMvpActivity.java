/*
 * Base photo-taking activity with a presenter lifecycle and loading and toast helpers. The
 * presenter is attached before super.onCreate, and the dialog is created after it. Until then the
 * loading methods do nothing because of their null checks. onDestroy detaches the presenter before
 * the parent teardown.
 */
package com.ixvirel.basemvp;

import android.os.Bundle;

import com.loper7.base.ui.photo.BaseTakePhotoActivity;
import com.loper7.base.utils.UIHelper;
import com.loper7.base.widget.LightProgressDialog;

/**
 * Describe: Activity基类
 */
public abstract class BaseTakePhotoMvpActivity<V, T extends BasePresenter<V>> extends BaseTakePhotoActivity {

    public T presenter;
    public boolean isFirst = true;
    public int page = 1;
    public boolean isRefresh = true;
    public boolean isSilence = false;
    public LightProgressDialog progressDialog;

    /**
     * 没网络
     */
    public void noNetWork() {
    }

    public abstract T initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = initPresenter();
        presenter.attach((V) this);
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so the inherited context field is read only after the
        // parent's creation has run.
        progressDialog = new LightProgressDialog(context);
    }

    @Override
    protected void onDestroy() {
        presenter.dettach();
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        if (progressDialog != null)
            progressDialog.show();
    }

    /**
     * 显示加载框
     */
    public void showLoading(String describe) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = new LightProgressDialog(context, describe);
            progressDialog.show();
        }
    }

    public boolean isShowLoading() {
        return progressDialog == null ? false : progressDialog.isShowing();
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Both dismiss() and cancel() are called, but the dialog object stays in the field, so
            // a later showLoading() shows the same one again.
            progressDialog.cancel();
        }
    }

    public void showMessage(String msg) {
        // The toast goes through the application context rather than this activity.
        UIHelper.toastMessage(getApplication(), msg);
    }
}
