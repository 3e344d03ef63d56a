/*
 * Holds a back click for around advice; running the closure sends the listener, view and join
 * point captured at construction to the listener class's dispatchClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailPageBackClickClosure extends AroundClosure {
    public DetailPageBackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // the captured state is {listener, view, join point}
        Object[] stateNew = this.state;
        // Uses the stored state rather than run's argument, in the order the listener builds it.
        DetailPageBackClickListener.dispatchClick((DetailPageBackClickListener)stateNew[0], (View)stateNew[1], (JoinPoint)stateNew[2]);
        return null;
    }
}
