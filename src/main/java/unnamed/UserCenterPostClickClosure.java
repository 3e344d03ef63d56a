/*
 * Deferred body of UserCenterPostClickListener's click: run ignores its arguments, reads the
 * listener, view and join point from the captured state in that order, and calls handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterPostClickClosure extends AroundClosure {
    public UserCenterPostClickClosure(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object args[]) {
        Object[] state = this.state;
        Object _this = state[0];
        View view = (View) state[1];
        JoinPoint _JoinPoint = (JoinPoint) state[2];
        UserCenterPostClickListener.handleClick((UserCenterPostClickListener) _this, view, _JoinPoint);
        // Returns null because the wrapped click returns void.
        return null;
    }
}
