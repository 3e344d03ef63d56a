/*
 * Stores one click's listener, view and join point so the around-advice can run the handler later.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabLayoutClickClosure extends AroundClosure {
    public TabLayoutClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args and reads the listener, view and join point from state indexes 0 to 2.
        Object[] state = this.state;
        TabLayoutClickListener.dispatchClick((TabLayoutClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
