package com.ixvirel.basemvp;

/**
 * Describe: View基类
 */

public interface BaseView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 显示加载框
     */
    void showLoading(String describe);

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * Toast消息
     */
    void showMessage(String msg);

    /**
     * 没网络
     */
    void noNetWork();
}
