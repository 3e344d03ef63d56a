/*
 * Carries a toggle-controller click into around advice; running it forwards the listener, view and
 * join point captured at construction to the listener class's dispatchClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailPageToggleControllerClickClosure extends AroundClosure {
    public DetailPageToggleControllerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // the captured state is {listener, view, join point}
        Object[] stateNew = this.state;
        // A mismatched array order would throw ClassCastException here.
        DetailPageToggleControllerClickListener.dispatchClick((DetailPageToggleControllerClickListener)stateNew[0], (View)stateNew[1], (JoinPoint)stateNew[2]);
        return null;
    }
}
