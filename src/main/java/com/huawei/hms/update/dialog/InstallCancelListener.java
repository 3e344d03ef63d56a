/*
 * Handles the negative button of the install dialog, delegating to the owning InstallConfirm
 * rather than to a callback interface. Each click is wrapped with the listener, the dialog, the
 * boxed index and a JoinPoint in an InstallCancelListenerClosure and handed to AspectManager's
 * aroundClick. Running that closure calls onClickBody, which invokes onNegativeClick on the stored
 * InstallConfirm. The JoinPoint static part is built once in the static initializer.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

import unnamed.AspectManager;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 安装对话框取消回调
 *
 */
class InstallCancelListener implements DialogInterface.OnClickListener {
	/**
	 * 安装对话框
	 */
	final InstallConfirm dialog;

	/**
	 * 构造方法
	 *
	 * @param dialog 安装对话框
	 */
	InstallCancelListener(InstallConfirm dialog) {
		this.dialog = dialog;
	}


	/**
	 * Passes the click through the aspect, which then runs onClickBody.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Here dialog is the DialogInterface parameter, which shadows the InstallConfirm field;
		// the field is reached only later through the listener in onClickBody.
		AspectManager.aspectOf().aroundClick(new InstallCancelListenerClosure(
                new Object[]{this, dialog, Conversions.intObject(which),
                        Factory.makeJP(onClickJoinPoint, this, this, dialog, Conversions.intObject(which))}).linkClosureAndJoinPoint(69648));
	}

	final static void onClickBody(InstallCancelListener installCancelListener, DialogInterface dialog, int which, JoinPoint joinpoint) {
		installCancelListener.dialog.onNegativeClick();
	}

	private static void initJoinPoints() {
		Factory joinPointFactory = new Factory("InstallConfirm.java", InstallCancelListener.class);
		onClickJoinPoint = joinPointFactory.makeSJP("method-execution", 
		        joinPointFactory.makeMethodSig("1", "onClick", "com.huawei.hms.update.e.o", "android.content.DialogInterface:int", "arg0:arg1", "", "void"), 46);
	}

	/**
	 * onClickJoinPoint
	 */
	private static JoinPoint.StaticPart onClickJoinPoint;
	static {
		initJoinPoints();
	}
}
