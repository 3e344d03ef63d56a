/*
 * Wraps an exit-fullscreen click so around advice can proceed with it: running the closure
 * forwards the captured listener, view and join point to the listener class's dispatchClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailPageExitFullscreenClickClosure extends AroundClosure {
    public DetailPageExitFullscreenClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // the captured state is {listener, view, join point}
        Object[] stateNew = this.state;
        // Casts assume the array order set in the listener's onClick.
        DetailPageExitFullscreenClickListener.dispatchClick((DetailPageExitFullscreenClickListener)stateNew[0], (View)stateNew[1], (JoinPoint)stateNew[2]);
        return null;
    }
}
