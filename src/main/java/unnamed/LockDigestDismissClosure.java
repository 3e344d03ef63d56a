/*
 * Carries one click on the lock-digest dialog's dismiss button through AspectManager's around
 * advice to the listener's handler.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LockDigestDismissClosure extends AroundClosure {
    public LockDigestDismissClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LockDigestDismissListener.invokeOnClick((LockDigestDismissListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
