package com.ixvirel.subscribers;

import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.exception.ApiException;

import java.io.IOException;

import rx.Subscriber;

/**
 * Describe: subscriber bound to a view: shows loading on start (unless told not to), hides it on
 * completion or failure, and turns every failure into an ApiException for onError(ApiException).
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    protected BaseView view;
    private final boolean showLoading;

    public RxSubscriber(BaseView view) {
        this(view, true);
    }

    public RxSubscriber(BaseView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLoading && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onCompleted() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else if (e instanceof IOException) {
            onError(new ApiException("抱歉，网络异常", ApiException.NETWORK_ERROR));
        } else {
            onError(new ApiException(e.getMessage() == null ? e.toString() : e.getMessage(), 0));
        }
    }

    /**
     * Hides the loading and shows the message; a network failure also tells the view it has no network.
     */
    protected void onError(ApiException e) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (e.code == ApiException.NETWORK_ERROR) {
            view.noNetWork();
        }
        view.showMessage(e.getMessage());
    }

    @Override
    public abstract void onNext(T t);
}
