package com.loper7.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.from.view.swipeback.SwipeBackHelper;
import com.jaeger.library.StatusBarUtil;
import com.loper7.base.R;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. onCreate: registers with AppManager, sets the layout, binds the
 * ButterKnife views (the checked-in *_ViewBinding classes), colours the status bar, turns on
 * swipe-back when asked, creates the loading popup, then runs initData(), initView() and
 * initListener() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected Activity activity;
    protected BackHelper backHelper;
    protected BasePopupView baseLoadingPopupView;
    private Unbinder unbinder;
    private SwipeBackHelper swipeBackHelper;

    protected abstract int getContentViewId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    /** Override with true (and give getRootLayoutId) to close the screen by a swipe from the left edge. */
    protected boolean isOpenSwipeBack() {
        return false;
    }

    /** Id of the view that moves with the swipe-back gesture; 0 for none. */
    protected int getRootLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        context = this;
        activity = this;
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        backHelper = new BackHelper(this);
        setStatusBar(themeStatusBarColor());
        if (isOpenSwipeBack() && getRootLayoutId() != 0) {
            View root = findViewById(getRootLayoutId());
            if (root != null) {
                swipeBackHelper = new SwipeBackHelper(this, root);
            }
        }
        baseLoadingPopupView = new XPopup.Builder(context).asLoading();
        initData();
        initView();
        initListener();
    }

    private int themeStatusBarColor() {
        TypedArray array = obtainStyledAttributes(new int[]{R.attr.colorPrimaryDark});
        int color = array.getColor(0, 0xFF000000);
        array.recycle();
        return color;
    }

    /** Colours the status bar; called in onCreate with the theme's colorPrimaryDark. */
    protected void setStatusBar(int color) {
        StatusBarUtil.setColor(this, color, 0);
    }

    /** Dark status bar icons (for light bars), Android 6 and later. */
    protected void setDarkStatusIcon(boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackHelper != null && swipeBackHelper.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showLoading() {
        if (!baseLoadingPopupView.isShow()) {
            baseLoadingPopupView.show();
        }
    }

    /** Shows the loading popup with this message (later showLoading() calls keep it). */
    public void showLoading(String msg) {
        baseLoadingPopupView.dismiss();
        baseLoadingPopupView = new XPopup.Builder(context).asLoading(msg);
        baseLoadingPopupView.show();
    }

    public void hideLoading() {
        if (baseLoadingPopupView != null) {
            baseLoadingPopupView.dismiss();
        }
    }

    public void showMessage(String msg) {
        ToastUtil.showShort(context, msg);
    }

    @Override
    protected void onDestroy() {
        if (baseLoadingPopupView != null) {
            baseLoadingPopupView.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
