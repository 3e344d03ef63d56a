/*
 * Presenter contract that is also a LifecycleObserver, so once added as an observer of a Lifecycle
 * its annotated methods are invoked for every event, for ON_CREATE and for ON_DESTROY.
 */
package com.daltedex.veeu.commonlib.mvp;

import android.arch.lifecycle.Lifecycle;

import unnamed.BaseView;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

public interface IPresenter<T extends BaseView> extends LifecycleObserver {

    public void attachView(T view);

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);
}
