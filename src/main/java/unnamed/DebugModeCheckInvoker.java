/*
 * Around-advice closure whose run casts state slots 0 and 1 to listener and button and unboxes
 * slot 2 with Conversions.booleanValue. It then calls
 * DebugModeCheckListener.invokeOnCheckedChanged with the join point from slot 3.
 */
package unnamed;

import android.widget.CompoundButton;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DebugModeCheckInvoker extends AroundClosure {

    public DebugModeCheckInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DebugModeCheckListener.invokeOnCheckedChanged((DebugModeCheckListener)state[0], (CompoundButton)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
