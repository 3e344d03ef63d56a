package com.daltedex.veeu.main.dialog.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.AutoPlaySettingsActivity2Closure;

/**
 * Listener of AutoPlaySettingsDialogActivity; the body runs through the aspect's around advice.
 */
public class AutoPlaySettingsDialogActivity$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final AutoPlaySettingsDialogActivity activity;

    static {
        // Built once when the class loads; every click reuses this static part and only the
        // per-click join point at onClick is new.
        Factory factory = new Factory("AutoPlaySettingsDialogActivity.java", AutoPlaySettingsDialogActivity$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.dialog.activity.AutoPlaySettingsDialogActivity$2", "android.view.View", "v", "", "void"), 0);
    }

    AutoPlaySettingsDialogActivity$2(AutoPlaySettingsDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Body the around advice runs when it proceeds: tracks the click, opens the auto-play settings
     * and closes the dialog.
     */
    public static final void onClick_aroundBody2(AutoPlaySettingsDialogActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.onGotoSetting();
    }

    @Override
    public void onClick(View v) {
        // The closure carries this listener, the view and the join point; onGotoSetting runs only
        // if the advice proceeds.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new AutoPlaySettingsActivity2Closure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
    }
}
