/*
 * Holds one click's listener, view and join point until the around-advice runs the real handler.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrendingSecondClickClosure extends AroundClosure {
    public TrendingSecondClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args; the listener, view and join point sit at state indexes 0, 1 and 2.
        Object[] state = this.state;
        TrendingSecondClickListener.dispatchClick((TrendingSecondClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
