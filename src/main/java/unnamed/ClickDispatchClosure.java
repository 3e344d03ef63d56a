/*
 * Wraps a deferred click so around advice can trigger it later: run unpacks the saved state and
 * calls LevelUpSecondClickListener.onClick_aroundBody0 with the listener, view and join point.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickDispatchClosure extends AroundClosure
{
    public ClickDispatchClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        LevelUpSecondClickListener.onClick_aroundBody0((LevelUpSecondClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
