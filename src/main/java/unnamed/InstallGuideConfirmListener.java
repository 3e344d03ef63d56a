/*
 * Click listener for the guide dialog's confirm button. onClick wraps the click in a JoinPoint and
 * a ConfirmClickInvoker closure and passes them to ClickAspect.aroundClick. The static
 * onConfirmClick, reached only through that closure, dismisses the shown dialog and then calls
 * onConfirm on the owner's GuideCallback with the owner's isOpenMode. JOIN_POINT is built once in
 * the static initializer.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InstallGuideConfirmListener implements View.OnClickListener {

	final InstallGuideDialog owner;
	final Dialog dialog;

	InstallGuideConfirmListener(final InstallGuideDialog owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view){
		// the click is routed through the aspect, which runs onConfirmClick
		JoinPoint joinPoint = Factory.makeJP(JOIN_POINT, this, this, view);
		ClickAspect aspect = ClickAspect.aspectOf();
		Object[] state = {this, view, joinPoint};
		aspect.aroundClick(new ConfirmClickInvoker(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Dismisses before notifying; isOpenMode is read from the owner at click time, so the callback
	 * learns which mode the label showed.
	 */
	static final void onConfirmClick(InstallGuideConfirmListener listener,View view,JoinPoint joinPoint){
		listener.dialog.dismiss();
		if (listener.owner.listener != null) {
			listener.owner.listener.onConfirm(listener.owner.isOpenMode);
		}
	}

	private static JoinPoint.StaticPart JOIN_POINT;

	static {
		initJoinPoints();
	}

	static private void initJoinPoints(){
		Factory factory = new Factory("VeeuInstallGuideDialog.java",InstallGuideConfirmListener.class);
		JOIN_POINT = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.veeu.bussiness.upload.VeeuInstallGuideDialog$2","android.view.View","view","","void"),64);
	}
}
