/*
 * Runs a close-icon click once the click aspect lets it through: run ignores its argument and
 * hands the stored listener, view and join point to DismissClickListener.performDismiss.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClickAdvice extends AroundClosure {


    public DismissClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DismissClickListener.performDismiss((DismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
