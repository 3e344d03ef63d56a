/*
 * Replays a captured click when the click advice proceeds: run ignores its argument and passes the
 * listener in state[0], the view in state[1] and the join point in state[2] to
 * ActivityFragmentClickListener.onEvent.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityFragmentClickClosure extends AroundClosure {
    public ActivityFragmentClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        ActivityFragmentClickListener.onEvent((ActivityFragmentClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
