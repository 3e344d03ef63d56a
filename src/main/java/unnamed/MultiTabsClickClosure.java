/*
 * Replays a captured click when the click advice proceeds: run ignores its argument and hands the
 * stored listener, view and join point to MultiTabsClickListener.onEvent.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultiTabsClickClosure extends AroundClosure {

    public MultiTabsClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] originState = this.state;
        MultiTabsClickListener.onEvent((MultiTabsClickListener) originState[0], (View) originState[1], (JoinPoint) originState[2]);
        return null;
    }
}
