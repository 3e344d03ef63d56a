/*
 * Carries one click on the cancel-confirmation dialog's close icon through AspectManager's around
 * advice to the listener's handler.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelCloseClosure extends AroundClosure {
    public CancelCloseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelCloseListener.invokeOnClick((CancelCloseListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
