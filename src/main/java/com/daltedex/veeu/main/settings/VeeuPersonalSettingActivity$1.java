package com.daltedex.veeu.main.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.PersonalSettingAnonymousAction;

/**
 * Listener of VeeuPersonalSettingActivity; the body runs through the aspect's around advice.
 */
public class VeeuPersonalSettingActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final VeeuPersonalSettingActivity activity;

    static {
        // Built once per class load and shared by every click. The signature strings describe
        // onClick below.
        Factory factory = new Factory("VeeuPersonalSettingActivity.java", VeeuPersonalSettingActivity$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.settings.VeeuPersonalSettingActivity$1", "android.view.View", "v", "", "void"), 0);
    }

    VeeuPersonalSettingActivity$1(VeeuPersonalSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * The parameters follow the array in onClick: listener, view, join point. It only opens the
     * terms page.
     */
    public static final void onClickAspect(VeeuPersonalSettingActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.openTerms();
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new PersonalSettingAnonymousAction(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
    }
}
