/*
 * Replays the DebugModeActivity$7 click body when AspectJ around advice proceeds.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.main.debug.DebugModeActivity$7;

public class DebugModeActivity7Closure extends AroundClosure {
	public DebugModeActivity7Closure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// State order must be listener, view, join point; null is returned since the body is void.
		DebugModeActivity$7.onClick_aroundBody6((DebugModeActivity$7) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
