/*
 * Closure that PrefsWrapper.putLong() passes to noWaitAnr(); run() ignores its params and applies
 * the stored editor through applyLongEdit(), reading wrapper, editor and join point from state
 * slots 0 to 2.
 */
package unnamed;

import android.content.SharedPreferences;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PutLongClosure extends AroundClosure {

    public PutLongClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        PrefsWrapper.applyLongEdit((PrefsWrapper) state[0], (SharedPreferences.Editor) state[1], (JoinPoint) state[2]);
        return null;
    }

}
