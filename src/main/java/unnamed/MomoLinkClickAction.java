/*
 * An AspectJ around-closure whose run method takes listener, view and join point from the state
 * array, in that order, and calls MomoLinkClickListener.handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MomoLinkClickAction extends AroundClosure {
    public MomoLinkClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MomoLinkClickListener.handleClick((MomoLinkClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
