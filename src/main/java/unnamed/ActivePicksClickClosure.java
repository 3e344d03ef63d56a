/*
 * Wraps an ActivePicksItemClickListener click as an AspectJ around closure, so the advice can
 * proceed into the real click body.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivePicksClickClosure extends AroundClosure {
    public ActivePicksClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes match the array built in onClick: listener, view, then join point.
        ActivePicksItemClickListener.performClick((ActivePicksItemClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
