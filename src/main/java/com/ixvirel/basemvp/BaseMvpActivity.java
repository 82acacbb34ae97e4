/*
 * Base activity that gets a presenter from the subclass's initPresenter and attaches itself as the
 * view, then detaches the presenter in onDestroy before the parent teardown runs.
 */
package com.ixvirel.basemvp;

import android.os.Bundle;

import com.loper7.base.ui.BaseActivity;

/**
 * Describe: Activity基类
 */
public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends BaseActivity {

    public T presenter;
    public boolean isFirst = true;
    public int page = 1;
    public boolean isRefresh = true;
    public boolean isSilence = false;

    /**
     * 没网络
     */
    public void noNetWork() {
    }

    public abstract T initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and attached before super.onCreate, so anything the parent runs
        // during creation can already use it.
        presenter = initPresenter();
        presenter.attach((V) this);
        super.onCreate(savedInstanceState);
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

}
