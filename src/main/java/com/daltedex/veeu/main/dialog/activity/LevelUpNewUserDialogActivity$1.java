package com.daltedex.veeu.main.dialog.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.LevelUpNewUserFirstClickClosure;

/**
 * Click listener of LevelUpNewUserDialogActivity's "keep watching" button; the body runs through the aspect's
 * around advice.
 */
public class LevelUpNewUserDialogActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final LevelUpNewUserDialogActivity activity;

    static {
        // Built once when the class loads; every click reuses this static part and only the
        // per-click join point at onClick is new.
        Factory factory = new Factory("LevelUpNewUserDialogActivity.java", LevelUpNewUserDialogActivity$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.dialog.activity.LevelUpNewUserDialogActivity$1", "android.view.View", "v", "", "void"), 0);
    }

    LevelUpNewUserDialogActivity$1(LevelUpNewUserDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Body the around advice runs when it proceeds: opens the home tab and closes the dialog.
     */
    public static final void handleKeepWatchingClick(LevelUpNewUserDialogActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onKeepWatchingClick(v);
    }

    @Override
    public void onClick(View v) {
        // The closure carries this listener, the view and the join point; the keep-watching
        // handler runs only if the advice proceeds.
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new LevelUpNewUserFirstClickClosure(new Object[]{this, v, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
