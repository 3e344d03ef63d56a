/*
 * Holds the deferred body of a reward success click: run ignores its own arguments and passes the
 * saved listener, view and join point to RewardSuccessClickListener.handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RewardSuccessClickClosure extends AroundClosure
{
    public RewardSuccessClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        RewardSuccessClickListener.handleClick((RewardSuccessClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
