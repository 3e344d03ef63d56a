package com.daltedex.veeu.main.debug;

import android.view.View;
import android.widget.RadioGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.DebugModeActivity2Closure;

/**
 * Listener of DebugModeActivity; the body runs through the aspect's around advice.
 */
public class DebugModeActivity$2 implements RadioGroup.OnCheckedChangeListener {
    /**
     * Describes onCheckedChanged with its group and checked id; it is built once for the class.
     */
    private static JoinPoint.StaticPart joinPoint;
    final DebugModeActivity activity;

    static {
        Factory factory = new Factory("DebugModeActivity.java", DebugModeActivity$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged",
                "com.daltedex.veeu.main.debug.DebugModeActivity$2", "android.widget.RadioGroup:int", "group:checkedId", "", "void"), 0);
    }

    DebugModeActivity$2(DebugModeActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds the listener's work; the checked radio button id is passed on unchanged.
     */
    public static final void onCheckedChanged_aroundBody0(DebugModeActivity$2 listener, RadioGroup group, int checkedId, JoinPoint joinPoint) {
        listener.activity.onLocaleChecked(checkedId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The join point takes Objects, so checkedId is boxed before the aspect sees it.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, new Object[]{group, Conversions.intObject(checkedId)});
        AspectManager.aspectOf().aroundClick(new DebugModeActivity2Closure(new Object[]{this, group, Conversions.intObject(checkedId), jp}).linkClosureAndJoinPoint(69648));
    }
}
