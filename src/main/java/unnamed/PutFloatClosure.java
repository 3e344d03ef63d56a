/*
 * Closure that PrefsWrapper.putFloat() passes to noWaitAnr(); run() ignores its params and applies
 * the stored editor through applyFloatEdit(), reading wrapper, editor and join point from state
 * slots 0 to 2.
 */
package unnamed;

import android.content.SharedPreferences;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PutFloatClosure extends AroundClosure {

    public PutFloatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        PrefsWrapper.applyFloatEdit((PrefsWrapper) state[0], (SharedPreferences.Editor) state[1], (JoinPoint) state[2]);
        return null;
    }

}
