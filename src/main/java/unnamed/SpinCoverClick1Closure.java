/*
 * Closure whose run ignores its own argument, unpacks the listener, view and join point from the
 * stored state, calls SpinCoverClick1.onClick_aroundBody0 and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpinCoverClick1Closure extends AroundClosure {
    public SpinCoverClick1Closure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpinCoverClick1.onClick_aroundBody0((SpinCoverClick1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
