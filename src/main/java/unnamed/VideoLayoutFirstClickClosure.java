/*
 * Closure that the click aspect's around advice runs to invoke VideoLayoutFirstClickListener's
 * click body from the captured state.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoLayoutFirstClickClosure extends AroundClosure {
    public VideoLayoutFirstClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes match onClick's array of listener, view and join point.
        VideoLayoutFirstClickListener.onClickBody(
                (VideoLayoutFirstClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
