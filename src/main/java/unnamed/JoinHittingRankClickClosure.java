/*
 * Holds the listener, clicked View and JoinPoint from JoinHittingRankClickListener.onClick; run
 * ignores its args and passes state slots 0, 1 and 2, cast in order, to dispatchClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JoinHittingRankClickClosure extends AroundClosure {
    public JoinHittingRankClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        JoinHittingRankClickListener.dispatchClick((JoinHittingRankClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
