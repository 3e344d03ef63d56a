/*
 * Replays GreetingRedpacketSecondClickListener's click body when AspectJ around advice proceeds.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GreetingRedpacketSecondClickClosure extends AroundClosure {
	public GreetingRedpacketSecondClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// State order must be listener, view, join point; null is returned since the body is void.
		GreetingRedpacketSecondClickListener.onClick_aroundBody0((GreetingRedpacketSecondClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
