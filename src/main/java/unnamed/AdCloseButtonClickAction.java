/*
 * Closure the aspect runtime invokes for a close-button click, forwarding its saved state to
 * CloseButtonClickListener.handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdCloseButtonClickAction extends AroundClosure {
    public AdCloseButtonClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the state array holding listener, view and join point in that order.
        CloseButtonClickListener.handleClick((CloseButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
