package com.daltedex.veeu.main.dialog.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.UpgradeSecondClickClosure;

/**
 * Click listener of UpgradeDialogActivity; the body runs through the aspect's around advice.
 */
public class UpgradeDialogActivity$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final UpgradeDialogActivity activity;

    static {
        // Built once when the class loads; every click reuses this static part and only the
        // per-click join point at onClick is new.
        Factory factory = new Factory("UpgradeDialogActivity.java", UpgradeDialogActivity$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.dialog.activity.UpgradeDialogActivity$2", "android.view.View", "v", "", "void"), 0);
    }

    UpgradeDialogActivity$2(UpgradeDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Body the around advice runs when it proceeds: closes the dialog.
     */
    public static final void handleClick(UpgradeDialogActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    @Override
    public void onClick(View v) {
        // The closure carries this listener, the view and the join point; the dialog closes only
        // if the advice proceeds.
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new UpgradeSecondClickClosure(new Object[]{this, v, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
