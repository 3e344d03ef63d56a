/*
 * Closure handed to the click aspect: its run ignores args, calls
 * InstallGuideCloseListener.onCloseClick with the listener, view and join point from state, and
 * returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickInvoker extends AroundClosure{

	public CloseClickInvoker(Object[] state){
		super(state);
	}

	@Override
	public Object run(Object[] args){
		InstallGuideCloseListener.onCloseClick((InstallGuideCloseListener)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
