/*
 * Closure that the click aspect's around advice runs to call
 * VideoAutoCompletionSixthClickListener's click body from the listener, view and join point
 * captured in onClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoAutoCompletionSixthClickClosure extends AroundClosure {
    public VideoAutoCompletionSixthClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the listener, 1 the view and 2 the join point, as onClick packs them.
        VideoAutoCompletionSixthClickListener.onClickBody(
                (VideoAutoCompletionSixthClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
