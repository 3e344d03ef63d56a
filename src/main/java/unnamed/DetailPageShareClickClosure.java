/*
 * Stores a share click for around advice and, when run, hands the captured listener, view and join
 * point to the listener class's static dispatchClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailPageShareClickClosure extends AroundClosure {
    public DetailPageShareClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // the captured state is {listener, view, join point}
        Object[] stateNew = this.state;
        // Casts rely on the element order set in the listener's onClick.
        DetailPageShareClickListener.dispatchClick((DetailPageShareClickListener)stateNew[0], (View)stateNew[1], (JoinPoint)stateNew[2]);
        return null;
    }
}
