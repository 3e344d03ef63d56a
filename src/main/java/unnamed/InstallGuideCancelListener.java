/*
 * Click listener for the guide dialog's cancel button. onClick wraps the click in a JoinPoint and
 * a CancelClickInvoker closure and passes them to ClickAspect.aroundClick. The static
 * onCancelClick, reached only through that closure, dismisses the shown dialog and then calls
 * onDismiss on the owner's GuideCallback when one is set. JOIN_POINT is built once in the static
 * initializer, before any click can happen.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InstallGuideCancelListener implements View.OnClickListener {

	final InstallGuideDialog owner;
	final Dialog dialog;

	InstallGuideCancelListener(final InstallGuideDialog owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view){
		// the click is routed through the aspect, which runs onCancelClick
		JoinPoint joinPoint = Factory.makeJP(JOIN_POINT, this, this, view);
		ClickAspect aspect = ClickAspect.aspectOf();
		Object[] state = {this, view, joinPoint};
		aspect.aroundClick(new CancelClickInvoker(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Dismisses first and notifies second, so the callback runs with the dialog already closed; a
	 * null callback only skips the notice.
	 */
	static final void onCancelClick(InstallGuideCancelListener listener,View view,JoinPoint joinPoint){
		listener.dialog.dismiss();
		if (listener.owner.listener != null) {
			listener.owner.listener.onDismiss();
		}
	}

	private static JoinPoint.StaticPart JOIN_POINT;

	static {
		initJoinPoints();
	}

	static private void initJoinPoints(){
		Factory factory = new Factory("VeeuInstallGuideDialog.java",InstallGuideCancelListener.class);
		JOIN_POINT = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.veeu.bussiness.upload.VeeuInstallGuideDialog$1","android.view.View","view","","void"),47);
	}
}
