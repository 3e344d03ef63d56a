package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.feeds.view.listview.ListRefreshHeader$6$1;

/**
 * Closure that runs the original click body of the list refresh header's inner listener.
 */
public class ListRefreshClickAction extends AroundClosure {
    public ListRefreshClickAction(Object[] closureState) {
        super(closureState);
    }

    /**
     * Order in state is {listener, View, JoinPoint}, as passed by the listener.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ListRefreshHeader$6$1.handleClick((ListRefreshHeader$6$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
