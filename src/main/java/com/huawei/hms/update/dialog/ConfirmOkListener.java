/*
 * Handles the positive button of a confirm dialog by sending each click through AspectManager's
 * aroundClick advice. onClick wraps the listener, the dialog, the boxed button index and a
 * JoinPoint in a ConfirmOkListenerClosure, and running that closure reaches onClickBody, which
 * calls onPositiveClick on the stored ConfirmCallback. onClickJoinPoint is set once by the static
 * initializer and is shared by every instance.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

import unnamed.AspectManager;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 确定回调
 *
 */
class ConfirmOkListener implements DialogInterface.OnClickListener {
	/**
	 * 回调
	 */
	final ConfirmDialogs.ConfirmCallback callback;

	/**
	 * 构造方法
	 *
	 * @param callback 回调
	 */
	ConfirmOkListener(ConfirmDialogs.ConfirmCallback callback) {
		this.callback = callback;
	}

	/**
	 * Passes the click through the aspect, which then runs onClickBody.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AspectManager.aspectOf().aroundClick(new ConfirmOkListenerClosure(
                new Object[]{this, dialog, Conversions.intObject(which), Factory.makeJP(onClickJoinPoint,
                        this, this, dialog, Conversions.intObject(which))}).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Ignores dialog, which and joinpoint; the only effect is the callback, so a null callback
	 * fails here with NullPointerException.
	 */
	final static void onClickBody(ConfirmOkListener confirmOkListener, DialogInterface dialog, int which, JoinPoint joinpoint) {
		confirmOkListener.callback.onPositiveClick();
	}

	private static void initJoinPoints() {
		Factory joinPointFactory = new Factory("ConfirmDialogs.java", ConfirmOkListener.class);
		onClickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.huawei.hms.update.e.g", "android.content.DialogInterface:int", "arg0:arg1", "", "void"), 75);
	}

	/**
	 * onClickJoinPoint
	 */
	private static JoinPoint.StaticPart onClickJoinPoint;
	static {
		initJoinPoints();
	}
}
