/*
 * Base presenter that holds the attached view and one RxJava disposable; as a lifecycle observer
 * it detaches the view and disposes the subscription when the owner reaches ON_DESTROY.
 */
package com.daltedex.veeu.commonlib.mvp;

import android.arch.lifecycle.Lifecycle;

import unnamed.BaseView;
import io.reactivex.disposables.Disposable;
import android.arch.lifecycle.LifecycleOwner;

public class BasePresenter<V extends BaseView> implements IPresenter<V> {
    private Disposable disposable;
    protected V view;


    /**
     * Disposes the held subscription if there is one and clears the field, so a second call does
     * nothing.
     */
    private void disposeSubscription() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    /***
     * 移除View
     */
    public void detachView() {
        this.view = null;
        disposeSubscription();
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        detachView();
    }
}
