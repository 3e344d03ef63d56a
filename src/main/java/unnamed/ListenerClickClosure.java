/*
 * AspectJ around-closure: run reads span, view and join point from its construction state, in that
 * order, and calls ListenerClickableSpan.invokeListener, returning null.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListenerClickClosure extends AroundClosure {
    public ListenerClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] pointArgs = this.state;
        ListenerClickableSpan.invokeListener((ListenerClickableSpan)pointArgs[0],(View)pointArgs[1],(JoinPoint)pointArgs[2]);
        return null;
    }
}
