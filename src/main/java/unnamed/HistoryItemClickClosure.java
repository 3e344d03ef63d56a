/*
 * Holds the listener, clicked View and JoinPoint from HistoryItemClickListener.onClick; run
 * ignores its args and passes state slots 0, 1 and 2, cast in order, to dispatchClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistoryItemClickClosure extends AroundClosure {
    public HistoryItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        HistoryItemClickListener.dispatchClick((HistoryItemClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
