package unnamed;

import android.view.View;

/**
 * Closure that replays a cancel click into InstallGuideCancelListener.
 */
public class CancelClickInvoker extends Closure{

	public CancelClickInvoker(Object[] state){
		super(state);
	}

	@Override
	public Object run(Object[] args){
		InstallGuideCancelListener.onCancelClick((InstallGuideCancelListener)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
