/*
 * Closure whose run ignores its own argument, unpacks the listener, view and join point from the
 * stored state, calls SpinCoverClick0.onClick_aroundBody0 and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpinCoverClick0Closure extends AroundClosure {
    public SpinCoverClick0Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpinCoverClick0.onClick_aroundBody0((SpinCoverClick0) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
