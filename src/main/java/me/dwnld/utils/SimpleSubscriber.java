package me.dwnld.utils;

import rx.Subscriber;

/**
 * A Subscriber whose callbacks do nothing until overridden; errors are logged.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "SimpleSubscriber";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        DLog.logException(TAG, e);
    }

    @Override
    public void onNext(T t) {
    }
}
