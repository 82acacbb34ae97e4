package com.ixvirel.basemvp;

/**
 * Describe: Presenter基类; holds the view between attach and dettach.
 */
public abstract class BasePresenter<V> {

    public V mView;

    public void attach(V view) {
        mView = view;
    }

    public void dettach() {
        mView = null;
    }
}
