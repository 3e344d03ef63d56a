/*
 * Closure that the click aspect's around advice runs to carry out
 * VideoAutoCompletionFourthClickListener's click body from the state captured in onClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoAutoCompletionFourthClickClosure extends AroundClosure {
    public VideoAutoCompletionFourthClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes match onClick's array: 0 is the listener, 1 the view and 2 the join point.
        VideoAutoCompletionFourthClickListener.onClickBody(
                (VideoAutoCompletionFourthClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
