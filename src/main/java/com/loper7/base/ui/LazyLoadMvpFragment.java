package com.loper7.base.ui;

import android.os.Bundle;
import android.view.View;

import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.basemvp.BasePresenter;
import com.lxj.xpopup.core.BasePopupView;

import butterknife.Unbinder;

/**
 * MVP fragment for ViewPager pages: lazyLoad() runs once per created view, as soon as the view
 * exists (after initData/initView/initListener) and the page is visible to the user. Outside a
 * ViewPager a fragment counts as visible, so it loads right after its view is created.
 */
public abstract class LazyLoadMvpFragment<V, T extends BasePresenter<V>> extends BaseMvpFragment<V, T> {
    /** A popup the subclass may keep for its own loading display. */
    protected BasePopupView basePopupView;
    /** For a subclass that binds the view once more itself and unbinds that in onDestroyView. */
    protected Unbinder unbinder;
    private boolean viewReady;
    private boolean loaded;

    /** First data load of the page. */
    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (viewReady && !loaded && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        loaded = false;
    }
}
