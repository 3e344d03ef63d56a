/*
 * Holds a click's listener, view and join point so the around-advice can call the real handler
 * later.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherRankingClickClosure extends AroundClosure {
    public OtherRankingClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args; state indexes 0, 1 and 2 hold the listener, view and join point.
        Object[] state = this.state;
        OtherRankingClickListener.dispatchClick((OtherRankingClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
