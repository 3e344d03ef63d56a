/*
 * An AspectJ around-closure that takes listener, view and join point from its state array, in that
 * order, and calls SecondTermsClickListener.handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondTermsClickAction extends AroundClosure {
    public SecondTermsClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SecondTermsClickListener.handleClick((SecondTermsClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
