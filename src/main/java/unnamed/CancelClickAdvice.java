/*
 * Runs a cancel-button click once the click aspect lets it through: run ignores its argument and
 * passes the listener, view and join point stored at construction to
 * CancelClickListener.performCancel.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickAdvice extends AroundClosure {


    public CancelClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.performCancel((CancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
