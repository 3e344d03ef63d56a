/*
 * Carries one click on the lock-digest dialog's confirm button through AspectManager's around
 * advice to the listener's handler.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LockDigestConfirmClosure extends AroundClosure {
    public LockDigestConfirmClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LockDigestConfirmListener.invokeOnClick((LockDigestConfirmListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
