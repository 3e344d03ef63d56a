package com.daltedex.veeu.main.debug;

import android.view.View;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.DebugModeActivity10Closure;

/**
 * Listener of DebugModeActivity; the body runs through the aspect's around advice.
 */
public class DebugModeActivity$10 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Describes onCheckedChanged with its button and boolean parameters; it is built once for the
     * class.
     */
    private static JoinPoint.StaticPart joinPoint;
    final DebugModeActivity activity;

    static {
        Factory factory = new Factory("DebugModeActivity.java", DebugModeActivity$10.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged",
                "com.daltedex.veeu.main.debug.DebugModeActivity$10", "android.widget.CompoundButton:boolean", "button:isChecked", "", "void"), 0);
    }

    DebugModeActivity$10(DebugModeActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds the listener's work; onCheckedChanged does not call it directly.
     */
    public static final void onCheckedChanged_aroundBody8(DebugModeActivity$10 listener, CompoundButton button, boolean isChecked, JoinPoint joinPoint) {
        listener.activity.onLoginShownChanged(isChecked);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The join point takes Objects, so isChecked is boxed.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, new Object[]{button, Conversions.booleanObject(isChecked)});
        // The closure gets the same boxed value as the join point.
        AspectManager.aspectOf().aroundClick(new DebugModeActivity10Closure(new Object[]{this, button, Conversions.booleanObject(isChecked), jp}).linkClosureAndJoinPoint(69648));
    }
}
