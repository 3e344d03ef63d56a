/*
 * Replays the DebugModeActivity$4 checked-change body when AspectJ around advice proceeds.
 */
package unnamed;

import android.widget.CompoundButton;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.daltedex.veeu.main.debug.DebugModeActivity$4;

public class DebugModeActivity4Closure extends AroundClosure {
	public DebugModeActivity4Closure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are listener, button, boxed checked flag, join point; Conversions.booleanValue
		// unboxes slot 2 to a boolean.
		DebugModeActivity$4.onCheckedChanged_aroundBody2((DebugModeActivity$4) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
