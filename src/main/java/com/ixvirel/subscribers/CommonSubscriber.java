package com.ixvirel.subscribers;

import rx.Subscriber;

/**
 * Describe: subscriber without a view: no loading and no messages.
 */
public abstract class CommonSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
