/*
 * Base photo-taking fragment that attaches a presenter in onAttach, detaches it in onDestroy, and
 * wraps a loading dialog made in onCreate. Its loading methods do not check for null, so
 * showLoading, isLoadShowing and hideLoading need onCreate to have run first.
 */
package com.ixvirel.basemvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.loper7.base.ui.photo.BaseTakePhotoFragment;
import com.loper7.base.utils.UIHelper;
import com.loper7.base.widget.LightProgressDialog;

/**
 * Describe: Fragment基类
 */
public abstract class BaseTakePhotoMvpFragment<V, T extends BasePresenter<V>> extends BaseTakePhotoFragment {

    public T presenter;
    public boolean isFirst = true;
    public int page = 1;
    public boolean isRefresh = true;
    public LightProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs in onAttach, before onCreate, so the presenter is ready for every later
        // lifecycle callback.
        presenter = initPresenter();
        presenter.attach((V) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        progressDialog.show();
    }

    public boolean isLoadShowing() {
        return progressDialog.isShowing();
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        // After dismissing and cancelling, the same dialog instance stays in the field, so
        // showLoading can show it again.
        progressDialog.dismiss();
        progressDialog.cancel();
    }

    /**
     * 如遇到使用findViewById无法获取到View的问题，使用该方法代替findViewById
     */
    protected View findViewById(int viewId) {
        // Reads from the fragment's root view, which getView() returns only between view creation
        // and destruction.
        return getView().findViewById(viewId);
    }

    public void showMessage(String msg) {
        UIHelper.toastMessage(getContext(), msg);
    }
}
