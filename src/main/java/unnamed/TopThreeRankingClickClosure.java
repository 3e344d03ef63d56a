/*
 * Keeps one click's listener, view and join point so the around-advice can run the real handler
 * later.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopThreeRankingClickClosure extends AroundClosure {
    public TopThreeRankingClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args; the listener, view and join point are at state indexes 0, 1 and 2.
        Object[] state = this.state;
        TopThreeRankingClickListener.dispatchClick((TopThreeRankingClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
