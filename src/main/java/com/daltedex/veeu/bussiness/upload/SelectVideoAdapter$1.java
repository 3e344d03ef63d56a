package com.daltedex.veeu.bussiness.upload;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.SelectVideoAdapterClickInvoker;

/**
 * Listener of SelectVideoAdapter; the body runs through the aspect's around advice.
 */
public class SelectVideoAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Gives the handler access to the adapter's activity.
     */
    final SelectVideoAdapter adapter;

    static {
        Factory factory = new Factory("SelectVideoAdapter.java", SelectVideoAdapter$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.bussiness.upload.SelectVideoAdapter$1", "android.view.View", "v", "", "void"), 0);
    }

    SelectVideoAdapter$1(SelectVideoAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The body of onClick, reached only through the invoker passed to the advice; it opens the
     * camera to record a new video.
     */
    public static final void handleItemClick(SelectVideoAdapter$1 listener, View v, JoinPoint joinPoint) {
        listener.adapter.activity.recordVideo();
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        // recordVideo runs only if the aspect's around advice proceeds.
        AspectManager.aspectOf().aroundClick(new SelectVideoAdapterClickInvoker(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
    }
}
