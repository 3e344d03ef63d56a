package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.daltedex.veeu.feeds.view.gridview.GridRefreshHeader$6$1;

/**
 * Closure that runs the original click body of the grid refresh header's inner listener.
 */
public class GridRefreshClickAction extends AroundClosure {
    public GridRefreshClickAction(Object[] closureState) {
        super(closureState);
    }

    /**
     * Order in state is {listener, View, JoinPoint}, as passed by the listener.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GridRefreshHeader$6$1.handleClick((GridRefreshHeader$6$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
