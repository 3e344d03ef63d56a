/*
 * Closure that the click aspect's around advice runs to call
 * VideoLayoutSecondClickListener.onClickBody with the state captured in its onClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoLayoutSecondClickClosure extends AroundClosure {
    public VideoLayoutSecondClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots follow onClick's packing order: listener, view, join point.
        VideoLayoutSecondClickListener.onClickBody(
                (VideoLayoutSecondClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
