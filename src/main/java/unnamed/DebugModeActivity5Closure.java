/*
 * Replays the DebugModeActivity$5 radio-group change body when AspectJ around advice proceeds.
 */
package unnamed;

import android.widget.RadioGroup;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.daltedex.veeu.main.debug.DebugModeActivity$5;

public class DebugModeActivity5Closure extends AroundClosure {
	public DebugModeActivity5Closure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are listener, radio group, boxed checked id, join point; Conversions.intValue
		// unboxes slot 2 to an int.
		DebugModeActivity$5.onCheckedChanged_aroundBody4((DebugModeActivity$5) state[0], (RadioGroup) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
