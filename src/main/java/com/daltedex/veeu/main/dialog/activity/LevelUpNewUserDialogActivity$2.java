package com.daltedex.veeu.main.dialog.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.LevelUpNewUserSecondClickClosure;

/**
 * Click listener of LevelUpNewUserDialogActivity's close button; the body runs through the aspect's
 * around advice.
 */
public class LevelUpNewUserDialogActivity$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final LevelUpNewUserDialogActivity activity;

    static {
        // Built once when the class loads; every click reuses this static part and only the
        // per-click join point at onClick is new.
        Factory factory = new Factory("LevelUpNewUserDialogActivity.java", LevelUpNewUserDialogActivity$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.dialog.activity.LevelUpNewUserDialogActivity$2", "android.view.View", "v", "", "void"), 0);
    }

    LevelUpNewUserDialogActivity$2(LevelUpNewUserDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Body the around advice runs when it proceeds: closes the dialog without opening anything.
     */
    public static final void handleCloseClick(LevelUpNewUserDialogActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    @Override
    public void onClick(View v) {
        // The closure carries this listener, the view and the join point; the dialog closes only
        // if the advice proceeds.
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new LevelUpNewUserSecondClickClosure(new Object[]{this, v, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
