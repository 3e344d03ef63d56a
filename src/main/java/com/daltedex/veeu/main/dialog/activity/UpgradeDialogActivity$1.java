package com.daltedex.veeu.main.dialog.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.UpgradeFirstClickClosure;

/**
 * Click listener of UpgradeDialogActivity; the body runs through the aspect's around advice.
 */
public class UpgradeDialogActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final UpgradeDialogActivity activity;

    static {
        // Built once when the class loads; every click reuses this static part and only the
        // per-click join point at onClick is new.
        Factory factory = new Factory("UpgradeDialogActivity.java", UpgradeDialogActivity$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.dialog.activity.UpgradeDialogActivity$1", "android.view.View", "v", "", "void"), 0);
    }

    UpgradeDialogActivity$1(UpgradeDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Body the around advice runs when it proceeds: opens the update link.
     */
    public static final void handleClick(UpgradeDialogActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onUpdateClick();
    }

    @Override
    public void onClick(View v) {
        // The closure carries this listener, the view and the join point; onUpdateClick runs only
        // if the advice proceeds.
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new UpgradeFirstClickClosure(new Object[]{this, v, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
