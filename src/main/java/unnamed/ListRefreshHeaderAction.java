/*
 * run ignores its args and reads the constructor's array as header, clicked view and join point,
 * in that order, then calls ListRefreshHeader.onClickBody and returns null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.listview.ListRefreshHeader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the original click body of a {@link ListRefreshHeader}.
 */
public class ListRefreshHeaderAction extends AroundClosure {
    public ListRefreshHeaderAction(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ListRefreshHeader.onClickBody((ListRefreshHeader)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
