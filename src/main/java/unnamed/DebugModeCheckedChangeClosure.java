/*
 * Replays DebugModeCheckedChangeListener's checked-change body when AspectJ around advice
 * proceeds, ending in the activity's onLeakChanged.
 */
package unnamed;

import android.widget.CompoundButton;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DebugModeCheckedChangeClosure extends AroundClosure {
	public DebugModeCheckedChangeClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are listener, button, boxed flag, join point; slot 2 is unboxed with
		// Conversions.booleanValue before the call.
		DebugModeCheckedChangeListener.onCheckedChanged_aroundBody0((DebugModeCheckedChangeListener) state[0], (CompoundButton) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
