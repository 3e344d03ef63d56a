/*
 * Closure handed to the click aspect: its run ignores args, calls
 * InstallGuideConfirmListener.onConfirmClick with the listener, view and join point stored in
 * state, and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmClickInvoker extends AroundClosure{

	public ConfirmClickInvoker(Object[] state){
		super(state);
	}

	@Override
	public Object run(Object[] args){
		InstallGuideConfirmListener.onConfirmClick((InstallGuideConfirmListener)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
