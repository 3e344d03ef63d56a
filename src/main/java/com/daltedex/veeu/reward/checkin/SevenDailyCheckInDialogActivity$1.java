package com.daltedex.veeu.reward.checkin;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.SevenDailyCheckInDialogAdvice;

/**
 * Click listener of one day of the seven-day check-in dialog; it opens the rules through the
 * aspect's around advice.
 */
public class SevenDailyCheckInDialogActivity$1 implements View.OnClickListener {
    /**
     * Built once, when the class loads, to describe this onClick to the aspect.
     */
    private static JoinPoint.StaticPart joinPoint;
    final SevenDailyCheckInDialogActivity activity;

    static {
        Factory factory = new Factory("SevenDailyCheckInDialogActivity.java", SevenDailyCheckInDialogActivity$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.reward.checkin.SevenDailyCheckInDialogActivity$1", "android.view.View", "v", "", "void"), 0);
    }

    SevenDailyCheckInDialogActivity$1(SevenDailyCheckInDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the body the around advice runs; the rules are opened here.
     */
    public static final void onClickAdvice(SevenDailyCheckInDialogActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.clkRule();
    }

    @Override
    public void onClick(View v) {
        // onClick does not call clkRule itself. It hands the listener, the view and the join point
        // to aroundClick, so the aspect's code runs around the body.
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new SevenDailyCheckInDialogAdvice(new Object[]{this, v, clickJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
