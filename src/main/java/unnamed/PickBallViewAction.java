/*
 * run ignores its args and reads the constructor's array as view, clicked view and join point, in
 * that order, then calls PickBallView.onClickBody and returns null.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.feeds.view.PickBallView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the original click body of a {@link PickBallView}.
 */
public class PickBallViewAction extends AroundClosure {
    public PickBallViewAction(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        PickBallView.onClickBody((PickBallView)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
