/*
 * Replays the DebugModeActivity$3 click body when AspectJ around advice proceeds.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.debug.DebugModeActivity$3;

public class DebugModeActivity3Closure extends AroundClosure {
	public DebugModeActivity3Closure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// State order must be listener, view, join point; null is returned since the body is void.
		DebugModeActivity$3.onClick_aroundBody2((DebugModeActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
