package unnamed;

import android.view.View;

/**
 * Closure that replays a confirm click into InstallGuideConfirmListener.
 */
public class ConfirmClickInvoker extends Closure{

	public ConfirmClickInvoker(Object[] state){
		super(state);
	}

	@Override
	public Object run(Object[] args){
		InstallGuideConfirmListener.onConfirmClick((InstallGuideConfirmListener)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
