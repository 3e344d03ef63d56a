package unnamed;

import android.view.View;

/**
 * Replays the second-button click once the advice proceeds.
 */
public class UserInfoCollectSecondClickClosure extends Closure
{
	public UserInfoCollectSecondClickClosure(Object[] state)
	{
		super(state);
	}
	
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		// Slots are listener, view, join point, as the listener packs them.
		UserInfoCollectSecondClickListener.handleClick((UserInfoCollectSecondClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
