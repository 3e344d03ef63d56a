// Stand-in for the com.daltedex.android.http library's call adapter: runs a request on a
// background thread and hands the result to the callback on the main thread.
package com.daltedex.android.http;

import com.daltedex.android.http.exception.CooHttpException;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RequestAdapter {
    public <T> Disposable adapt(Callable<T> call, ApiCallback<T> callback) {
        return Maybe.fromCallable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        e -> callback.onError(e instanceof CooHttpException ? (CooHttpException) e : new CooHttpException(-1, e)),
                        () -> callback.onSuccess(null));
    }
}
