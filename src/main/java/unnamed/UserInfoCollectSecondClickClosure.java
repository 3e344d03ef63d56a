/*
 * Holds the deferred body of a second button click: run ignores its own arguments and forwards the
 * saved listener, view and join point to UserInfoCollectSecondClickListener.handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserInfoCollectSecondClickClosure extends AroundClosure
{
	public UserInfoCollectSecondClickClosure(Object[] state)
	{
		super(state);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		UserInfoCollectSecondClickListener.handleClick((UserInfoCollectSecondClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
