/*
 * Replays the DebugModeActivity$10 checked-change body when AspectJ around advice proceeds, using
 * the state captured at the change.
 */
package unnamed;

import android.widget.CompoundButton;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.daltedex.veeu.main.debug.DebugModeActivity$10;

public class DebugModeActivity10Closure extends AroundClosure {
	public DebugModeActivity10Closure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are listener, button, boxed checked flag, join point; Conversions.booleanValue
		// unboxes slot 2 back to a primitive boolean.
		DebugModeActivity$10.onCheckedChanged_aroundBody8((DebugModeActivity$10) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
