/*
 * Closure handed to the click aspect: its run ignores args, calls
 * InstallGuideCancelListener.onCancelClick with the listener, view and join point stored in state,
 * and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickInvoker extends AroundClosure{

	public CancelClickInvoker(Object[] state){
		super(state);
	}

	@Override
	public Object run(Object[] args){
		InstallGuideCancelListener.onCancelClick((InstallGuideCancelListener)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
