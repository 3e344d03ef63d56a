/*
 * run ignores its args and reads the constructor's array as listener, clicked view and join point,
 * in that order, then calls onClickBody and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the original click body of a {@link TNoVideoRecyclerClickListener}.
 */
public class TNoVideoRecyclerClickAction extends AroundClosure {
    public TNoVideoRecyclerClickAction(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TNoVideoRecyclerClickListener.onClickBody((TNoVideoRecyclerClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
