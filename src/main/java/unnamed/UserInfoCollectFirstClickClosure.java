/*
 * Holds the deferred body of a first button click: run ignores its own arguments and forwards the
 * saved listener, view and join point to UserInfoCollectFirstClickListener.handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserInfoCollectFirstClickClosure extends AroundClosure
{
	public UserInfoCollectFirstClickClosure(Object[] state)
	{
		super(state);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		UserInfoCollectFirstClickListener.handleClick((UserInfoCollectFirstClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
