package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Forwards the captured listener, view and join point to onClickBody; the args are ignored and
 * null is returned.
 */
public class FeedsListClickClosure extends AroundClosure {
    public FeedsListClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must match the array built in FeedsListClickListener.onClick, or these
        // casts throw.
        FeedsListClickListener.onClickBody(
                (FeedsListClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
