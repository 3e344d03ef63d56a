/*
 * Closure for the click aspect: its run ignores args, calls SelectVideoAdapter$1.handleItemClick
 * with the listener, clicked view and join point held in state, and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.bussiness.upload.SelectVideoAdapter$1;

public class SelectVideoAdapterClickInvoker extends AroundClosure{

	public SelectVideoAdapterClickInvoker(Object[] state){
		super(state);
	}

	@Override
	public Object run(Object[] args){
		SelectVideoAdapter$1.handleItemClick((SelectVideoAdapter$1)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
