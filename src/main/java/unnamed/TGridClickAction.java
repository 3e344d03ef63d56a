package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the original click body of a {@link TGridRecyclerClickListener}.
 */
public class TGridClickAction extends AroundClosure {
    public TGridClickAction(Object[] closureState) {
        super(closureState);
    }

    /**
     * Unpacks {listener, View, JoinPoint} and runs the listener's original click body.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TGridRecyclerClickListener.onClickBody((TGridRecyclerClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
