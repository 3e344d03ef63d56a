/*
 * Carries one click on the cancel-confirmation dialog's keep button through AspectManager's around
 * advice to the listener's handler.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelConfirmClosure extends AroundClosure {
    public CancelConfirmClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelConfirmListener.invokeOnClick((CancelConfirmListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
