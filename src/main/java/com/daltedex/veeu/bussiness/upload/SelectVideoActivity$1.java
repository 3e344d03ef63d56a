package com.daltedex.veeu.bussiness.upload;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.SelectVideoItemClickInvoker;

/**
 * Listener of SelectVideoActivity; the body runs through the aspect's around advice.
 */
public class SelectVideoActivity$1 implements AdapterView.OnItemClickListener {
    /**
     * Built once in the static block and reused for every click.
     */
    private static JoinPoint.StaticPart joinPoint;
    final SelectVideoActivity activity;

    static {
        Factory factory = new Factory("SelectVideoActivity.java", SelectVideoActivity$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick",
                "com.daltedex.veeu.bussiness.upload.SelectVideoActivity$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 0);
    }

    SelectVideoActivity$1(SelectVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The body of onItemClick. It is reached only through the invoker passed to the advice, never
     * called directly by onItemClick.
     */
    public static final void handleItemClick(SelectVideoActivity$1 listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        listener.activity.onVideoChosen(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The boxed arguments follow the order of the signature string "parent:view:position:id".
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        // handleItemClick runs only if the aspect's around advice proceeds.
        AspectManager.aspectOf().aroundClick(new SelectVideoItemClickInvoker(new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), jp}).linkClosureAndJoinPoint(69648));
    }
}
