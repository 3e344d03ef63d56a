/*
 * Wraps a close-button click as an AspectJ around-closure, so the aspect can proceed into
 * CloseButtonListener.handleCloseClick using the stored listener, view and join point.
 */
package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseButtonClickAction extends AroundClosure {
    public CloseButtonClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        CloseButtonListener.handleCloseClick((CloseButtonListener) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
