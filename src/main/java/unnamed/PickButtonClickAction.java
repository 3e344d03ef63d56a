/*
 * Wraps a pick-button click as an AspectJ around-closure, so the aspect can proceed into
 * PickButtonListener.handlePickClick using the stored listener, view and join point.
 */
package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickButtonClickAction extends AroundClosure {
    public PickButtonClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        PickButtonListener.handlePickClick((PickButtonListener) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
