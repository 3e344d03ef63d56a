/*
 * Around closure whose state holds a ViewClickListener, the clicked view and the join point; run
 * casts slots 0 to 2 back and calls handleClick, returning null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DispatchClickClosure extends AroundClosure {
    public DispatchClickClosure(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] objargs) {
        Object[] state = this.state;
        ViewClickListener.handleClick((ViewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
