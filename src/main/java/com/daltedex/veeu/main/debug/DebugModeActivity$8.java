package com.daltedex.veeu.main.debug;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.DebugModeActivity8Closure;

/**
 * Listener of DebugModeActivity; the body runs through the aspect's around advice.
 */
public class DebugModeActivity$8 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final DebugModeActivity activity;

    static {
        // Built once when the class loads; every click reuses this static part and only the
        // per-click join point at onClick is new.
        Factory factory = new Factory("DebugModeActivity.java", DebugModeActivity$8.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.debug.DebugModeActivity$8", "android.view.View", "v", "", "void"), 0);
    }

    DebugModeActivity$8(DebugModeActivity activity) {
        this.activity = activity;
    }

    /**
     * Body the around advice runs when it proceeds: clears the string overrides and rebuilds the
     * screen.
     */
    public static final void onClick_aroundBody8(DebugModeActivity$8 listener, View v, JoinPoint joinPoint) {
        listener.activity.resetOverrides();
    }

    @Override
    public void onClick(View v) {
        // The closure carries this listener, the view and the join point; resetOverrides runs only
        // if the advice proceeds.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new DebugModeActivity8Closure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
    }
}
