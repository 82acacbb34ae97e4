/*
 * Base fragment that ties a presenter to the fragment's lifetime and adds loading-dialog and toast
 * helpers. The presenter is attached in onAttach and detached in onDestroy. The dialog is created
 * in onCreate, so the loading methods rely on their null checks until then.
 */
package com.ixvirel.basemvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.loper7.base.ui.BaseFragment;
import com.loper7.base.utils.UIHelper;
import com.loper7.base.widget.LightProgressDialog;

/**
 * Describe: Fragment基类
 */
public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends BaseFragment {

    public T presenter;
    public boolean isFirst = true;
    public int page = 1;
    public boolean isRefresh = true;
    public LightProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach comes before onCreate, so the presenter exists before any creation or view
        // callback runs.
        presenter = initPresenter();
        presenter.attach((V) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context here is an inherited field, not the onAttach parameter.
        progressDialog = new LightProgressDialog(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 没网络
     */
    public void noNetWork() {
    }

    public abstract T initPresenter();

    @Override
    public void onDestroy() {
        presenter.dettach();
        super.onDestroy();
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
        // The text is not changed in place: the current dialog is dismissed and replaced by a new
        // one with the description, and later showLoading() calls reuse that replacement.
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
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * 如遇到使用findViewById无法获取到View的问题，使用该方法代替findViewById
     */
    protected View findViewById(int viewId) {
        // getView() is null when no view exists, so call this only between view creation and
        // destruction.
        return getView().findViewById(viewId);
    }

    public void showMessage(String msg) {
        UIHelper.toastMessage(getContext(), msg);
    }
}
