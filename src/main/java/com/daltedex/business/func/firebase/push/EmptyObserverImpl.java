/*
 * An RxJava observer that ignores subscription, items and completion, and passes only errors to
 * ErrorReporter, for subscriptions whose results nobody reads.
 */
package com.daltedex.business.func.firebase.push;

import unnamed.ErrorReporter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class EmptyObserverImpl<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        ErrorReporter.report(e);
    }

    @Override
    public void onComplete() {

    }
}
