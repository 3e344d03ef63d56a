/*
 * run ignores its args and reads the constructor's array as header, clicked view and join point,
 * in that order, then calls GridRefreshHeader.handleClickRefresh and returns null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.gridview.GridRefreshHeader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the original click body of a {@link GridRefreshHeader}.
 */
public class GridRefreshHeaderAction extends AroundClosure {
    public GridRefreshHeaderAction(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GridRefreshHeader.handleClickRefresh((GridRefreshHeader)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
