/*
 * Closure for TermsClickB: run casts its state back to the listener, the view and the join point,
 * then calls invokeClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TermsClickBAction extends AroundClosure {
    public TermsClickBAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TermsClickB.invokeClick((TermsClickB) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
