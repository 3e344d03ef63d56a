/*
 * Replays the DebugModeActivity$1 click body when AspectJ around advice proceeds.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.debug.DebugModeActivity$1;

public class DebugModeActivity1Closure extends AroundClosure {
	public DebugModeActivity1Closure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// State order must be listener, view, join point; null is returned since the body is void.
		DebugModeActivity$1.onClick_aroundBody0((DebugModeActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
