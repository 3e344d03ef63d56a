/*
 * Holds a pause click for around advice; when the closure runs, it passes its captured listener,
 * view and join point to the listener class's dispatchClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailPagePauseClickClosure extends AroundClosure {
    public DetailPagePauseClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // the captured state is {listener, view, join point}
        Object[] stateNew = this.state;
        // Reads the state captured at construction; a different array order would throw
        // ClassCastException here.
        DetailPagePauseClickListener.dispatchClick((DetailPagePauseClickListener)stateNew[0], (View)stateNew[1], (JoinPoint)stateNew[2]);
        return null;
    }
}
