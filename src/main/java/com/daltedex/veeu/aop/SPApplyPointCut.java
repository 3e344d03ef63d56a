/*
 * AspectJ around advice on executions of SharedPreferences.Editor.apply(). When SPApplyHookHelper
 * allows hooking and the editor is one of its target classes, the helper's apply2Commit runs in
 * place of the original apply, which is then not called. Otherwise apply proceeds and the reason
 * it was not hooked is logged.
 */
package com.daltedex.veeu.aop;

import android.support.annotation.Keep;

import com.daltedex.veeu.util.SPApplyHookHelper;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import unnamed.Logger;

@Keep
@Aspect
public class SPApplyPointCut {
    private static final String TAG = SPApplyPointCut.class.getSimpleName();
    private static final SPApplyPointCut INSTANCE = new SPApplyPointCut();

    /**
     * Woven code obtains the aspect through aspectOf, which returns the single static instance.
     */
    public static SPApplyPointCut aspectOf() {
        return INSTANCE;
    }

    @Pointcut("execution(void android.content.SharedPreferences.Editor.apply()) ")
    public void apply2Commit() {

    }

    @Around("apply2Commit()")
    public Object noWaitAnr(final ProceedingJoinPoint joinPoint) throws Throwable {
        joinPoint.getSignature().toString();
        Logger.debug(TAG, "canHook %s", SPApplyHookHelper.getInstance().canHook());
        if (!SPApplyHookHelper.getInstance().canHook()) {
            joinPoint.proceed();
            Logger.info(TAG, joinPoint.getSignature().getName() + " can not hook ");
        } else {
            final Object o = joinPoint.getTarget();
            if (!SPApplyHookHelper.getInstance().isTargetCLass(o)) {
                joinPoint.proceed();
                Logger.info(TAG, joinPoint.getSignature().getName() + " is not TargetCLass ");
            } else {
                SPApplyHookHelper.getInstance().apply2Commit(o);
            }
        }
        // apply returns void, so the null result is discarded.
        return null;
    }

}
