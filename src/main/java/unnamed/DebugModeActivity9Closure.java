/*
 * Replays the DebugModeActivity$9 click body when AspectJ around advice proceeds.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.debug.DebugModeActivity$9;

public class DebugModeActivity9Closure extends AroundClosure {
	public DebugModeActivity9Closure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// State order must be listener, view, join point; null is returned since the body is void.
		DebugModeActivity$9.onClick_aroundBody8((DebugModeActivity$9) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
