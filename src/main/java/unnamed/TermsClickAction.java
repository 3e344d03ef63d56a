/*
 * An AspectJ around-closure that takes listener, view and join point from its state array, in that
 * order, and calls TermsClickListener.handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TermsClickAction extends AroundClosure {
    public TermsClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TermsClickListener.handleClick((TermsClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
