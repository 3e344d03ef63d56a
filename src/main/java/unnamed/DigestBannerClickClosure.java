/*
 * Holds the deferred body of a digest banner click: run ignores its own arguments and forwards the
 * saved listener, view and join point to DigestBannerClickListener.handleClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DigestBannerClickClosure extends AroundClosure
{
    public DigestBannerClickClosure(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        DigestBannerClickListener.handleClick((DigestBannerClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
