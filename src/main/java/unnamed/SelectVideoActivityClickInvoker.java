/*
 * Closure for the click aspect: its run ignores args, calls SelectVideoActivity.handleClick with
 * the activity, clicked view and join point held in state, and returns null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.bussiness.upload.SelectVideoActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectVideoActivityClickInvoker extends AroundClosure{

	public SelectVideoActivityClickInvoker(Object[] state){
		super(state);
	}

	@Override
	public Object run(Object[] args){
		SelectVideoActivity.handleClick((SelectVideoActivity)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
