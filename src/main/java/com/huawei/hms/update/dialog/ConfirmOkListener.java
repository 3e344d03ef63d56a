package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

import unnamed.AspectManager;
import unnamed.ArgUnboxer;
import unnamed.JoinPoint;
import unnamed.JoinPointFactory;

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
		// The state array order (listener, dialog, boxed which, join point) must match the casts
		// in ConfirmOkListenerClosure.run; changing it breaks those casts.
		AspectManager.aspectOf().aroundClick(new ConfirmOkListenerClosure(
                new Object[]{this, dialog, ArgUnboxer.intObject(which), JoinPointFactory.makeJoinPoint(onClickJoinPoint,
                        this, this, dialog, ArgUnboxer.intObject(which))}).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Runs only if the aspect proceeds through the closure. dialog, which and joinpoint are
	 * ignored, so every click ends in onPositiveClick.
	 */
	final static void onClickBody(ConfirmOkListener confirmOkListener, DialogInterface dialog, int which, JoinPoint joinpoint) {
		confirmOkListener.callback.onPositiveClick();
	}

	private static void initJoinPoints() {
		JoinPointFactory joinPointFactory = new JoinPointFactory("ConfirmDialogs.java", ConfirmOkListener.class);
		onClickJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "onClick", "com.huawei.hms.update.e.g", "android.content.DialogInterface:int", "arg0:arg1", "", "void"), 75);
	}

	/**
	 * onClickJoinPoint
	 */
	private static JoinPoint.StaticPart onClickJoinPoint;
	static {
		// onClickJoinPoint must be set before the first onClick, since each click builds its join
		// point from it.
		initJoinPoints();
	}
}
