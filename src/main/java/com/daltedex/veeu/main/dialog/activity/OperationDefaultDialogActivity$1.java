package com.daltedex.veeu.main.dialog.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.OperationDefaultFirstClickClosure;

/**
 * Listener of OperationDefaultDialogActivity; the body runs through the aspect's around advice.
 */
public class OperationDefaultDialogActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final OperationDefaultDialogActivity activity;

    static {
        // Built once when the class loads; every click reuses this static part and only the
        // per-click join point at onClick is new.
        Factory factory = new Factory("OperationDefaultDialogActivity.java", OperationDefaultDialogActivity$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.dialog.activity.OperationDefaultDialogActivity$1", "android.view.View", "v", "", "void"), 0);
    }

    OperationDefaultDialogActivity$1(OperationDefaultDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Body the around advice runs when it proceeds: opens the notice's link, if any, and closes.
     */
    public static final void handleClick(OperationDefaultDialogActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onButtonClick();
    }

    @Override
    public void onClick(View v) {
        // The closure carries this listener, the view and the join point; onButtonClick runs only
        // if the advice proceeds.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new OperationDefaultFirstClickClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
    }
}
