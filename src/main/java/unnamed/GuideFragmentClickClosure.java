/*
 * Replays a captured click when the click advice proceeds, casting its state array back to the
 * listener, view and join point for GuideFragmentClickListener.onEvent.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuideFragmentClickClosure extends AroundClosure {
    public GuideFragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GuideFragmentClickListener.onEvent((GuideFragmentClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
