/*
 * Closure that the click aspect's around advice runs to call
 * VideoAutoCompletionThirdClickListener.onClickBody with the state captured in its onClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoAutoCompletionThirdClickClosure extends AroundClosure {
    public VideoAutoCompletionThirdClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes follow onClick's packing order: listener, view, join point.
        VideoAutoCompletionThirdClickListener.onClickBody(
                (VideoAutoCompletionThirdClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
