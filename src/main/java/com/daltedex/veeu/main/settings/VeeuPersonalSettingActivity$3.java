package com.daltedex.veeu.main.settings;

import android.view.View;
import android.widget.CompoundButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.PersonalSettingCheckedAction;

/**
 * Listener of VeeuPersonalSettingActivity; the body runs through the aspect's around advice.
 */
public class VeeuPersonalSettingActivity$3 implements CompoundButton.OnCheckedChangeListener {
    private static JoinPoint.StaticPart joinPoint;
    final VeeuPersonalSettingActivity activity;

    static {
        // Built once per class load. The signature strings describe onCheckedChanged below.
        Factory factory = new Factory("VeeuPersonalSettingActivity.java", VeeuPersonalSettingActivity$3.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged",
                "com.daltedex.veeu.main.settings.VeeuPersonalSettingActivity$3", "android.widget.CompoundButton:boolean", "button:isChecked", "", "void"), 0);
    }

    VeeuPersonalSettingActivity$3(VeeuPersonalSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * The parameters follow the array order: listener, button, boxed flag, join point.
     */
    public static final void onCheckedChangedAspect(VeeuPersonalSettingActivity$3 listener, CompoundButton button, boolean isChecked, JoinPoint joinPoint) {
        listener.activity.onBlockContactsChanged(button, isChecked);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The flag is boxed because join point args are objects. The change goes through
        // aroundClick, the same advice the clicks use.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, new Object[]{button, Conversions.booleanObject(isChecked)});
        AspectManager.aspectOf().aroundClick(new PersonalSettingCheckedAction(new Object[]{this, button, Conversions.booleanObject(isChecked), jp}).linkClosureAndJoinPoint(69648));
    }
}
