/*
 * Click listener for the guide dialog's bottom close text. onClick wraps the click in a JoinPoint
 * and a CloseClickInvoker closure and passes them to ClickAspect.aroundClick. The static
 * onCloseClick, reached only through that closure, dismisses the shown dialog and then calls
 * onDismiss on the owner's GuideCallback when one is set. JOIN_POINT is built once in the static
 * initializer, before any click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InstallGuideCloseListener implements View.OnClickListener {

	final InstallGuideDialog owner;
	final Dialog dialog;

	InstallGuideCloseListener(final InstallGuideDialog owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view){
		// the click is routed through the aspect, which runs onCloseClick
		JoinPoint joinPoint = Factory.makeJP(JOIN_POINT, this, this, view);
		ClickAspect aspect = ClickAspect.aspectOf();
		Object[] state = {this, view, joinPoint};
		aspect.aroundClick(new CloseClickInvoker(state).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Same outcome as cancel: dismiss, then onDismiss, with no callback call when the owner's
	 * listener is null.
	 */
	static final void onCloseClick(InstallGuideCloseListener listener,View view,JoinPoint joinPoint){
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
		Factory factory = new Factory("VeeuInstallGuideDialog.java",InstallGuideCloseListener.class);
		JOIN_POINT = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.daltedex.veeu.bussiness.upload.VeeuInstallGuideDialog$3","android.view.View","view","","void"),76);
	}
}
