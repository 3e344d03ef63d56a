/*
 * Runs a confirm-button click once the click aspect lets it through: run ignores its argument and
 * passes the stored listener, view and join point to ConfirmClickListener.performConfirm.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmClickAdvice extends AroundClosure {


    public ConfirmClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmClickListener.performConfirm((ConfirmClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
