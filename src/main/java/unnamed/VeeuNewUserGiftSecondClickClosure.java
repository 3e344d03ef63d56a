/*
 * Holds the deferred body of a gift dialog click: run ignores its own arguments and casts state
 * slots 0 to 2 before calling VeeuNewUserGiftSecondClickListener.handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VeeuNewUserGiftSecondClickClosure extends AroundClosure
{
    public VeeuNewUserGiftSecondClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        VeeuNewUserGiftSecondClickListener.handleClick((VeeuNewUserGiftSecondClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
